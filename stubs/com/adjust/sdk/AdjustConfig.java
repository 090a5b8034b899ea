// Stand-in for the Adjust SDK (outside SDK, not served): the app token, environment and settings that onCreate starts with.
package com.adjust.sdk;

import android.content.Context;

/**
 * Only stores token, environment, log level and external id for toString; context and
 * allowSuppressLogLevel are ignored.
 */
public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private final String appToken;
    private final String environment;
    private LogLevel logLevel;
    private String externalDeviceId;

    public AdjustConfig(Context context, String appToken, String environment, boolean allowSuppressLogLevel) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setExternalDeviceId(String externalDeviceId) {
        this.externalDeviceId = externalDeviceId;
    }

    @Override
    public String toString() {
        return "app " + appToken + " in " + environment + " log " + logLevel + " external device id " + externalDeviceId;
    }
}
