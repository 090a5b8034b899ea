/*
 * Caches one Room database per logger tag, in a file named tag plus .db, e.g. event.db for tag
 * event. getInstance is synchronized, so a tag's database is built once, and later calls ignore
 * the Context they pass.
 */
package com.dc.angry.plugin_log.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * One database a logger, named after the logger's tag.
 */
@Database(entities = {ILogDao.Element.class}, version = 1, exportSchema = false)
public abstract class LogDatabase extends RoomDatabase {

    private static final Map<String, LogDatabase> INSTANCES = new HashMap<>();

    public static synchronized LogDatabase getInstance(Context context, String tag) {
        LogDatabase database = INSTANCES.get(tag);
        if (database == null) {
            database = Room.databaseBuilder(context, LogDatabase.class, tag + ".db").build();
            INSTANCES.put(tag, database);
        }
        return database;
    }

    public abstract ILogDao getEventLogDao();
}
