/*
 * A callback contract that takes three values and returns nothing.
 */
package com.dc.angry.plugin_ad_dc_inner.utils;

public interface Action3<T, U, V> {
    void call(T t, U u, V v);
}
