package com.dc.angry.api.bean.service.pay.data;

/**
 * A purchase the platform holds that the pay center has not finished yet. The game consumes it
 * through consumeDiscountOrder.
 */
public class DiscountInfo {
    public String provider;
    public String pay_id;
    public String order_id;
    public String purchase_token;
    public long purchase_time;
    public String product_name;
    public String product_amount;
}
