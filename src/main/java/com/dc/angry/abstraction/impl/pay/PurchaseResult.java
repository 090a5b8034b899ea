package com.dc.angry.abstraction.impl.pay;

/**
 * What the pay center checks of one platform purchase: the pay id it was bought under, the
 * store's receipt and its signature, and the payload (the order id) the game attached to it.
 */
public class PurchaseResult {

    private String payId;
    private String signature;
    private String receipt;
    private String developerPayload;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }
}
