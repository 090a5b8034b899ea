// Stand-in for androidx.sqlite SupportSQLiteOpenHelper (outside SDK, not served): a replacement over android.database.sqlite.SQLiteOpenHelper, which creates, upgrades, downgrades and opens the database file through the given Callback.
package androidx.sqlite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Wraps a framework SQLiteOpenHelper and passes its create, upgrade, downgrade and open events to
 * the Configuration's Callback, each with a new SupportSQLiteDatabase. In androidx this type is an
 * interface and Callback gives onDowngrade and onOpen default bodies. Here it is a class, and both
 * of those callbacks are abstract.
 */
public class SupportSQLiteOpenHelper {
    private final SQLiteOpenHelper helper;

    /** A null name gives an in-memory database. */
    public SupportSQLiteOpenHelper(Configuration configuration) {
        final Callback callback = configuration.callback;
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new SupportSQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new SupportSQLiteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onDowngrade(new SupportSQLiteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new SupportSQLiteDatabase(db));
            }
        };
    }

    public SupportSQLiteDatabase getWritableDatabase() {
        return new SupportSQLiteDatabase(helper.getWritableDatabase());
    }

    public abstract static class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        public abstract void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        public abstract void onOpen(SupportSQLiteDatabase db);
    }

    public static class Configuration {
        public final Context context;
        public final String name;
        public final Callback callback;

        Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }

        public static class Builder {
            private final Context context;
            private String name;
            private Callback callback;

            Builder(Context context) {
                this.context = context;
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder callback(Callback callback) {
                this.callback = callback;
                return this;
            }

            public Configuration build() {
                return new Configuration(context, name, callback);
            }
        }
    }

    public interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }
}
