/*
 * Holds the pay center's answer to an order creation; its data part adds the pay center's extra
 * text to the fields an order check returns.
 */
package com.dc.angry.api.bean.service.pay;

import com.dc.angry.api.bean.service.pay.data.OrderIdWithExtra;

/**
 * The pay center's answer to an order creation. Code 0 is success.
 */
public class CreateOrderData {
    /**
     * Left at -1 when no code is set, which isSuccess reads as failure.
     */
    private int code = -1;
    private String info;
    private OrderIdWithExtra data;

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

    public OrderIdWithExtra getData() {
        return data;
    }

    public void setData(OrderIdWithExtra data) {
        this.data = data;
    }
}
