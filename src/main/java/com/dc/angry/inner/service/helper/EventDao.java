/*
 * Stores event records in a SQLite table through a database helper and reads them back as
 * EventInfo objects. The helper is created only when the application-create event fires, after
 * onServiceStart subscribes to it, so every data method depends on that having happened first.
 * insertData writes one row in its own transaction, getAllData reads every row, and deleteTable
 * drops the table.
 */
package com.dc.angry.inner.service.helper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.helper.IEventDaoHelper;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.inner.database.AdMonitorDbHelper;
import com.dc.angry.utils.log.Agl;

import java.util.ArrayList;
import java.util.List;

@ServiceProvider(IEventDaoHelper.class)
public class EventDao implements IEventDaoHelper, IServiceLifecycle<Object> {

    public AdMonitorDbHelper database;
    public IAndroidService androidService;

    public String tag = "a";
    public String tableName = "eventList";
    /**
     * Projection for getAllData; each name is also looked up with getColumnIndex when a row is
     * copied, so the two must stay in step.
     */
    public final String[] columns = {"id", "eventId", "eventName", "jsonStr", "timeStamp", "logicalRegionId"};

    public EventDao() {
    }

    @Override
    public void deleteTable() {
        // Nothing here catches exceptions, so a null database field or a SQL failure reaches the
        // caller.
        SQLiteDatabase db = database.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    @Override
    public List<EventInfo> getAllData() {
        // Stays null when the table has no rows, so callers get null both for an empty table and
        // for any failure.
        List<EventInfo> eventList = null;
        // The database and the cursor are both closed when the block exits; an exception while
        // opening them, including a null database field, is caught below.
        try (SQLiteDatabase db = database.getReadableDatabase();
             Cursor c = db.query(tableName, columns, null, null,
                     null, null, null)) {

            if (c.getCount() > 0) {
                eventList = new ArrayList<>(c.getCount());
                while (c.moveToNext()) {
                    EventInfo eventInfo = new EventInfo();
                    eventInfo.id = c.getInt(c.getColumnIndex("id"));
                    eventInfo.eventId = c.getString(c.getColumnIndex("eventId"));
                    eventInfo.eventName = c.getString(c.getColumnIndex("eventName"));
                    eventInfo.jsonStr = c.getString(c.getColumnIndex("jsonStr"));
                    eventInfo.timeStamp = c.getString(c.getColumnIndex("timeStamp"));
                    eventInfo.logicalRegionId = c.getString(c.getColumnIndex("logicalRegionId"));
                    eventList.add(eventInfo);
                }
            }
        } catch (Exception e) {
            Agl.e(tag, " getAllData e = " + e);
            return null;
        }
        return eventList;
    }

    @Override
    public void insertData(String eventId, String eventName, String jsonStr, String timeStamp, String logicalRegionId) {
        SQLiteDatabase db = null;
        try {
            db = database.getWritableDatabase();
            // Until setTransactionSuccessful runs, the endTransaction in finally rolls the insert
            // back, so a failing insertOrThrow leaves no row.
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("eventId", eventId);
            values.put("eventName", eventName);
            values.put("jsonStr", jsonStr);
            values.put("timeStamp", timeStamp);
            values.put("logicalRegionId", logicalRegionId);
            db.insertOrThrow(tableName, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The failure is only logged and swallowed; the caller cannot tell whether the row was
            // stored.
            Agl.d(tag, " insertData e = " + e);
        } finally {
            // db stays null if getWritableDatabase threw, and then there is no transaction to end.
            if (null != db) {
                db.endTransaction();
                db.close();
            }
        }
    }

    @Override
    public void onServiceLoad(Object o) {
        // Do nothing
    }

    @Override
    public void onServiceStart() {
        // The helper needs the Application, so it is built on the application-create event; until
        // then database is null.
        androidService.getLifeCycle().getOnApplicationCreate().subscribe(() -> {
            database = new AdMonitorDbHelper(androidService.getApplication());
        });
    }

    @Override
    public void onServiceUnload() {
        // Do nothing
    }

}
