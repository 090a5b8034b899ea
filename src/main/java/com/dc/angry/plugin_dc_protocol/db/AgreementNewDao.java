/*
 * Maps ProtocolNewBean objects to and from the protocol_new table, one row per language. Every
 * read goes through query, which runs the same eleven-column select with a caller-given WHERE
 * clause and bound arguments, then turns each row into a bean in column order. The lookups by
 * language or by response language differ only in that clause. Writes go through insert, which
 * replaces any row with the same language key.
 */
package com.dc.angry.plugin_dc_protocol.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dc.angry.plugin_dc_protocol.bean.ProtocolNewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The agreement state per language (ProtocolNewBean rows).
 */
public class AgreementNewDao {

    private final SQLiteOpenHelper helper;

    AgreementNewDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * The row of the language, or null.
     */
    public ProtocolNewBean getProtocolData(String language) {
        // Since language is the primary key, the list holds at most one row.
        List<ProtocolNewBean> rows = query("language = ?", language);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Rows whose user agreement and privacy policy were both answered in the language.
     */
    public List<ProtocolNewBean> getUserAndPriResponseProtocolData(String language) {
        // The same language is bound to both placeholders, so a row is left out if either response
        // language is null or different.
        return query("user_response_language = ? AND private_response_language = ?", language, language);
    }

    public List<ProtocolNewBean> getPrivateResponseProtocolData(String language) {
        return query("private_response_language = ?", language);
    }

    public List<ProtocolNewBean> getUserResponseProtocolData(String language) {
        return query("user_response_language = ?", language);
    }

    /**
     * Stores the row, replacing the language's row if there is one.
     */
    public void insert(ProtocolNewBean bean) {
        ContentValues values = new ContentValues();
        values.put("language", bean.getLanguage());
        // Booleans go into the NOT NULL integer columns as 1 or 0, which query reads back with !=
        // 0.
        values.put("is_agree", bean.isIs_agree());
        values.put("is_update", bean.isIs_update());
        values.put("private_content", bean.getPrivate_content());
        values.put("private_version", bean.getPrivate_version());
        values.put("private_response_language", bean.getPrivate_response_language());
        values.put("user_content", bean.getUser_content());
        values.put("user_version", bean.getUser_version());
        values.put("user_response_language", bean.getUser_response_language());
        values.put("third_content", bean.getThird_content());
        values.put("personal_content", bean.getPersonal_content());
        // CONFLICT_REPLACE drops the existing row with the same language and writes this one, so
        // fields left null on the bean become null in the table instead of keeping their old
        // values; protocolContent and errorInfo are not written.
        helper.getWritableDatabase().insertWithOnConflict("protocol_new", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Each bean is written by its own insert call, in list order, so a later bean with the same
     * language replaces an earlier one.
     */
    public void updateProtocolData(List<ProtocolNewBean> beans) {
        for (ProtocolNewBean bean : beans) {
            insert(bean);
        }
    }

    private List<ProtocolNewBean> query(String where, String... args) {
        List<ProtocolNewBean> rows = new ArrayList<>();
        // The where text is concatenated into the SQL, while the values arrive as args bound to
        // its ? marks; the cursor's column indexes below follow this select list.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT language, is_agree, is_update,"
                + " private_content, private_version, private_response_language, user_content, user_version,"
                + " user_response_language, third_content, personal_content FROM protocol_new WHERE " + where, args)) {
            while (cursor.moveToNext()) {
                ProtocolNewBean bean = new ProtocolNewBean();
                bean.setLanguage(cursor.getString(0));
                bean.setIs_agree(cursor.getInt(1) != 0);
                bean.setIs_update(cursor.getInt(2) != 0);
                bean.setPrivate_content(cursor.getString(3));
                bean.setPrivate_version(cursor.getString(4));
                bean.setPrivate_response_language(cursor.getString(5));
                bean.setUser_content(cursor.getString(6));
                bean.setUser_version(cursor.getString(7));
                bean.setUser_response_language(cursor.getString(8));
                bean.setThird_content(cursor.getString(9));
                bean.setPersonal_content(cursor.getString(10));
                rows.add(bean);
            }
        }
        return rows;
    }
}
