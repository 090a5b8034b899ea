package com.dc.angry.plugin_lsm_facebook.monitor;

import java.util.Map;

/**
 * Facebook app events, reached from Lua as "FacebookMonitor".
 */
public interface IFacebookMonitor {

    void logEvent(String eventName, Map<String, Object> extendParams);

    void logPurchase(String currency, float price);
}
