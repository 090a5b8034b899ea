/*
 * Callback interface that receives one value of type T through call(T).
 */
package com.dc.angry.plugin_ad_dc_inner_new.utils;

public interface Action1<T> {
    void call(T t);
}
