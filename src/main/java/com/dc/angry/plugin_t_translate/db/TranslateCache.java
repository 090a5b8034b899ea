/*
 * Holds one lazily created, process-wide cache of translations backed by a Room database. init
 * must run before getContent or save, since both go through the database it opens, and each init
 * also purges rows older than a day.
 */
package com.dc.angry.plugin_t_translate.db;

import android.content.Context;

public class TranslateCache {
    public static TranslateCache instance;
    public Context context;
    public TranslateDatabase database;

    public static TranslateCache getInstance(){
        if(instance == null){
            instance = new TranslateCache();
        }
        return instance;
    }

    public void init(Context context){
        instance.context = context;
        instance.database = TranslateDatabase.create(context ,"translate");
        instance.database.getDao().deleteExpired();
    }

    public String getContent(String md5){
        return instance.database.getDao().findContent(md5);
    }

    public void save( String md5 , String content){
        instance.database.getDao().insert(new TranslateDao.TranslateRecord(md5,content,System.currentTimeMillis()));
    }
}
