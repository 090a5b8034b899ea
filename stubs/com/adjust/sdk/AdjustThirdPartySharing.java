// Stand-in for the Adjust SDK (outside SDK, not served): sharing with third parties, on, off or unchanged (null), with options per partner.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustThirdPartySharing {
    private final Boolean isEnabled;
    private final Map<String, Map<String, String>> granularOptions = new LinkedHashMap<>();

    public AdjustThirdPartySharing(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void addGranularOption(String partnerName, String key, String value) {
        granularOptions.computeIfAbsent(partnerName, partner -> new LinkedHashMap<>()).put(key, value);
    }

    @Override
    public String toString() {
        return "enabled " + isEnabled + " " + granularOptions;
    }
}
