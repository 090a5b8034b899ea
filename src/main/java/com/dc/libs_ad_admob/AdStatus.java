package com.dc.libs_ad_admob;

/**
 * Ad readiness as AdMobManager reports it: READY only while the ad is loaded.
 */
public enum AdStatus {
    INVALID,
    READY
}
