/*
 * Serializable record of one payment order, holding its id, amount and currency, sandbox and
 * subscription status, consumption state, pay type, product, payload and quantity. The
 * constructors cover common starting cases, and everything else is filled through setters. Fields
 * a constructor does not assign keep their declared defaults: quantity 1, isUnconsumed false and
 * priceFromLocalConfig true. orderType and payId travel with the object but are not set by any
 * constructor.
 */
package com.dc.angry.api.bean.service.pay.data;

import java.io.Serializable;

public class PayOrderInfo implements Serializable {

    private String orderId;
    private float payAmount;
    private String payCurrency;
    private boolean isSandBoxPay;
    private int subscribeStatus;
    private boolean isUnconsumed = false;
    private String payType;
    private String productId;
    private String payload;
    /**
     * Starts at 1 whichever constructor is used, since none of them assigns it.
     */
    private int quantity = 1;
    /**
     * Stays true unless the six-argument constructor or the setter changes it; the four-argument
     * constructor passes true explicitly.
     */
    private boolean priceFromLocalConfig = true;
    /**
     * The kind of order, such as "payOrder"; not stored with the order.
     */
    private String orderType;
    /**
     * The configured pay id of the product; not stored with the order.
     */
    private String payId;


    public PayOrderInfo(String orderId, boolean isSandBoxPay, float payAmount,String payCurrency) {
        // Delegates with subscribeStatus 0 and the price marked as coming from local
        // configuration.
        this(orderId, isSandBoxPay, 0, payAmount,payCurrency,true);
    }

    /**
     * priceFrom is stored as priceFromLocalConfig. payType, productId, payload and quantity keep
     * their defaults.
     */
    public PayOrderInfo( String orderId, boolean isSandBoxPay, int subscribeStatus, float payAmount,String payCurrency,boolean priceFrom){
        this.orderId = orderId;
        this.isSandBoxPay = isSandBoxPay;
        this.subscribeStatus = subscribeStatus;
        this.payAmount = payAmount;
        this.payCurrency = payCurrency;
        this.priceFromLocalConfig = priceFrom;

    }
    /**
     * Leaves payAmount at 0, payCurrency null, subscribeStatus 0 and priceFromLocalConfig true.
     */
    public PayOrderInfo(String orderId, boolean isSandBoxPay) {
        this.orderId = orderId;
        this.isSandBoxPay = isSandBoxPay;
    }

    /**
     * The getter is named getIsSandBoxPay rather than isSandBoxPay, so bean-style tools report the
     * property as isSandBoxPay.
     */
    public boolean getIsSandBoxPay() {
        return isSandBoxPay;
    }

    public boolean getIsUnconsumed() {
        return isUnconsumed;
    }

    public String getOrderId() {
        return orderId;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public String getPayCurrency() {
        return payCurrency;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayload() {
        return payload;
    }

    public String getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    /**
     * Leaves every field at its default, for code that fills the order entirely through setters.
     */
    public PayOrderInfo() {
    }
    public boolean isPriceFromLocalConfig() {
        return priceFromLocalConfig;
    }

    public void setIsSandBoxPay(boolean isSandBoxPay) {
        this.isSandBoxPay = isSandBoxPay;
    }

    public void setIsUnconsumed(boolean isUnconsumed) {
        this.isUnconsumed = isUnconsumed;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayCurrency(String payCurrency) {
        this.payCurrency = payCurrency;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
    public void setPriceFromLocalConfig(boolean priceFromLocalConfig) {
        this.priceFromLocalConfig = priceFromLocalConfig;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }
}
