// Stand-in for androidx.room InvalidationTracker (outside SDK, not served): part of the Room runtime replacement; nothing in the program observes table changes, so the tracker keeps and tells nothing.
package androidx.room;

import java.util.Map;
import java.util.Set;

public class InvalidationTracker {
    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
                               Map<String, Set<String>> viewTables, String... tableNames) {
    }
}
