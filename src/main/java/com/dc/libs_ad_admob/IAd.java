package com.dc.libs_ad_admob;

/**
 * A mediation network's privacy settings and lifecycle hooks, as AdMobManager passes them on.
 */
public interface IAd {
    void onPause();

    void onResume();

    void setHasUserConsent(boolean hasUserConsent);

    void setIsAgeRestrictedUser(boolean isAgeRestrictedUser);
}
