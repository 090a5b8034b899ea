/*
 * Room database holding the pay_order_info table, exposed as a lazily built process-wide singleton
 * backed by the file dc_pay.db. initApplication must be called with the Application before the
 * first getInstance call. Older files reach schema version 3 through two chained migrations, each
 * adding one column.
 */
package com.dc.angry.abstraction.abs.db;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dc.angry.api.bean.service.pay.data.PayOrderInfo;

@Database(entities = {PayOrderInfo.class}, version = 3, exportSchema = false)
public abstract class PurchaseDatabase extends RoomDatabase {

    // Must be set through initApplication before getInstance is called, or getInstance throws
    // IllegalStateException.
    public static Application application;
    // volatile so that the double-checked locking in getInstance publishes a fully built instance
    // to other threads.
    private static volatile PurchaseDatabase INSTANCE;

    public static void initApplication(Application context) {
        application = context;
    }

    public abstract PayOrderInfoDao getOrderInfoDao();

    public static PurchaseDatabase getInstance() {
        if (application == null) {
            throw new IllegalStateException("application not init...please call AppDatabase.initApplication() method");
        }
        if (INSTANCE == null) {
            synchronized (PurchaseDatabase.class) {
                // Checked again under the lock so that two threads racing past the first check
                // build only one database.
                if (INSTANCE == null) {
                    // A version 1 file runs MIGRATION_1_2 and then MIGRATION_2_3; queries are also
                    // allowed on the main thread.
                    INSTANCE = Room.databaseBuilder(application,
                                    PurchaseDatabase.class, "dc_pay.db")
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    // 升级数据库版本(新增字段)
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing rows receive an empty string for payType.
            database.execSQL("ALTER TABLE [pay_order_info] "
                    + "ADD COLUMN [payType] TEXT NOT NULL DEFAULT ''");
        }
    };

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing rows receive 0 for subscribeStatus.
            database.execSQL("ALTER TABLE [pay_order_info] "
                    + "ADD COLUMN [subscribeStatus] INTEGER NOT NULL DEFAULT 0");
        }
    };

}
