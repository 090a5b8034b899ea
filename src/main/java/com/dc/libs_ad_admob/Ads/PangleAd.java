/*
 * Maps the IAd privacy flags onto Pangle's integer PAGConfig settings. It holds no activity, and
 * its resume and pause methods do nothing.
 */
package com.dc.libs_ad_admob.Ads;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.dc.libs_ad_admob.IAd;

public class PangleAd implements IAd {
    @Override
    public void setHasUserConsent(boolean hasUserConsent) {
        // Consent 1 is paired with do-not-sell 0, and the reverse, so the two values always
        // differ.
        if (hasUserConsent) {
            PAGConfig.setGDPRConsent(1);
            PAGConfig.setDoNotSell(0);
        } else {
            PAGConfig.setGDPRConsent(0);
            PAGConfig.setDoNotSell(1);
        }
    }

    @Override
    public void setIsAgeRestrictedUser(boolean isAgeRestrictedUser) {
        // The child-directed flag is 1 for a restricted user and 0 otherwise.
        if (isAgeRestrictedUser) {
            PAGConfig.setChildDirected(1);
        } else {
            PAGConfig.setChildDirected(0);
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }
}
