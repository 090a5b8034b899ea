// Stand-in for androidx.room DatabaseConfiguration (outside SDK, not served): part of the Room runtime replacement over android.database.sqlite; what a builder hands to the generated database: file, migrations, downgrade rule.
package androidx.room;

import android.content.Context;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory = SupportSQLiteOpenHelper::new;
    private final List<Migration> migrations;
    private final boolean destructiveOnDowngrade;

    DatabaseConfiguration(Context context, String name, List<Migration> migrations, boolean destructiveOnDowngrade) {
        this.context = context;
        this.name = name;
        this.migrations = migrations;
        this.destructiveOnDowngrade = destructiveOnDowngrade;
    }

    /**
     * The migrations that lead from one version to the other, each step as long as it can be, or
     * null when there is no such path.
     */
    List<Migration> findMigrationPath(int from, int to) {
        List<Migration> path = new ArrayList<>();
        while (from != to) {
            Migration next = null;
            for (Migration migration : migrations) {
                boolean towards = to > from
                        ? migration.endVersion > from && migration.endVersion <= to
                        : migration.endVersion < from && migration.endVersion >= to;
                if (migration.startVersion == from && towards && (next == null
                        || Math.abs(migration.endVersion - from) > Math.abs(next.endVersion - from))) {
                    next = migration;
                }
            }
            if (next == null) {
                return null;
            }
            path.add(next);
            from = next.endVersion;
        }
        return path;
    }

    boolean allowsDestructiveMigration(int from, int to) {
        return destructiveOnDowngrade && from > to;
    }
}
