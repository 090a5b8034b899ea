package com.dc.angry.plugin_libs_ksc;

/**
 * The platform names the SDK sends to the gateway.
 */
public class KSNetPlatform {

    public static final String ANDROID = "android";
}
