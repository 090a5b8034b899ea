// Replacement for blankj utilcode (not served): NetworkUtils.getNetworkType, handed on to the SDK's own NetworkUtils.
package com.blankj.utilcode.util;

public final class NetworkUtils {
    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    private NetworkUtils() {
    }

    public static NetworkType getNetworkType() {
        return NetworkType.valueOf(com.dc.angry.utils.common.NetworkUtils.getNetworkType().name());
    }
}
