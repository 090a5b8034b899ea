/*
 * Keeps the gateway network-protection flag in a static field backed by PreferManager;
 * loadRemoteConfigFromLocal must run before mustProtectNetwork reflects a saved value, and
 * setProtectNetwork updates both.
 */
package com.dc.angry.abstraction.compat;

import com.dc.angry.utils.sp.PreferManager;

/**
 * 远程配置工具类
 */
public class RemoteCompatUtil {

    private static boolean sMustProtectNetwork = false;

    /**
     * 不需要实例化
     */
    private RemoteCompatUtil() {

    }

    /**
     * 从本地存储加载配置
     */
    public static void loadRemoteConfigFromLocal() {
        // A missing stored value falls back to false.
        sMustProtectNetwork = PreferManager.get("mustGatewayNetworkBeProtected", Boolean.FALSE);
    }

    /**
     * 设置是否需要对网络保护，并保存到本地
     */
    public static void setProtectNetwork(boolean require) {
        sMustProtectNetwork = require;
        PreferManager.set("mustGatewayNetworkBeProtected", sMustProtectNetwork);
    }

    /**
     * 是否需要保护网络
     */
    public static boolean mustProtectNetwork() {
        return sMustProtectNetwork;
    }
}
