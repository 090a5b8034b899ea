// Stand-in for androidx.room EntityInsertionAdapter (outside SDK, not served): part of the Room runtime replacement over android.database.sqlite; binds an entity to the generated INSERT and runs it.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    public final void insert(T entity) {
        insertAndReturnId(entity);
    }

    /** The row id of the inserted row, or -1 when nothing was inserted. */
    public final long insertAndReturnId(T entity) {
        final SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            return statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
