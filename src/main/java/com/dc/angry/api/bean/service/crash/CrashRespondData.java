package com.dc.angry.api.bean.service.crash;

/**
 * The log server's answer to an uploaded log. Code 0 is success.
 */
public class CrashRespondData {
    private int code = -1;
    private String info;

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
}
