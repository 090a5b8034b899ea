/*
 * Adapts the IronSource SDK to IAd. Resume and pause are forwarded with the held activity, and
 * consent and child status go out as a consent call and string metadata.
 */
package com.dc.libs_ad_admob.Ads;

import android.app.Activity;

import com.dc.libs_ad_admob.IAd;
import com.ironsource.mediationsdk.IronSource;

public class IronSourceAd implements IAd {

    private final Activity activity;

    public IronSourceAd(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume() {
        IronSource.onResume(activity);
    }

    @Override
    public void onPause() {
        IronSource.onPause(activity);
    }

    @Override
    public void setHasUserConsent(boolean hasUserConsent) {
        IronSource.setConsent(hasUserConsent);
        // The metadata value is the string inverse of consent: consent true gives "false", and
        // consent false gives "true".
        IronSource.setMetaData("do_not_sell", hasUserConsent ? "false" : "true");
    }

    @Override
    public void setIsAgeRestrictedUser(boolean isAgeRestrictedUser) {
        // Unlike do_not_sell, this maps directly, so a restricted user gives "true".
        IronSource.setMetaData("is_child_directed", isAgeRestrictedUser ? "true" : "false");
    }
}
