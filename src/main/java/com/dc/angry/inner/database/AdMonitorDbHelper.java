/*
 * Opens adMonitor.db and creates its only table, eventList, where each row holds an event id,
 * name, JSON text, timestamp string and region id under an autoincrement key.
 */
package com.dc.angry.inner.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdMonitorDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "adMonitor.db";
    public static final int DB_VERSION = 3;

    public AdMonitorDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "create table if not exists eventList (id integer primary key autoincrement, eventId varchar(10), eventName varchar(100), jsonStr varchar(200), timeStamp varchar(20), logicalRegionId varchar(10))";
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Every upgrade drops eventList and rebuilds it empty, so raising DB_VERSION discards all
        // stored events.
        String sql = "DROP TABLE IF EXISTS eventList";
        sqLiteDatabase.execSQL(sql);
        onCreate(sqLiteDatabase);
    }
}
