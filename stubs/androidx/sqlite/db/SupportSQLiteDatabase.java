// Stand-in for androidx.sqlite SupportSQLiteDatabase (outside SDK, not served): a replacement over android.database.sqlite; runs SQL, binds arguments and holds transactions on the SQLiteDatabase it wraps.
package androidx.sqlite.db;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

public class SupportSQLiteDatabase {
    private final SQLiteDatabase database;

    SupportSQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    public Cursor query(String sql) {
        return query(sql, new Object[0], null);
    }

    /** Each argument is bound with its own type (null, number, text or blob), 1-based in order. */
    public Cursor query(String sql, Object[] bindArgs, CancellationSignal signal) {
        return database.rawQueryWithFactory((db, driver, editTable, query) -> {
            for (int i = 0; i < bindArgs.length; i++) {
                DatabaseUtils.bindObjectToProgram(query, i + 1, bindArgs[i]);
            }
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null, signal);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return new SupportSQLiteStatement(database.compileStatement(sql));
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }
}
