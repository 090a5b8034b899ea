// Stand-in for androidx.room RoomOpenHelper (outside SDK, not served): part of the Room runtime replacement over android.database.sqlite; creates, migrates, validates and checks the identity of a generated database as SQLiteOpenHelper opens it.
package androidx.room;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    private final DatabaseConfiguration configuration;
    private final Delegate delegate;
    private final String identityHash;
    private final String legacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Unlike Room's own helper, this onCreate neither validates the created schema nor writes
        // the identity hash; room_master_table holds a hash only if createAllTables inserts one.
        delegate.createAllTables(db);
        delegate.onCreate(db);
    }

    /**
     * Runs the migration path and checks the result against the entities; with no path, a
     * downgrade that the builder lets fall back drops and recreates the tables, else it fails.
     */
    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        List<Migration> path = configuration.findMigrationPath(oldVersion, newVersion);
        if (path != null) {
            delegate.onPreMigrate(db);
            for (Migration migration : path) {
                migration.migrate(db);
            }
            ValidationResult result = delegate.onValidateSchema(db);
            if (!result.isValid) {
                throw new IllegalStateException("The migrated schema differs from the entities: " + result.expectedFoundMsg);
            }
            delegate.onPostMigrate(db);
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{identityHash});
        } else if (configuration.allowsDestructiveMigration(oldVersion, newVersion)) {
            delegate.dropAllTables(db);
            delegate.createAllTables(db);
        } else {
            throw new IllegalStateException("No migration path from version " + oldVersion + " to " + newVersion);
        }
    }

    @Override
    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    /** The stored identity hash must be this schema's (or its legacy one). */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        String stored = null;
        // A database without room_master_table makes this query throw, where Room instead
        // validates the schema and then writes the hash.
        try (Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = ?", new Object[]{42}, null)) {
            if (cursor.moveToFirst()) {
                stored = cursor.getString(0);
            }
        }
        if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
            throw new IllegalStateException("The database's schema identity " + stored
                    + " is not this version's " + identityHash);
        }
        delegate.onOpen(db);
    }

    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        protected abstract void createAllTables(SupportSQLiteDatabase db);

        protected abstract void dropAllTables(SupportSQLiteDatabase db);

        protected abstract void onCreate(SupportSQLiteDatabase db);

        protected abstract void onOpen(SupportSQLiteDatabase db);

        protected abstract void onPreMigrate(SupportSQLiteDatabase db);

        protected abstract void onPostMigrate(SupportSQLiteDatabase db);

        protected abstract ValidationResult onValidateSchema(SupportSQLiteDatabase db);
    }

    public static class ValidationResult {
        public final boolean isValid;
        public final String expectedFoundMsg;

        public ValidationResult(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
