// Stand-in for Google sign-in (outside SDK, not served): no Google account service is reachable, so silent sign-in fails as unavailable, and the sign-in screen (internal.SignInHubActivity) answers declined.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return new Task<>(null, new ApiException(CommonStatusCodes.API_NOT_CONNECTED, "Google sign-in is unavailable"));
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class);
    }

    public Task<Void> signOut() {
        return new Task<>(null, null);
    }
}
