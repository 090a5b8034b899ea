/*
 * Holds one parsed gateway answer; its data part stays a raw fastjson JSONObject, so each caller
 * reads the fields it needs.
 */
package com.dc.angry.api.bean.service;

import com.alibaba.fastjson.JSONObject;

/**
 * A gateway answer of the form {code, info, data}. Code 0 is success.
 */
public class CommonCodeLikeData {
    /**
     * Starts at -1, so an instance whose code is never set reads as failed rather than as success.
     */
    private int code = -1;
    private String info;
    private JSONObject data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
