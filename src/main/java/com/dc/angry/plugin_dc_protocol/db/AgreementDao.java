/*
 * Reads the agreement table that AppDatabase creates, looking up one row by its language key and
 * wrapping its content and version in an immutable Agreement; nothing here writes to the table.
 */
package com.dc.angry.plugin_dc_protocol.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The texts that earlier versions kept per document, keyed by language plus document type (for
 * example "zh-cnprivacy_policy").
 */
public class AgreementDao {

    private final SQLiteOpenHelper helper;

    AgreementDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * The stored document, or null.
     */
    public Agreement getAgreementByLanguage(String language) {
        // The try-with-resources closes the cursor on every path, including the early null return,
        // and the language is bound as an argument rather than joined into the SQL.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT content, version FROM agreement WHERE language = ?", new String[]{language})) {
            // language is the primary key, so at most one row can match; no match gives null.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new Agreement(cursor.getString(0), cursor.getString(1));
        }
    }

    public static class Agreement {
        private final String content;
        private final String version;

        Agreement(String content, String version) {
            this.content = content;
            this.version = version;
        }

        public String getContent() {
            return content;
        }

        public String getVersion() {
            return version;
        }
    }
}
