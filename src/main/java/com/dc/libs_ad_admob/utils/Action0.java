package com.dc.libs_ad_admob.utils;

/**
 * Callback that takes no arguments and returns nothing.
 */
public interface Action0 {
    void call();
}
