// Stand-in for androidx.room EntityDeletionOrUpdateAdapter (outside SDK, not served): part of the Room runtime replacement over android.database.sqlite; binds an entity to the generated DELETE or UPDATE and runs it.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    /** The number of rows deleted or updated. */
    public final int handle(T entity) {
        final SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }
}
