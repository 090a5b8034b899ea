// Stand-in for the AppLovin SDK (outside SDK, not served): the privacy flags are only logged, as no AppLovin ad is ever requested here.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        Log.i("AppLovinPrivacy", "hasUserConsent=" + hasUserConsent);
    }

    public static void setDoNotSell(boolean doNotSell, Context context) {
        Log.i("AppLovinPrivacy", "doNotSell=" + doNotSell);
    }
}
