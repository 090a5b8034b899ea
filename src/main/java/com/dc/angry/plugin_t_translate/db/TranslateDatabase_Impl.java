/*
 * Supplies the concrete Room database for the translation cache. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates, drops and validates translate_table at schema version 2,
 * and forwards create, open and destructive-migration events to the registered callbacks. The
 * invalidation tracker watches that one table, and getDao hands out one lazily created
 * TranslateDaoImpl per database.
 */
package com.dc.angry.plugin_t_translate.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class TranslateDatabase_Impl extends TranslateDatabase {
  public volatile TranslateDao dao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The schema declares content NOT NULL, so inserting a record with null content fails,
        // while md5 may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `translate_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `md5` TEXT, `content` TEXT NOT NULL, `insert_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in row 42 of room_master_table; on open, Room compares the
        // stored value with the hash passed after this delegate to detect schema changes.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '35b74322731ae5460eda22b9637d6639')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping translate_table discards every cached translation; the registered callbacks are
        // then told of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `translate_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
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
        // mDatabase is set first so that the invalidation tracker and the callbacks all see the
        // opened database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected table is rebuilt column by column: id is primary key position 1, and id,
        // content and insert_time are flagged NOT NULL. It is then compared with what the file
        // actually holds, and any difference fails validation with both descriptions in the
        // message.
        final HashMap<String, TableInfo.Column> _columnsTranslateTable = new HashMap<String, TableInfo.Column>(4);
        _columnsTranslateTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateTable.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateTable.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslateTable.put("insert_time", new TableInfo.Column("insert_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslateTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslateTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslateTable = new TableInfo("translate_table", _columnsTranslateTable, _foreignKeysTranslateTable, _indicesTranslateTable);
        final TableInfo _existingTranslateTable = TableInfo.read(_db, "translate_table");
        if (! _infoTranslateTable.equals(_existingTranslateTable)) {
          return new RoomOpenHelper.ValidationResult(false, "translate_table(com.dc.angry.plugin_t_translate.db.ITranslateDao.Element).\n"
                  + " Expected:\n" + _infoTranslateTable + "\n"
                  + " Found:\n" + _existingTranslateTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "35b74322731ae5460eda22b9637d6639", "521b484f2241a4d7c15c0cb8cfc30460");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow or view tables, so only translate_table is tracked for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "translate_table");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread. Rows are deleted inside a transaction, and then the
    // write-ahead log is checkpointed. VACUUM runs only when no outer transaction is open, since
    // SQLite cannot vacuum inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `translate_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TranslateDao getDao() {
    // Double-checked locking: the volatile field lets the fast path skip the lock, and the second
    // null check inside it keeps concurrent callers from building two DAOs.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new TranslateDaoImpl(this);
        }
        return dao;
      }
    }
  }
}
