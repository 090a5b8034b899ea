// Stand-in for the legacy VK SDK (outside SDK, not served): no VK app or server is reachable, so a login request ends without a token.
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class VKSdk {
    private static final String TAG = "VKSdk";

    private VKSdk() {
    }

    public static void initialize(Context context) {
        Log.i(TAG, "initialize " + context.getPackageName());
    }

    public static void login(Activity activity) {
        Log.i(TAG, "login from " + activity.getClass().getSimpleName() + ": VK not reachable");
    }

    public static void logout() {
        Log.i(TAG, "logout");
    }
}
