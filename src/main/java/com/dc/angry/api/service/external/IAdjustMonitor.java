/*
 * Declares how purchases and plain events are reported, each optionally with callback and partner
 * parameter maps, and how an id is read through getAdjustId.
 */
package com.dc.angry.api.service.external;

import java.util.Map;

public interface IAdjustMonitor {
    void trackPurchase(String eventId, float price, String currency);
    void trackEvent(String eventId);
    void trackPurchase2(String eventId, float price, String currency, Map<String, String> callbackParams, Map<String, String> partnerParams);
    void trackEvent2(String eventId, Map<String, String> callbackParams, Map<String, String> partnerParams);
    String getAdjustId();
}
