// Stand-in for Google sign-in (outside SDK, not served): the status codes of a failed sign-in.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class GoogleSignInStatusCodes extends CommonStatusCodes {
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignInStatusCodes() {
    }

    /**
     * Names just four codes; the library names many more before the unknown text.
     */
    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case SIGN_IN_CANCELLED:
                return "SIGN_IN_CANCELLED";
            case SIGN_IN_REQUIRED:
                return "SIGN_IN_REQUIRED";
            case CANCELED:
                return "CANCELED";
            case API_NOT_CONNECTED:
                return "API_NOT_CONNECTED";
            default:
                return "unknown status code: " + statusCode;
        }
    }
}
