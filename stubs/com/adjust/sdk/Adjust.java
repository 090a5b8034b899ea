// Stand-in for the Adjust SDK (outside SDK, not served): no Adjust server is reachable, so no device id (adid) is ever assigned; what would be sent (events, ad revenue, sharing settings, the push token) is written to the log instead, and dropped with an error before onCreate, as the SDK does before it is initialised.
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

import com.adjust.sdk.oaid.AdjustOaid;

public class Adjust {
    private static final String TAG = "Adjust";
    private static AdjustConfig config;

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i(TAG, "created " + adjustConfig + " oaid " + AdjustOaid.oaid() + " chinese mainland " + Util.isChineseMainland);
    }

    /** Assigned by the server after the first session, so null here. */
    public static String getAdid() {
        return null;
    }

    /** Sessions wait on the device for a server. */
    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackEvent(AdjustEvent event) {
        send("event " + event);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        send("ad revenue " + adRevenue);
    }

    public static void trackThirdPartySharing(AdjustThirdPartySharing thirdPartySharing) {
        send("third party sharing " + thirdPartySharing);
    }

    public static void setPushToken(String token, Context context) {
        send("push token " + token);
    }

    private static synchronized void send(String what) {
        if (config == null) {
            Log.e(TAG, "Adjust not initialised, dropped: " + what);
        } else {
            Log.i(TAG, what);
        }
    }
}
