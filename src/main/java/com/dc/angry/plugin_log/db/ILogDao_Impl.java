/*
 * Runs the four ILogDao queries on a Room database: insert, logical delete, physical delete and
 * the read of live rows. Each write runs in its own transaction, which is marked successful only
 * after the statement returns, so a statement that throws is rolled back by endTransaction. The
 * insert adapter and the clean statement are made once in the constructor and reused. The IN-list
 * update is compiled anew on each call because its placeholder count follows the id list.
 */
package com.dc.angry.plugin_log.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ILogDao_Impl implements ILogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ILogDao.Element> __insertionAdapterOfElement;

  private final SharedSQLiteStatement __preparedStmtOfClean;

  public ILogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfElement = new EntityInsertionAdapter<ILogDao.Element>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new Element, whose long id defaults to 0,
        // gets the next autoincrement id. Any other id is inserted as given, and OR ABORT makes a
        // clash fail the insert.
        return "INSERT OR ABORT INTO `event_log` (`id`,`content`,`time`,`deleted`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ILogDao.Element value) {
        stmt.bindLong(1, value.id);
        if (value.content == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.content);
        }
        stmt.bindLong(3, value.time);
        final int _tmp;
        // The boolean is stored as 1 or 0, matching getElements, which reads any nonzero value as
        // true.
        _tmp = value.deleted ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event_log WHERE deleted = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ILogDao.Element element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfElement.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clean() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, after
    // endTransaction, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    __db.beginTransaction();
    try {
      // Answers the number of rows removed, e.g. 3 when three marked rows existed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClean.release(_stmt);
    }
  }

  @Override
  public void deleteElementsLogical(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE event_log SET deleted = 1 WHERE id IN (");
    final int _inputSize = ids.size();
    // One placeholder per id: for ids [5, 7, 9] the SQL ends in IN (?,?,?).
    for (int _i = 0; _i < _inputSize; _i++) {
      _stringBuilder.append(_i == 0 ? "?" : ",?");
    }
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null id binds NULL, which matches no row in an IN comparison.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ILogDao.Element[] getElements() {
    final String _sql = "SELECT * FROM event_log WHERE deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      // Sized from the cursor's row count up front, so each row fills the next slot.
      final ILogDao.Element[] _result = new ILogDao.Element[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final ILogDao.Element _item;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new ILogDao.Element(_tmpContent,_tmpTime);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        _item.deleted = _tmp != 0;
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
