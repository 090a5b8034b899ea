package com.dc.angry.api.service.internal;

/**
 * The consent settings the SDK hands to Firebase.
 */
public interface IFirebaseInnerService {
    void setConsent(boolean ad, boolean analytics);
}
