package com.dc.plugin_extra_antiaddiction.bean;

/**
 * The server's answer on play time, in seconds: time left today and time played today.
 */
public class AddictionBean {
    private int leftTime;
    private int onlineTime;

    public int getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public int getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(int onlineTime) {
        this.onlineTime = onlineTime;
    }
}
