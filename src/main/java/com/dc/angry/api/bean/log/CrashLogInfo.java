package com.dc.angry.api.bean.log;

/**
 * One crash, with the versions it happened in.
 */
public class CrashLogInfo extends AbsLogInfo {

    /**
     * Where the crash came from: the Java side, native code, or the game engine.
     */
    public enum CrashType {
        java,
        so,
        engine
    }

    public CrashType crash_type;
    public String stack_msg;
    public String level;
    public String crash_app_version_name;
    public String crash_app_version_code;
    public String crash_sdk_version;
}
