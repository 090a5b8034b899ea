/*
 * Holds one gateway answer as a generic bean: the numeric code, the info text and a payload whose
 * type T each subclass fixes, such as UserAgreementBean's DataEntity.
 */
package com.dc.angry.plugin_dc_protocol.bean;

/**
 * A gateway answer: {"code": 0, "info": "...", "data": {...}}.
 */
public class BaseResponseBean<T> {
    private int code;
    private String info;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
