package com.dc.angry.abstraction.gateway.bean;

/**
 * The user's network type and locale, sent with a gateway connect log.
 */
public class UserNetworkInfo {
    private String netStatus;
    private String locale;

    public String getNetStatus() {
        return netStatus;
    }

    public void setNetStatus(String netStatus) {
        this.netStatus = netStatus;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
