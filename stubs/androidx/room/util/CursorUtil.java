// Stand-in for androidx.room.util CursorUtil (outside SDK, not served): part of the Room runtime replacement over android.database.
package androidx.room.util;

import android.database.Cursor;

public final class CursorUtil {
    private CursorUtil() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
