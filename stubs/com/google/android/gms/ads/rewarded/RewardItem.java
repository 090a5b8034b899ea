// Stand-in for Google Mobile Ads (outside SDK, not served): the reward a rewarded ad gives.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
