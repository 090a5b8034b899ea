/*
 * Describes an error by code, describer text, extra JSON fields and stack text.
 */
package com.dc.angry.base.ex;

import com.alibaba.fastjson.JSONObject;

public interface IExDescriber {

    int getCode();

    String getDescriber();

    JSONObject getExtra();

    String getStack();
}
