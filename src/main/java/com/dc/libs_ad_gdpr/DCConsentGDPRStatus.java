package com.dc.libs_ad_gdpr;

/**
 * The user's answer to the consent dialog. Lua receives the ordinal, so the order is fixed:
 * 0 not asked yet, 1 non-personalized ads, 2 personalized ads.
 */
public enum DCConsentGDPRStatus {
    DCGDPR_UNKNOWN,
    DCGDPR_NON_PERSONAL,
    DCGDPR_PERSONAL
}
