package com.dc.libs_ad_admob.utils;

/**
 * Callback that takes three values in order and returns nothing.
 */
public interface Action3<T, U, V> {
    void call(T t, U u, V v);
}
