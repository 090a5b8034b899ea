package com.dc.libs_ad_admob;

/**
 * The AdMob formats the manager can create.
 */
public enum AdMobAdType {
    INTERSTITIAL,
    REWARD
}
