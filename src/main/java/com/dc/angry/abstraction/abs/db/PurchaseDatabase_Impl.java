/*
 * Builds the Room-backed SQLite database that holds a single table, pay_order_info, keyed by
 * orderId. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates and
 * opens the schema, then hands that callback to the helper factory from the configuration.
 * createInvalidationTracker registers pay_order_info so observers learn of writes to it.
 * clearAllTables empties the table, and getOrderInfoDao lazily builds one shared DAO instance.
 */
package com.dc.angry.abstraction.abs.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class PurchaseDatabase_Impl extends PurchaseDatabase {
  /**
   * Null until first requested; volatile so the unlocked first check in getOrderInfoDao sees a
   * fully built instance.
   */
  private volatile PayOrderInfoDao payOrderInfoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 3 and the hash strings passed after the delegate let RoomOpenHelper decide
    // whether the stored schema matches or needs migrating.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each NOT NULL here must match the notNull flag checked in onValidateSchema, or opening
        // an existing database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pay_order_info` (`orderId` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `isSandBoxPay` INTEGER NOT NULL, `payAmount` REAL NOT NULL, `payCurrency` TEXT, `priceFromLocalConfig` INTEGER NOT NULL, `isUnconsumed` INTEGER NOT NULL, `productId` TEXT, `payload` TEXT, `payType` TEXT, `subscribeStatus` INTEGER NOT NULL, PRIMARY KEY(`orderId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 records the identity hash; it must equal the first hash passed to RoomOpenHelper
        // below, or the schema is treated as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '43bfbdd4f901ee18fd47c8fc29c22e8d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `pay_order_info`");
        // mCallbacks may be null, so registered callbacks are notified only when present.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Tells each callback that stored rows were discarded by a destructive migration.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the tracker is initialized so the tracker and the user
        // callbacks that follow work on this open connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 11 matches the eleven columns added below.
        final HashMap<String, TableInfo.Column> _columnsPayOrderInfo = new HashMap<String, TableInfo.Column>(11);
        // Key position 1 makes orderId the sole primary key column; the 0 on every other column
        // means it is not part of the key.
        _columnsPayOrderInfo.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayOrderInfo.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayOrderInfo.put("isSandBoxPay", new TableInfo.Column("isSandBoxPay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayOrderInfo.put("payAmount", new TableInfo.Column("payAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayOrderInfo.put("payCurrency", new TableInfo.Column("payCurrency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayOrderInfo.put("priceFromLocalConfig", new TableInfo.Column("priceFromLocalConfig", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayOrderInfo.put("isUnconsumed", new TableInfo.Column("isUnconsumed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayOrderInfo.put("productId", new TableInfo.Column("productId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayOrderInfo.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayOrderInfo.put("payType", new TableInfo.Column("payType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayOrderInfo.put("subscribeStatus", new TableInfo.Column("subscribeStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPayOrderInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPayOrderInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPayOrderInfo = new TableInfo("pay_order_info", _columnsPayOrderInfo, _foreignKeysPayOrderInfo, _indicesPayOrderInfo);
        // Reads the columns, keys and indices actually present in the open database.
        final TableInfo _existingPayOrderInfo = TableInfo.read(_db, "pay_order_info");
        // Any difference, for example payCurrency becoming NOT NULL, produces a failed result
        // carrying both the expected and found descriptions.
        if (! _infoPayOrderInfo.equals(_existingPayOrderInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "pay_order_info(com.dc.angry.api.bean.service.pay.data.PayOrderInfo).\n"
                  + " Expected:\n" + _infoPayOrderInfo + "\n"
                  + " Found:\n" + _existingPayOrderInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "43bfbdd4f901ee18fd47c8fc29c22e8d", "909ca53c14c2490316b3ed9b4eff7325");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The maps are empty because there are no shadow tables or views; only pay_order_info is
    // tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pay_order_info");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, since the delete, checkpoint and vacuum all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pay_order_info`");
      super.setTransactionSuccessful();
    } finally {
      // In finally, so the delete is rolled back when setTransactionSuccessful was not reached.
      super.endTransaction();
      // Flushes the write-ahead log so VACUUM can reclaim freed pages; the cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PayOrderInfoDao getOrderInfoDao() {
    // Double-checked locking: the fast path skips the lock, and the second check inside it ensures
    // concurrent callers share one PayOrderInfoDao_Impl.
    if (payOrderInfoDao != null) {
      return payOrderInfoDao;
    } else {
      synchronized(this) {
        if(payOrderInfoDao == null) {
          payOrderInfoDao = new PayOrderInfoDao_Impl(this);
        }
        return payOrderInfoDao;
      }
    }
  }
}
