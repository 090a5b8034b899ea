// Stand-in for the TradPlus ads SDK (outside SDK, not served): the custom segment values, kept per placement.
package com.tradplus.ads.base.util;

import java.util.HashMap;
import java.util.Map;

public final class SegmentUtils {
    private static final Map<String, Map<String, String>> maps = new HashMap<>();

    private SegmentUtils() {
    }

    public static synchronized void initCustomMap(Map<String, String> customMap) {
        maps.put("", new HashMap<>(customMap));
    }

    public static synchronized void initPlacementCustomMap(String placementId, Map<String, String> customMap) {
        maps.put(placementId, new HashMap<>(customMap));
    }
}
