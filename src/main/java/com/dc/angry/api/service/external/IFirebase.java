/*
 * Sends named analytics events with their data to Firebase.
 */
package com.dc.angry.api.service.external;

import java.util.Map;

/**
 * Firebase analytics events.
 */
public interface IFirebase {
    void sendEvent(String eventName, Map<String, Object> eventData);
}
