package com.dc.angry.abstraction.abs.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dc.angry.api.bean.service.pay.data.PayOrderInfo;

import java.util.List;

/**
 * The orders kept in pay_order_info until they are handed to the consume listener.
 */
@Dao
public interface PayOrderInfoDao {

    @Query("Select * From pay_order_info")
    List<PayOrderInfo> getOrderInfos();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrderInfo(PayOrderInfo orderInfo);

    @Delete
    void delete(PayOrderInfo orderInfo);
}
