package com.dc.angry.api.bean.pay;

/**
 * The local price of one product, as the platform reports it.
 */
public class ProductLocalizePrice {
    public String productId;
    public String amount;
    public String currency;
    public String price;
}
