// Stand-in for the VK SDK (com.vk.api.sdk; outside SDK, not served): a login opens the stand-in login screen (ui.VKWebViewAuthActivity) for a result, which the activity hands to onActivityResult; API calls run through VKApiManager, which reaches no VK server.
package com.vk.api.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;
import com.vk.api.sdk.exceptions.VKApiExecutionException;
import com.vk.api.sdk.internal.ApiCommand;
import com.vk.api.sdk.ui.VKWebViewAuthActivity;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VK {
    private static final String TAG = "VK";
    /** The request code of the login screen. */
    private static final int LOGIN_REQUEST_CODE = 282;
    private static final List<VKTokenExpiredHandler> tokenExpiredHandlers = new CopyOnWriteArrayList<>();
    /** The token of the signed-in user, null when nobody is signed in. */
    private static VKAccessToken accessToken;

    private VK() {
    }

    public static void initialize(Context context) {
        Log.i(TAG, "initialize " + context.getPackageName());
    }

    public static void login(Activity activity, Collection<VKScope> scopes) {
        Log.i(TAG, "login " + scopes + " from " + activity.getClass().getSimpleName());
        activity.startActivityForResult(new Intent(activity, VKWebViewAuthActivity.class), LOGIN_REQUEST_CODE);
    }

    public static void logout() {
        accessToken = null;
    }

    /** Answers false for a result that is not the login screen's. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKAuthCallback callback) {
        if (requestCode != LOGIN_REQUEST_CODE) {
            return false;
        }
        String userId = data == null ? null : data.getStringExtra(VKWebViewAuthActivity.EXTRA_USER_ID);
        if (resultCode == Activity.RESULT_OK && userId != null) {
            accessToken = new VKAccessToken(userId, "token-" + userId);
            callback.onLogin(accessToken);
        } else {
            callback.onLoginFailed(VKAuthCallback.AUTH_CANCELED);
        }
        return true;
    }

    public static void addTokenExpiredHandler(VKTokenExpiredHandler handler) {
        tokenExpiredHandlers.add(handler);
    }

    /** Runs the request; a call refused for want of a valid token also tells the token-expired handlers. */
    public static <T> void execute(ApiCommand<T> request, VKApiCallback<? super T> callback) {
        T result;
        try {
            result = request.onExecute(new VKApiManager(accessToken));
        } catch (Exception e) {
            VKApiExecutionException error = e instanceof VKApiExecutionException ? (VKApiExecutionException) e
                    : new VKApiExecutionException(VKApiExecutionException.UNKNOWN_ERROR, String.valueOf(e));
            if (error.getCode() == VKApiExecutionException.AUTHORIZATION_FAILED) {
                for (VKTokenExpiredHandler handler : tokenExpiredHandlers) {
                    handler.onTokenExpired();
                }
            }
            callback.fail(error);
            return;
        }
        callback.success(result);
    }
}
