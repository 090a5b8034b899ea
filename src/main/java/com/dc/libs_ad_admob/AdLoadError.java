/*
 * Lists ad load outcomes, each with a fixed numeric code and reason text. SUCCESS has code -1 and
 * a null reason. Enum constants are single shared instances, so an AdError or ResponseInfo set
 * through the chained setters is seen by every holder of that constant until it is overwritten.
 */
package com.dc.libs_ad_admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;

public enum AdLoadError {
    SUCCESS(-1, null),
    INTERNAL_ERROR(0, "INTERNAL_ERROR"),
    INVALID_REQUEST(1, "INVALID_REQUEST"),
    NETWORK_ERROR(2, "NETWORK_ERROR"),
    NO_FILL(3, "NO_FILL"),
    TIMEOUT(100, "TIMEOUT"),
    @Deprecated
    PLACE_ID_MISSING(101, "placeId Missing"),
    UNKNOWN(102, "UNKNOWN"),
    PLUGIN_ERROR(103, "PLUGIN_ERROR"),
    REF_PARAM_ERROR(106, "REF_PARAM_ERROR"),
    TIMEOUT_PARAM_ERROR(107, "TIMEOUT_PARAM_ERROR")
    ;


    private final int mCode;
    private final String mReason;
    /**
     * Mutable and not reset, so a later load can read details left by an earlier one.
     */
    private AdError mAdError;
    private ResponseInfo mResponseInfo;

    AdLoadError(int id,String reason) {
        mCode = id;
        mReason = reason;
    }

    public int code() {
        return mCode;
    }

    public String reason() {
        return mReason;
    }

    public AdError adError() { return mAdError;}
    public AdLoadError setAdError(AdError adError) { mAdError = adError; return this;}

    public ResponseInfo responseInfo() { return mResponseInfo;}
    public AdLoadError setResponseInfo(ResponseInfo info) { mResponseInfo = info; return this;}
}
