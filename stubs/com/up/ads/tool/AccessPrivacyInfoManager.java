// Stand-in for UPAds (outside SDK, not served): the player's answer to the privacy question.
package com.up.ads.tool;

public class AccessPrivacyInfoManager {
    public enum UPAccessPrivacyInfoStatusEnum {
        UPAccessPrivacyInfoStatusAccepted,
        UPAccessPrivacyInfoStatusDefined
    }
}
