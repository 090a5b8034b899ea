// Stand-in for the ironSource SDK (outside SDK, not served): lifecycle calls do nothing and the privacy flags are only logged, as no ironSource ad is ever requested here.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

public final class IronSource {
    private IronSource() {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setConsent(boolean consent) {
        Log.i("IronSource", "consent=" + consent);
    }

    public static void setMetaData(String key, String value) {
        Log.i("IronSource", key + "=" + value);
    }
}
