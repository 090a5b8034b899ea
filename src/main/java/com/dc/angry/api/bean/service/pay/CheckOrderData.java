/*
 * Holds the pay center's answer to an order check; its data part carries the checked order's id,
 * test flag and subscribe status.
 */
package com.dc.angry.api.bean.service.pay;

import com.dc.angry.api.bean.service.pay.data.OrderIdOnly;

/**
 * The pay center's answer to an order check. Code 0 is success.
 */
public class CheckOrderData {
    /**
     * Defaults to -1, so isSuccess stays false until a code of 0 is set.
     */
    private int code = -1;
    private String info;
    private OrderIdOnly data;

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

    public OrderIdOnly getData() {
        return data;
    }

    public void setData(OrderIdOnly data) {
        this.data = data;
    }
}
