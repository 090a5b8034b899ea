package com.dc.angry.abstraction.impl.log.bean;

/**
 * The context of a pay log line: the pay platform, the order and the sandbox state.
 */
public class PayLogContext extends AbsLogContext {
    private final String platform;
    private String orderId;
    private Boolean sandBosPayState;

    public PayLogContext(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Boolean getSandBosPayState() {
        return sandBosPayState;
    }

    public void setSandBosPayState(Boolean sandBosPayState) {
        this.sandBosPayState = sandBosPayState;
    }
}
