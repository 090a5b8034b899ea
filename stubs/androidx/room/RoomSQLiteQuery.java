// Stand-in for androidx.room RoomSQLiteQuery (outside SDK, not served): part of the Room runtime replacement over android.database.sqlite; a query's SQL and its bound arguments, run by DBUtil.query.
package androidx.room;

public class RoomSQLiteQuery {
    final String sql;
    final Object[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    /** Queries are not pooled, so there is nothing to hand back. */
    public void release() {
    }
}
