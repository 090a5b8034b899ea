/*
 * Writes consent into Unity Ads metadata for the held activity. Resume, pause and age restriction
 * do nothing here.
 */
package com.dc.libs_ad_admob.Ads;

import android.app.Activity;

import com.dc.libs_ad_admob.IAd;
import com.unity3d.ads.metadata.MetaData;

public class UnityAd implements IAd {

    private final Activity activity;

    public UnityAd(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void setHasUserConsent(boolean hasUserConsent) {
        // The same boolean is written under two keys, gdpr.consent and privacy.consent, each in
        // its own MetaData object committed separately, so the two keys always match after this
        // method.
        MetaData metaData= new MetaData(activity);
        metaData.set("gdpr.consent", hasUserConsent);
        metaData.commit();
        MetaData privacyMetaData = new MetaData(activity);
        privacyMetaData.set("privacy.consent", hasUserConsent);
        privacyMetaData.commit();
    }

    @Override
    public void setIsAgeRestrictedUser(boolean isAgeRestrictedUser) {

    }

}
