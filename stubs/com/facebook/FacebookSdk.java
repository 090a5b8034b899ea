// Stand-in for the Facebook SDK (outside SDK, not served): initialising only logs; no Facebook service is reachable.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName());
    }

    public static void setApplicationId(String applicationId) {
        Log.i("FacebookSdk", "setApplicationId " + applicationId);
    }
}
