/*
 * Holds one process-wide pair of DAOs over a single SQLiteOpenHelper for dc_protocol.db.
 * initApplication builds the helper and both DAOs, and getInstance hands them out afterwards,
 * throwing IllegalStateException if it has not run. Both DAOs share the helper, so they read and
 * write the same database.
 */
package com.dc.angry.plugin_dc_protocol.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The agreement database "dc_protocol.db": the per-document texts that earlier versions kept
 * (agreement, read once to migrate them) and the agreement state per language (protocol_new).
 */
public class AppDatabase {

    /**
     * volatile, so a thread calling getInstance sees the instance set by initApplication on
     * another thread.
     */
    private static volatile AppDatabase INSTANCE;

    private final AgreementDao agreementDao;
    private final AgreementNewDao agreementNewDao;

    private AppDatabase(SQLiteOpenHelper helper) {
        agreementDao = new AgreementDao(helper);
        agreementNewDao = new AgreementNewDao(helper);
    }

    /**
     * Opens the application's database; this must run before the first getInstance call.
     */
    public static void initApplication(Application context) {
        // Each call replaces the instance with a fresh helper; SQLiteOpenHelper opens the file,
        // running onCreate the first time, only when a DAO first asks for a database.
        INSTANCE = new AppDatabase(new SQLiteOpenHelper(context, "dc_protocol.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE agreement (language TEXT PRIMARY KEY NOT NULL, content TEXT, version TEXT)");
                db.execSQL("CREATE TABLE protocol_new (language TEXT PRIMARY KEY NOT NULL, is_agree INTEGER NOT NULL,"
                        + " is_update INTEGER NOT NULL, private_content TEXT, private_version TEXT,"
                        + " private_response_language TEXT, user_content TEXT, user_version TEXT,"
                        + " user_response_language TEXT, third_content TEXT, personal_content TEXT)");
            }

            // With the version fixed at 1, onUpgrade is not reached for a file this helper
            // created, so the empty body applies no schema change.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
    }

    public static AppDatabase getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("application not init...please call AppDatabase.initApplication() method");
        }
        return INSTANCE;
    }

    public AgreementDao getAgreementDao() {
        return agreementDao;
    }

    public AgreementNewDao getAgreementNewDao() {
        return agreementNewDao;
    }
}
