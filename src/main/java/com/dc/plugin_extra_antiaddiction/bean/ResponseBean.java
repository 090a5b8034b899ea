package com.dc.plugin_extra_antiaddiction.bean;

/**
 * An anti-addiction server answer: its code (0 is success) and its data as JSON text.
 */
public class ResponseBean {
    private final int code;
    private final String body;

    public ResponseBean(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
