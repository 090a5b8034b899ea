/*
 * Sends consent and age restriction to Vungle's privacy settings. Its resume and pause methods do
 * nothing.
 */
package com.dc.libs_ad_admob.Ads;

import com.dc.libs_ad_admob.IAd;
import com.vungle.ads.VunglePrivacySettings;

public class VungleAd implements IAd {
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void setHasUserConsent(boolean hasUserConsent) {
        // One consent boolean drives both the GDPR status, passed with the fixed string "1.0.0",
        // and the CCPA status.
        VunglePrivacySettings.setGDPRStatus(hasUserConsent, "1.0.0");
        VunglePrivacySettings.setCCPAStatus(hasUserConsent);
    }

    @Override
    public void setIsAgeRestrictedUser(boolean isAgeRestrictedUser) {
        VunglePrivacySettings.setCOPPAStatus(isAgeRestrictedUser);
    }

}
