/*
 * Lists the states an ad show can report: paid event, open success or failure, cancel, reward,
 * close with or without reward, and parameter, busy and invalid errors. Each constant is one
 * shared instance whose AdValue, AdError and ResponseInfo persist until a setter replaces them.
 */
package com.dc.libs_ad_admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;

public enum AdShowStatus {

    AD_PAID_EVENT,

    AD_OPEN_SUCCESS,

    AD_OPEN_FAIL,

    AD_CANCEL_WATCH,

    AD_REWARD_EARN,

    AD_CLOSE_WITH_REWARD,

    AD_CLOSE_WITHOUT_REWARD,

    AD_PARAM_ERROR,

    AD_BUSY,

    AD_INVALID,
    ;

    private AdValue mAdValue;
    private AdError mAdError;
    private ResponseInfo mResponseInfo;

    public AdValue adValue() { return mAdValue;}
    public AdShowStatus setAdValue(AdValue adValue) { mAdValue = adValue; return this;}

    public AdError adError() { return mAdError;}
    public AdShowStatus setAdError(AdError adError) { mAdError = adError; return this;}

    public ResponseInfo responseInfo() { return mResponseInfo;}
    public AdShowStatus setResponseInfo(ResponseInfo info) { mResponseInfo = info; return this;}
}
