// Stand-in for the legacy VK SDK (outside SDK, not served): a login opens the stand-in login screen (VKServiceActivity) for a result, which the activity hands to onActivityResult.
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vk.sdk.api.VKError;

public final class VKSdk {
    private static final String TAG = "VKSdk";
    /** The request code of the login screen. */
    private static final int LOGIN_REQUEST_CODE = 10485;

    private VKSdk() {
    }

    public static void initialize(Context context) {
        Log.i(TAG, "initialize " + context.getPackageName());
    }

    public static void login(Activity activity) {
        Log.i(TAG, "login from " + activity.getClass().getSimpleName());
        activity.startActivityForResult(new Intent(activity, VKServiceActivity.class), LOGIN_REQUEST_CODE);
    }

    /** Answers false for a result that is not the login screen's. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKCallback<VKAccessToken> callback) {
        if (requestCode != LOGIN_REQUEST_CODE) {
            return false;
        }
        String userId = data == null ? null : data.getStringExtra(VKServiceActivity.EXTRA_USER_ID);
        if (resultCode == Activity.RESULT_OK && userId != null) {
            VKAccessToken token = new VKAccessToken();
            token.userId = userId;
            token.accessToken = "token-" + userId;
            callback.onResult(token);
        } else {
            callback.onError(new VKError(VKError.VK_CANCELED));
        }
        return true;
    }

    public static void logout() {
        Log.i(TAG, "logout");
    }
}
