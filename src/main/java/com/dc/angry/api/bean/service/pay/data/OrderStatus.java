package com.dc.angry.api.bean.service.pay.data;

/**
 * The pay center's state of one platform order. A new instance stands for an unfinished order.
 */
public class OrderStatus {
    private String order_id;
    private boolean orderFinish;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public boolean isOrderFinish() {
        return orderFinish;
    }

    public void setOrderFinish(boolean orderFinish) {
        this.orderFinish = orderFinish;
    }
}
