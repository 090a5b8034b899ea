/*
 * Holds one order as the game reads it: which product it was for, what was paid and in which
 * currency, when, how many, and through which platform and provider. Every member is a plain field
 * whose getter and setter store and return it unchanged, with no checks.
 */
package com.dc.angry.api.bean.service.pay.data;

/**
 * One order the SDK keeps, as the game reads it.
 */
public class OrderInfo {
    private String orderId;
    private String payId;
    private String productId;
    private String productName;
    /**
     * Kept apart from payAmount and payCurrency, so read each amount only with its own currency
     * field.
     */
    private float productAmount;
    private String productCurrency;
    /**
     * A float keeps decimals only approximately (0.1f is stored as about 0.100000001), so round or
     * allow a tolerance before comparing or summing amounts.
     */
    private float payAmount;
    private String payCurrency;
    /**
     * Both times default to 0 and this class fixes no unit, so keep whatever unit the producer
     * sets.
     */
    private long createTime;
    private long payTime;
    /**
     * Defaults to 0, not 1, when never set.
     */
    private int quantity;
    /**
     * A raw code; like paymentMode, it is stored as given and this class maps no value to a
     * meaning.
     */
    private int orderType;
    private String platform;
    private String subsId;
    private int paymentMode;
    private String provider;
    /**
     * The store's price of the product, as it shows it.
     */
    private String price;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public float getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(float productAmount) {
        this.productAmount = productAmount;
    }

    public String getProductCurrency() {
        return productCurrency;
    }

    public void setProductCurrency(String productCurrency) {
        this.productCurrency = productCurrency;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayCurrency() {
        return payCurrency;
    }

    public void setPayCurrency(String payCurrency) {
        this.payCurrency = payCurrency;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSubsId() {
        return subsId;
    }

    public void setSubsId(String subsId) {
        this.subsId = subsId;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Kept as text, separate from the float amounts, so it is never parsed into productAmount or
     * payAmount here.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
