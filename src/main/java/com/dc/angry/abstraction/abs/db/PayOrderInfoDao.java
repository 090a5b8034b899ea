package com.dc.angry.abstraction.abs.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dc.angry.api.bean.service.pay.data.OrderInfo;
import com.dc.angry.api.bean.service.pay.data.PayOrderInfo;

import java.util.ArrayList;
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

    /**
     * The kept orders as the pay service lists them. A row keeps no product name, times, order
     * type or payment mode: those stay empty, the order type and payment mode -1.
     */
    default List<OrderInfo> queryAllOrderInfo() {
        List<OrderInfo> orders = new ArrayList<>();
        for (PayOrderInfo row : getOrderInfos()) {
            OrderInfo order = new OrderInfo();
            order.setOrderId(row.getOrderId());
            order.setProductId(row.getProductId());
            order.setPayAmount(row.getPayAmount());
            order.setPayCurrency(row.getPayCurrency());
            order.setQuantity(row.getQuantity());
            order.setOrderType(-1);
            order.setPaymentMode(-1);
            orders.add(order);
        }
        return orders;
    }
}
