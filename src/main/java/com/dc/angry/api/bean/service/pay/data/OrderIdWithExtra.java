package com.dc.angry.api.bean.service.pay.data;

/**
 * A created order, with the pay center's extra text (for example the limits of a minor).
 */
public class OrderIdWithExtra extends OrderIdOnly {
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
