/*
 * Callback interface with no arguments and no result, run through call().
 */
package com.dc.angry.plugin_ad_dc_inner_new.utils;

public interface Action0 {
    void call();
}
