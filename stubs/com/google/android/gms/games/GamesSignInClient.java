// Stand-in for Play Games Services v2 (outside SDK, not served): no player is signed in and no Play Games account is reachable, so a sign-in answers as one the player declined and server access is refused for want of a signed-in player.
package com.google.android.gms.games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

public class GamesSignInClient {

    GamesSignInClient() {
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return new Task<>(new AuthenticationResult(false), null);
    }

    public Task<AuthenticationResult> signIn() {
        return new Task<>(new AuthenticationResult(false), null);
    }

    public Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken) {
        return new Task<>(null, new ApiException(CommonStatusCodes.SIGN_IN_REQUIRED, "No player is signed in to Play Games"));
    }
}
