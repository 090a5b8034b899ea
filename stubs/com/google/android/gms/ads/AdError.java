// Stand-in for Google Mobile Ads (outside SDK, not served): why an ad failed.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "Code: " + code + ", Message: " + message;
    }
}
