/*
 * Implements the cache DAO over Room with hand-written SQL on translate_table. Inserts and the
 * expiry delete each run in their own transaction. The lookup reads the first matching row through
 * a pooled query object that is released in a finally block.
 */
package com.dc.angry.plugin_t_translate.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TranslateDaoImpl implements TranslateDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<TranslateRecord> __insertionAdapterOfTranslateRecord;

  public final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  public TranslateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTranslateRecord = new EntityInsertionAdapter<TranslateRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0, the value the TranslateRecord constructor leaves, into NULL so
        // SQLite assigns the next autoincrement id; a nonzero id is stored as given, and a clash
        // aborts the insert.
        return "INSERT OR ABORT INTO `translate_table` (`id`,`md5`,`content`,`insert_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateRecord value) {
        stmt.bindLong(1, value.id);
        if (value.md5 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.md5);
        }
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
        stmt.bindLong(4, value.insertTime);
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // STRFTIME('%s','now') gives seconds since the epoch, and multiplying by 1000 matches the
        // millisecond insert_time; rows older than 86400000 ms, which is 24 hours, are deleted.
        final String _query = "DELETE FROM [translate_table] WHERE STRFTIME ('%s', 'now') * 1000 - [insert_time] > 86400000";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TranslateRecord element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTranslateRecord.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExpired() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired for this call and handed back in the finally block after
    // the transaction ends, so it can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpired.release(_stmt);
    }
  }

  @Override
  public String findContent(final String md5) {
    // md5 has no unique constraint, so saving the same key twice leaves two rows; moveToFirst
    // takes whichever row the cursor yields first, or the method returns null when none match.
    final String _sql = "SELECT content FROM translate_table WhERE md5 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
