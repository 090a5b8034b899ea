/*
 * Carries the order fields of a pay center answer; OrderIdWithExtra extends it with the extra text
 * of a created order.
 */
package com.dc.angry.api.bean.service.pay.data;

/**
 * The order part of a pay center answer.
 */
public class OrderIdOnly {
    private String order_id;
    /**
     * False until set, so an order whose flag was never set reads as not a test.
     */
    private boolean is_test;
    private int subscribe_status;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public boolean isIs_test() {
        return is_test;
    }

    public void setIs_test(boolean is_test) {
        this.is_test = is_test;
    }

    public int getSubscribe_status() {
        return subscribe_status;
    }

    public void setSubscribe_status(int subscribe_status) {
        this.subscribe_status = subscribe_status;
    }
}
