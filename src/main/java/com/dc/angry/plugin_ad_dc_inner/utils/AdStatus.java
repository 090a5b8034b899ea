/*
 * Two readiness states; the Lua status bridge maps only READY to 0.
 */
package com.dc.angry.plugin_ad_dc_inner.utils;

public enum AdStatus {
    INVALID,
    READY
}
