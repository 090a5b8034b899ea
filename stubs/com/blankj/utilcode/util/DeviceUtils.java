// Replacement for blankj utilcode (not served): DeviceUtils.isDeviceRooted, handed on to the SDK's own DeviceUtil.
package com.blankj.utilcode.util;

import com.dc.angry.utils.common.DeviceUtil;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isDeviceRooted() {
        return DeviceUtil.isDeviceRooted();
    }
}
