// Stand-in for Google sign-in (outside SDK, not served): the client type that the game shell keeps a reference to.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
}
