/*
 * Holds the pay center's answer to an order status query; its data part tells whether the platform
 * order is finished.
 */
package com.dc.angry.api.bean.service.pay;

import com.dc.angry.api.bean.service.pay.data.OrderStatus;

/**
 * The pay center's answer to an order status query. Code 0 is success.
 */
public class QueryOrderStatusData {
    /**
     * Starts at -1, so isSuccess is false for an instance whose code was never set.
     */
    private int code = -1;
    private String info;
    private OrderStatus data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public OrderStatus getData() {
        return data;
    }

    public void setData(OrderStatus data) {
        this.data = data;
    }
}
