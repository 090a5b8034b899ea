// Stand-in for Google sign-in (outside SDK, not served): a signed-in account; the stand-in never signs one in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;

    GoogleSignInAccount(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
