/*
 * A callback contract that takes two values and returns nothing.
 */
package com.dc.angry.plugin_ad_dc_inner.utils;

public interface Action2<T, U> {
    void call(T t, U u);
}
