package com.dc.angry.lib_ad_dc.core;

/**
 * The kind of in-house video ad: a rewarded one asks before it is closed early.
 */
public enum DcAdType {
    REWARD,
    INTERSTITIAL
}
