/*
 * Constants for the ad monitoring layer: a log tag, trace and region endpoint addresses, an area
 * list, per-region app id groups, an SDK version string and two boolean switches.
 */
package com.dc.admonitor.sdk.utils;

public class Config {
    public static final String APP_TAG = "ADMonitor";
    public static final String TestUrl = "http://test-trace.example:8765";
    //中国
    public static final String ChinaUrl ="https://cn-trace.example";

    public static final String FrankUrl ="https://eu-trace.example";
    //美洲(美国)
    public static final String AmericaUrl ="https://us-trace.example";

    public static final String HonekongUrl ="https://hk-trace.example";

    // 中国区域域名
    public static final String CnUrl = "https://cn-frontend.example:8888/frontend/distribute";
    // 香港区域域名
    public static final String HkUrl = "https://hk-frontend.example:12688/frontend/distribute";
    // 韩国区域域名
    public static final String KrUrl = "https://kr-frontend.example:13688/frontend/distribute";
    // 日本区域域名
    public static final String JpUrl = "https://jp-frontend.example:15688/frontend/distribute";
    //测试区域
    public static String Test = "http://192.168.5.122:30672/frontend/distribute";

    public static final String[] WorldUrls = {"https://eu.example:20788/frontend/distribute",
                                            "https://hk.example:22788/frontend/distribute",
                                            "https://us.example:23788/frontend/distribute",
                                            "https://eu-1.example/frontend/distribute",
            "https://hk-1.example/frontend/distribute",
    "https://us-1.example/frontend/distribute",
    "https://eu-2.example/frontend/distribute",
    "https://hk-2.example/frontend/distribute",
    "https://us-2.example/frontend/distribute",
    "https://eu-3.example/frontend/distribute"};
    /**
     * Array elements are copied when the class initializes, so element 0 keeps the value Test had
     * at that moment, and reassigning the non-final Test later does not change it. The last entry
     * is the text "world" rather than an address.
     */
    public static final String[] AreaUrl = {Test,CnUrl,HkUrl,KrUrl,JpUrl, "world"};
    /**
     * Not final, so any code can overwrite the reported version at run time.
     */
    public static String version = "1.6.2";
    /**
     * CAN_PRINT and POOL_distribute are compile-time constants, so Java inlines their values into
     * the classes that read them, and changing either one means recompiling those classes as well.
     */
    public static final boolean CAN_PRINT = true;
    // 各区域app_id
    public static final String[][] Appids = {
            {"0","1"},
            {"1003", "1004", "1010", "1011"},
            {"1005", "1006", "1012", "1033", "1034", "1036", "1037"},
            {"1013"},
            {"1015"},
            {"1019", "1020", "1021", "1022", "1023", "1029", "1030", "1031", "1032", "1035","1038"},
    };

    public static final boolean POOL_distribute = true;


}
