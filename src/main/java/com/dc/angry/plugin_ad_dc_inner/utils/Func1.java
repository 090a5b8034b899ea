package com.dc.angry.plugin_ad_dc_inner.utils;

public interface Func1<T, R> {
    R call(T t);
}
