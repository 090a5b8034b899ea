// Stand-in for UPAds (outside SDK, not served): told how loading a rewarded video ended.
package com.up.ads.wrapper.video;

public interface UPRewardVideoLoadCallback {
    void onLoadSuccessed();

    void onLoadFailed();
}
