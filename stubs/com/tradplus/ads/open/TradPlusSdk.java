// Stand-in for the TradPlus ads SDK (outside SDK, not served): initialising and the privacy settings are kept, no ad server is reached.
package com.tradplus.ads.open;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class TradPlusSdk {
    private static final Map<String, Object> settings = new HashMap<>();

    private TradPlusSdk() {
    }

    /**
     * The context is ignored and only the app id is kept, whereas TradPlus uses the context to
     * start its SDK.
     */
    public static synchronized void initSdk(Context context, String appId) {
        settings.put("appId", appId);
    }

    public static synchronized void setOpenPersonalizedAd(boolean open) {
        settings.put("personalizedAd", open);
    }

    public static synchronized void setPrivacyUserAgree(boolean agree) {
        settings.put("privacyUserAgree", agree);
    }

    public static synchronized void setCCPADoNotSell(Context context, boolean canDataCollection) {
        settings.put("ccpa", canDataCollection);
    }

    public static synchronized void setCOPPAIsAgeRestrictedUser(Context context, boolean isAgeRestrictedUser) {
        settings.put("coppa", isAgeRestrictedUser);
    }

    public static synchronized void setGDPRDataCollection(Context context, int level) {
        settings.put("gdpr", level);
    }

    public static synchronized void setGDPRChild(Context context, boolean isChild) {
        settings.put("gdprChild", isChild);
    }

    public static synchronized void setLGPDConsent(Context context, int consent) {
        settings.put("lgpd", consent);
    }
}
