/*
 * Mutable holder of per-request ad monitoring fields, all preset to empty or zero; missdata starts
 * as "start:", and ad_monitor_url is static, so every instance shares it.
 */
package com.dc.admonitor.sdk.utils;

public class ADinfo {
    public String oaid = "";
    public String ad_app_key = "";
    public int cp_app_id = 0;
    public int retail_id = 0;
    public String regionId = "";
    public String ad_uuid = "";
    public int channel_id = 0;
    public String cp_app_key = "";
    public String mac = "";
    public String user_agent = "";
    public String ex_user_agent = "";
    public String deviceId = "";
    public String deviceType = "";
    public String missdata = "start:";
    public static String ad_monitor_url = "";
    public String error = "";
}
