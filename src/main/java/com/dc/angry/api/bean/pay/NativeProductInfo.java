package com.dc.angry.api.bean.pay;

/**
 * A product as the SDK pays for it: the configured values joined with what the platform reports.
 */
public class NativeProductInfo {
    public String productId;
    public String productName;
    public SdkProductType productType;
    public String configPayId;
    public float configAmount;
    public String configCurrency;
    public String remoteAmount;
    public String remoteCurrency;
    /**
     * The price as the platform shows it, currency included.
     */
    public String remotePrice;
}
