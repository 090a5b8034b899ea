// Stand-in for UPAds (outside SDK, not served): told what happens while a rewarded video is shown.
package com.up.ads.wrapper.video;

public interface UPRewardVideoAdListener {
    void onVideoAdDisplayed();

    void onVideoAdClicked();

    void onVideoAdClosed();

    void onVideoAdReward();

    void onVideoAdDontReward(String reason);
}
