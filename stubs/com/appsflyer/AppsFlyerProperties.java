// Stand-in for AppsFlyer (outside SDK, not served): the SDK's properties, which attribution fills; no attribution reaches this device, so none is set.
package com.appsflyer;

public class AppsFlyerProperties {
    private static final AppsFlyerProperties INSTANCE = new AppsFlyerProperties();

    public static AppsFlyerProperties getInstance() {
        return INSTANCE;
    }

    /** The property's value, or null when it is not set. */
    public String getString(String key) {
        return null;
    }
}
