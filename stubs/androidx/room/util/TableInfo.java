// Stand-in for androidx.room.util TableInfo (outside SDK, not served): part of the Room runtime replacement over android.database.sqlite; a table's columns, foreign keys and indices, as an entity expects them or as the database holds them.
package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public record TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
    public static final int CREATED_FROM_ENTITY = 1;
    public static final int CREATED_FROM_DATABASE = 2;

    /** The table as the database holds it; a missing table has no columns. */
    public static TableInfo read(SupportSQLiteDatabase db, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        try (Cursor c = query(db, "SELECT name, type, \"notnull\", pk, dflt_value FROM pragma_table_info(?)", tableName)) {
            while (c.moveToNext()) {
                columns.put(c.getString(0), new Column(c.getString(0), c.getString(1), c.getInt(2) != 0,
                        c.getInt(3), c.getString(4), CREATED_FROM_DATABASE));
            }
        }
        Map<Integer, ForeignKey> foreignKeys = new LinkedHashMap<>();
        try (Cursor c = query(db, "SELECT id, \"table\", on_delete, on_update, \"from\", \"to\" FROM pragma_foreign_key_list(?) ORDER BY id, seq", tableName)) {
            while (c.moveToNext()) {
                foreignKeys.computeIfAbsent(c.getInt(0), id -> new ForeignKey(c.getString(1), c.getString(2),
                        c.getString(3), new ArrayList<>(), new ArrayList<>()));
                foreignKeys.get(c.getInt(0)).columnNames().add(c.getString(4));
                foreignKeys.get(c.getInt(0)).referenceColumnNames().add(c.getString(5));
            }
        }
        Set<Index> indices = new HashSet<>();
        try (Cursor c = query(db, "SELECT name, \"unique\" FROM pragma_index_list(?) WHERE origin = ?", tableName, "c")) {
            while (c.moveToNext()) {
                List<String> indexColumns = new ArrayList<>();
                try (Cursor ic = query(db, "SELECT name FROM pragma_index_info(?) ORDER BY seqno", c.getString(0))) {
                    while (ic.moveToNext()) {
                        indexColumns.add(ic.getString(0));
                    }
                }
                indices.add(new Index(c.getString(0), c.getInt(1) != 0, indexColumns));
            }
        }
        return new TableInfo(tableName, columns, new HashSet<>(foreignKeys.values()), indices);
    }

    private static Cursor query(SupportSQLiteDatabase db, String sql, Object... args) {
        return db.query(sql, args, null);
    }

    /**
     * Two columns are alike when name, type, nullability and primary key position agree; default
     * values count only when both sides name one, as an entity names none.
     */
    public record Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                         int createdFrom) {
        @Override
        public boolean equals(Object o) {
            return o instanceof Column other && name.equals(other.name) && type.equalsIgnoreCase(other.type)
                    && notNull == other.notNull && primaryKeyPosition == other.primaryKeyPosition
                    && (defaultValue == null || other.defaultValue == null || defaultValue.equals(other.defaultValue));
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, notNull, primaryKeyPosition);
        }
    }

    public record ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                             List<String> referenceColumnNames) {
    }

    public record Index(String name, boolean unique, List<String> columns) {
    }
}
