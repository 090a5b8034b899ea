/*
 * Declares the Room database for the translation cache; create opens it as name.db, permits
 * queries on the main thread and, on a version downgrade, drops and rebuilds the tables.
 */
package com.dc.angry.plugin_t_translate.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class TranslateDatabase extends RoomDatabase {

    public static TranslateDatabase create(Context context , String name){
        return Room.databaseBuilder(context ,TranslateDatabase.class , name + ".db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigrationOnDowngrade()
                .build();
    }

    public abstract TranslateDao getDao();
}
