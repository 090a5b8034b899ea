/*
 * Compatibility checks for apps carried over from an older SDK. Membership in fixed app key lists
 * switches on a corona-id path or the old device-id reading. A retail ID of 50 remaps the app key
 * and retail ID by the manifest CHANNEL value, and a one-time copy moves the language setting into
 * a separate JSON file. The methods are independent static calls and keep no state here; their
 * effects go to DeviceUtil, the package service or the app data directory.
 */
package com.dc.angry.abstraction.compat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.utils.common.DeviceUtil;
import com.dc.angry.utils.common.Utils;
import com.dc.angry.utils.log.Agl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 旧版本兼容工具类
 */
public class OldSDKCompatUtil {

    /**
     * 需要兼容corona设备id的appKey列表
     */
    private static final String[] shouldCompatCoronaIdAppKeyList = new String[] {
        "YOUR_APP_KEY_1"
    };

    /**
     * 需要以旧逻辑读取设备id的appKey列表
     */
    private static final String[] shouldCompatDeviceIdAppKeyList = new String[] {
        "YOUR_APP_KEY_1",
        "YOUR_APP_KEY_2",
        "YOUR_APP_KEY_3",
        "YOUR_APP_KEY_4",
        "YOUR_APP_KEY_5",
        "YOUR_APP_KEY_6",
        "YOUR_APP_KEY_7",
        "YOUR_APP_KEY_8",
        "YOUR_APP_KEY_9"
    };

    /**
     * 需要兼容渠道的Retail ID
     */
    private static final String FLEXION_RETAILD_ID = "50";

    /**
     * Uses an exact, case-sensitive match against the list, so a null key never matches and yields
     * false; the result is only logged and returned.
     */
    public static boolean checkIfCompatCoronaDeviceId(String mAppKey) {
        for (String tmpAppKey : shouldCompatCoronaIdAppKeyList) {
            if (tmpAppKey.equals(mAppKey)) {
                Agl.d("compat >> compat corona id: true");
                return true;
            }
        }
        Agl.d("compat >> compat corona id: false");
        return false;
    }

    /**
     * 检查是否对用户设备id，以旧逻辑获取
     */
    public static void checkIfShouldCompatOldWayDeviceId(String mAppKey) {
        // Same exact-match rule as the corona check, stopping at the first hit.
        boolean performCompat = false;
        for (String key: shouldCompatDeviceIdAppKeyList) {
            if (key.equals(mAppKey)) {
                performCompat = true;
                break;
            }
        }
        if (performCompat) {
            Agl.d("compat >> read device id from old sdk: true");
            // The flag is only ever set to true here; a non-matching key leaves any earlier
            // setting unchanged.
            DeviceUtil.setIsReadDeviceIdFromOldSdkLogic(true);
        } else {
            Agl.d("compat >> read device id from old sdk: false");
        }
    }

    /**
     * 检查是否对不规范的渠道Retail ID需要兼容
     */
    public static void checkIfShouldCompatRetailId(String retailId,
                                                   IPackageInnerService packageKeeperService,
                                                   String appKey) {
        // Any other retail ID, including null, leaves the app key alone.
        if (!FLEXION_RETAILD_ID.equals(retailId)) {
            Agl.d("compat >> compat retail id: false");
            return;
        }
        try {
            ApplicationInfo appInfo = Utils.getApp().getPackageManager()
                    .getApplicationInfo(Utils.getApp().getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, which throws here and is
            // handled by the catch below.
            String channel = appInfo.metaData.getString("CHANNEL");
            if (null != channel) {
                // Example: app key "abc" with channel "amazon" becomes "abc_amazon" with retail ID
                // "152"; channels not in the switch cause no update.
                String newAppKey = appKey + "_" + channel;
                switch (channel) {
                    case "samsungapps":
                        packageKeeperService.updateAppKeyWithRetailId(newAppKey, "151");
                        break;
                    case "amazon":
                        packageKeeperService.updateAppKeyWithRetailId(newAppKey, "152");
                        break;
                    case "amazon3p":
                        packageKeeperService.updateAppKeyWithRetailId(newAppKey, "153");
                        break;
                }
            }
        } catch (Exception ex) {
            AKLogger.error("flexionChannelDSLConfig error: " + Log.getStackTraceString(ex));
            // Rethrown unchecked after logging, so a lookup failure aborts the caller instead of
            // continuing with the old key.
            throw new RuntimeException(ex);
        }
    }

    /**
     * 将longe9.json中的language写入longe9_wsy.json
     */
    public static void compatWsyLonge9JSONData(Context context) {
        File wsyJson = new File(context.getApplicationInfo().dataDir + File.separator + "app_data", "longe9_wsy.json");
        // Runs only while longe9_wsy.json is absent, so the language is copied once and later
        // changes are not carried over.
        if (!wsyJson.exists()) {
            File origin = new File(context.getApplicationInfo().dataDir + File.separator + "app_data", "longe9.json");
            if (origin.exists()) {
                // Content is read through DeviceUtil and must be non-empty to continue.
                String s = DeviceUtil.readInfoFromLong9Json();
                if (!TextUtils.isEmpty(s)) {
                    JSONObject originJson = null;
                    try {
                        originJson = JSONObject.parseObject(s);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (originJson != null) {
                        final String language = originJson.getString("language");
                        if (language != null) {
                            JSONObject longe9Wsy = new JSONObject();
                            // Only the language key is copied, so the new file holds a
                            // single-field object.
                            longe9Wsy.put("language", language);
                            try (FileOutputStream fos = new FileOutputStream(wsyJson)) {
                                fos.write(longe9Wsy.toJSONString().getBytes(StandardCharsets.UTF_8));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
