/*
 * Callback receiving a completion flag and an extra string value.
 */
package com.dc.angry.plugin_ad_dc_inner.utils;

public interface DianchuAdCompletionListener {
    void onCompletion(boolean completed, String ext);
}
