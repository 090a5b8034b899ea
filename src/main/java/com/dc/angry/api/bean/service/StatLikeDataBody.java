package com.dc.angry.api.bean.service;

/**
 * A gateway answer of the form {stat, info}. Stat 0 is success.
 */
public class StatLikeDataBody {
    private int stat = -1;
    private String info;

    public boolean isSuccess() {
        return stat == 0;
    }

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
