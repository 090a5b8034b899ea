// Stand-in for the VK SDK (outside SDK, not served): the answer of the login screen.
package com.vk.api.sdk.auth;

public interface VKAuthCallback {
    /** The failure code of a login that the user declined. */
    int AUTH_CANCELED = 1;

    void onLogin(VKAccessToken token);

    void onLoginFailed(int errorCode);
}
