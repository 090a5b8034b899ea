/*
 * Passes consent choices to the AppLovin privacy settings using the held activity. The pause,
 * resume and age restriction methods do nothing.
 */
package com.dc.libs_ad_admob.Ads;

import android.app.Activity;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.dc.libs_ad_admob.IAd;

public class AppLovinAd implements IAd {

    private final Activity activity;

    public AppLovinAd(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void setHasUserConsent(boolean hasUserConsent) {
        // Consent and do-not-sell are always set as opposites: true consent means do-not-sell
        // false.
        AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, activity);
        AppLovinPrivacySettings.setDoNotSell(!hasUserConsent, activity);
    }

    @Override
    public void setIsAgeRestrictedUser(boolean isAgeRestrictedUser) {

    }

}
