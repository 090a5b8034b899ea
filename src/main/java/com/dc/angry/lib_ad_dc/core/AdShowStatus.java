package com.dc.angry.lib_ad_dc.core;

/**
 * Why a show of an in-house video ad ended without its reward.
 */
public enum AdShowStatus {
    AD_BUSY,
    AD_SHOW_FAIL,
    AD_CANCEL_WATCH
}
