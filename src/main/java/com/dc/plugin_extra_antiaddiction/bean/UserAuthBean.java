/*
 * A plain holder of three strings with getters and setters. AddictionHelper.uploadAuthInfo turns
 * it into JSON with fastjson, which reads the getters, so their names become the keys of the body
 * that is sent.
 */
package com.dc.plugin_extra_antiaddiction.bean;

/**
 * A user's real-name details, as they are sent for authentication.
 */
public class UserAuthBean {
    private String uid;
    private String realName;
    private String idNumber;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
