// Stand-in for the Pangle SDK (outside SDK, not served): the privacy flags are only logged, as no Pangle ad is ever requested here.
package com.bytedance.sdk.openadsdk.api.init;

import android.util.Log;

public final class PAGConfig {
    private PAGConfig() {
    }

    public static void setGDPRConsent(int consent) {
        Log.i("PAGConfig", "gdprConsent=" + consent);
    }

    public static void setDoNotSell(int doNotSell) {
        Log.i("PAGConfig", "doNotSell=" + doNotSell);
    }

    public static void setChildDirected(int childDirected) {
        Log.i("PAGConfig", "childDirected=" + childDirected);
    }
}
