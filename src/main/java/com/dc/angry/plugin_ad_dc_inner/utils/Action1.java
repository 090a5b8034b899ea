/*
 * A callback contract that takes one value and returns nothing.
 */
package com.dc.angry.plugin_ad_dc_inner.utils;

public interface Action1<T> {
    void call(T t);
}
