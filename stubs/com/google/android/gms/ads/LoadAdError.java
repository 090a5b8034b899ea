// Stand-in for Google Mobile Ads (outside SDK, not served): why an ad failed to load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
