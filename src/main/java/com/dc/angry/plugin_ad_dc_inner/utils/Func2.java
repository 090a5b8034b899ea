package com.dc.angry.plugin_ad_dc_inner.utils;

public interface Func2<T, U, R> {
    R call(T t, U u);
}
