// Stand-in for the Vungle SDK (outside SDK, not served): the privacy flags are only logged, as no Vungle ad is ever requested here.
package com.vungle.ads;

import android.util.Log;

public final class VunglePrivacySettings {
    private VunglePrivacySettings() {
    }

    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
        Log.i("VunglePrivacy", "gdpr=" + optIn + " version " + consentMessageVersion);
    }

    public static void setCCPAStatus(boolean optIn) {
        Log.i("VunglePrivacy", "ccpa=" + optIn);
    }

    public static void setCOPPAStatus(boolean isUserCoppa) {
        Log.i("VunglePrivacy", "coppa=" + isUserCoppa);
    }
}
