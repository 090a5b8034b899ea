package com.dc.angry.api.service.internal;

/**
 * The consent settings the SDK hands to Adjust.
 */
public interface IAdjustInnerService {

    /**
     * Google's Digital Markets Act consent: in the EEA, ad personalization, ad user data.
     */
    void setGoogleDma(boolean eea, boolean adPersonalization, boolean adUserData);
}
