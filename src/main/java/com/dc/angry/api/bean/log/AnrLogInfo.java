package com.dc.angry.api.bean.log;

/**
 * One ANR, with the versions it happened in.
 */
public class AnrLogInfo extends AbsLogInfo {
    public String stack_msg;
    public String crash_app_version_name;
    public String crash_app_version_code;
    public String crash_sdk_version;
}
