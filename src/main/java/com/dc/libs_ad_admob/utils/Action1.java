package com.dc.libs_ad_admob.utils;

/**
 * Callback that receives one value of type T and returns nothing.
 */
public interface Action1<T> {
    void call(T t);
}
