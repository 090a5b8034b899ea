package com.dc.angry.plugin_monitor_adjust;

public interface IAdjustMonitor {
    /**
     * Price is a float, so most cent values are not exact.
     */
    void trackPurchase(String eventId, float price, String currency);
    void trackEvent(String eventId);
}
