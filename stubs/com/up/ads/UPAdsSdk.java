// Stand-in for UPAds (outside SDK, not served): keeps the privacy status and zone it is given; no ad server is reachable.
package com.up.ads;

import android.content.Context;
import android.util.Log;

import com.up.ads.tool.AccessPrivacyInfoManager;

public final class UPAdsSdk {
    private static AccessPrivacyInfoManager.UPAccessPrivacyInfoStatusEnum privacyStatus;

    private UPAdsSdk() {
    }

    public static synchronized void updateAccessPrivacyInfoStatus(Context context, AccessPrivacyInfoManager.UPAccessPrivacyInfoStatusEnum status) {
        privacyStatus = status;
    }

    public static synchronized void init(Context context, UPAdsGlobalZone zone) {
        Log.i("UPAdsSdk", "init " + zone + " with privacy " + privacyStatus);
    }

    public enum UPAdsGlobalZone {
        UPAdsGlobalZoneForeign
    }
}
