/*
 * Room DAO implementation that stores PayOrderInfo objects in the pay_order_info table and reads
 * them back. The constructor builds two statement adapters over the shared RoomDatabase: one maps
 * the eleven entity fields to INSERT OR REPLACE parameters, and the other binds only orderId for
 * deletion. Insert and delete each run inside their own transaction, while getOrderInfos scans the
 * whole table through a cursor and maps columns back to fields by name. Booleans are stored as 0/1
 * integers and converted back on read.
 */
package com.dc.angry.abstraction.abs.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dc.angry.api.bean.service.pay.data.PayOrderInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PayOrderInfoDao_Impl implements PayOrderInfoDao {
  // Database shared by both adapters and the query; every operation first checks that it is not
  // inside a suspending transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PayOrderInfo> __insertionAdapterOfPayOrderInfo;

  private final EntityDeletionOrUpdateAdapter<PayOrderInfo> __deletionAdapterOfPayOrderInfo;

  public PayOrderInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions 1 to 11 in bind must match the column order listed in createQuery.
    this.__insertionAdapterOfPayOrderInfo = new EntityInsertionAdapter<PayOrderInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts with an existing row's key or constraint
        // replace that row instead of failing.
        return "INSERT OR REPLACE INTO `pay_order_info` (`orderId`,`quantity`,`isSandBoxPay`,`payAmount`,`payCurrency`,`priceFromLocalConfig`,`isUnconsumed`,`productId`,`payload`,`payType`,`subscribeStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayOrderInfo value) {
        // Nullable String fields bind SQL NULL explicitly; the other fields are bound without a
        // null check.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        stmt.bindLong(2, value.getQuantity());
        final int _tmp;
        // Booleans become integers: true is stored as 1 and false as 0.
        _tmp = value.getIsSandBoxPay() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindDouble(4, value.getPayAmount());
        if (value.getPayCurrency() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPayCurrency());
        }
        final int _tmp_1;
        _tmp_1 = value.isPriceFromLocalConfig() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getIsUnconsumed() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        if (value.getProductId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProductId());
        }
        if (value.getPayload() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPayload());
        }
        if (value.getPayType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPayType());
        }
        stmt.bindLong(11, value.getSubscribeStatus());
      }
    };
    // Deletion matches rows by orderId alone, so the other fields of the passed object are
    // ignored.
    this.__deletionAdapterOfPayOrderInfo = new EntityDeletionOrUpdateAdapter<PayOrderInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `pay_order_info` WHERE `orderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayOrderInfo value) {
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
      }
    };
  }

  @Override
  public long insertOrderInfo(final PayOrderInfo orderInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row.
      long _result = __insertionAdapterOfPayOrderInfo.insertAndReturnId(orderInfo);
      // Marking success before endTransaction commits the work; if the insert throws,
      // endTransaction runs without it and the transaction is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PayOrderInfo orderInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here; deleting an orderId
      // that is not stored is not an error.
      __deletionAdapterOfPayOrderInfo.handle(orderInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PayOrderInfo> getOrderInfos() {
    final String _sql = "Select * From pay_order_info";
    // The query has no bind arguments, hence 0; the pooled statement is released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied into memory, and no cancellation signal is
    // used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfIsSandBoxPay = CursorUtil.getColumnIndexOrThrow(_cursor, "isSandBoxPay");
      final int _cursorIndexOfPayAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "payAmount");
      final int _cursorIndexOfPayCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "payCurrency");
      final int _cursorIndexOfPriceFromLocalConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "priceFromLocalConfig");
      final int _cursorIndexOfIsUnconsumed = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnconsumed");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final int _cursorIndexOfPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "payType");
      final int _cursorIndexOfSubscribeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribeStatus");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<PayOrderInfo> _result = new ArrayList<PayOrderInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PayOrderInfo _item;
        _item = new PayOrderInfo();
        final String _tmpOrderId;
        // getString yields null for a NULL column value.
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _item.setOrderId(_tmpOrderId);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final boolean _tmpIsSandBoxPay;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSandBoxPay);
        // Any nonzero integer reads as true, so a stored 1 gives true and 0 gives false.
        _tmpIsSandBoxPay = _tmp != 0;
        _item.setIsSandBoxPay(_tmpIsSandBoxPay);
        final float _tmpPayAmount;
        _tmpPayAmount = _cursor.getFloat(_cursorIndexOfPayAmount);
        _item.setPayAmount(_tmpPayAmount);
        final String _tmpPayCurrency;
        _tmpPayCurrency = _cursor.getString(_cursorIndexOfPayCurrency);
        _item.setPayCurrency(_tmpPayCurrency);
        final boolean _tmpPriceFromLocalConfig;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPriceFromLocalConfig);
        _tmpPriceFromLocalConfig = _tmp_1 != 0;
        _item.setPriceFromLocalConfig(_tmpPriceFromLocalConfig);
        final boolean _tmpIsUnconsumed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnconsumed);
        _tmpIsUnconsumed = _tmp_2 != 0;
        _item.setIsUnconsumed(_tmpIsUnconsumed);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final String _tmpPayload;
        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        _item.setPayload(_tmpPayload);
        final String _tmpPayType;
        _tmpPayType = _cursor.getString(_cursorIndexOfPayType);
        _item.setPayType(_tmpPayType);
        final int _tmpSubscribeStatus;
        _tmpSubscribeStatus = _cursor.getInt(_cursorIndexOfSubscribeStatus);
        _item.setSubscribeStatus(_tmpSubscribeStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
