package com.dc.angry.api.bean.pay;

/**
 * A product as the pay platform reports it, keyed by pay id. It is cached as JSON.
 */
public class RemoteProductItem {
    private String payId;
    private SdkProductType productType;
    private String amount;
    private String currency;
    private String price;
    private String name;
    /**
     * True once the amount came from the platform rather than from the config.
     */
    public boolean amountUpdateFromRemote;
    /**
     * True once the price came from the platform rather than from the config.
     */
    public boolean priceUpdateFromRemote;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public SdkProductType getProductType() {
        return productType;
    }

    public void setProductType(SdkProductType productType) {
        this.productType = productType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAmountUpdateFromRemote() {
        return amountUpdateFromRemote;
    }

    public boolean isPriceUpdateFromRemote() {
        return priceUpdateFromRemote;
    }
}
