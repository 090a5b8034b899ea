package com.dc.angry.utils.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dc.admonitor.sdk.utils.Tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device facts and the SDK's own device id. The id is chosen once, stored under "deviceId" and
 * "deviceType" in the preferences file dc_angry_device_util, and that stored id is kept from then
 * on. In mainland China no identifier is read from the system until preGetDeviceInfo marks the
 * privacy consent.
 */
public class DeviceUtil {
    private static final String TAG = "DeviceUtil";

    private static final String PREFS_NAME = "dc_angry_device_util";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_DEVICE_TYPE = "deviceType";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_GAME_REGION_ID = "dcGameRegionId";
    private static final String LONGE9_JSON = "longe9.json";

    private static volatile boolean sIsChineseMainland = false;
    private static volatile boolean sIsDeviceInfoReady = false;
    private static volatile boolean sIsReadDeviceIdFromOldSdkLogic = false;
    // Null until the id is first asked for in this process.
    private static Boolean sIsDeviceIdFromCache = null;

    private DeviceUtil() {
    }

    public static void setChineseMainland(boolean isChineseMainland) {
        sIsChineseMainland = isChineseMainland;
    }

    /**
     * Old-SDK apps put the IMEI first in the id choice, as the old SDK did.
     */
    public static void setIsReadDeviceIdFromOldSdkLogic(boolean isReadFromOldSdk) {
        sIsReadDeviceIdFromOldSdkLogic = isReadFromOldSdk;
    }

    /**
     * 预加载设备基础信息: called once the privacy consent is given, it lifts the mainland gate and
     * settles the device id.
     */
    public static void preGetDeviceInfo() {
        sIsDeviceInfoReady = true;
        getDeviceId();
    }

    private static boolean canReadDeviceInfo() {
        return !sIsChineseMainland || sIsDeviceInfoReady;
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored id if there is one. Otherwise IMEI (old-SDK logic only), then the Android ID
     * unless it is dirty, then a random uuid without dashes; the choice is stored. Gives "" in
     * mainland China before consent, and then nothing is stored.
     */
    public static synchronized String getDeviceId() {
        SharedPreferences sp = prefs();
        String deviceId = sp.getString(KEY_DEVICE_ID, "");
        if (!TextUtils.isEmpty(deviceId)) {
            if (sIsDeviceIdFromCache == null) {
                sIsDeviceIdFromCache = true;
            }
            return deviceId;
        }
        if (!canReadDeviceInfo()) {
            return "";
        }
        String type;
        String imei = sIsReadDeviceIdFromOldSdkLogic ? getIMEI() : "";
        String androidId = getAndroidID();
        if (!StringUtils.isDirtyDeviceId(imei)) {
            deviceId = imei;
            type = "imei";
        } else if (!StringUtils.isDirtyDeviceId(androidId)) {
            deviceId = androidId;
            type = "android_id";
        } else {
            deviceId = getRandomId().replace("-", "");
            type = "uuid";
        }
        saveDeviceId(deviceId, type);
        sIsDeviceIdFromCache = false;
        return deviceId;
    }

    public static synchronized String getDeviceIdType() {
        getDeviceId();
        return prefs().getString(KEY_DEVICE_TYPE, "");
    }

    /**
     * True when the id was already stored before this process first asked for it, or was handed
     * in by cacheDeviceId.
     */
    public static synchronized boolean isDeviceIdFromCache() {
        getDeviceId();
        return Boolean.TRUE.equals(sIsDeviceIdFromCache);
    }

    /**
     * Stores an id found elsewhere (the old SDK's cache). Without force a stored id is kept.
     */
    public static synchronized void cacheDeviceId(String deviceId, String deviceType, boolean force) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (!force && !TextUtils.isEmpty(prefs().getString(KEY_DEVICE_ID, ""))) {
            return;
        }
        saveDeviceId(deviceId, deviceType);
        sIsDeviceIdFromCache = true;
    }

    /**
     * 模拟设备号: the given id replaces the stored one with the type "mock"; an empty id clears the
     * stored id so that the next call chooses again.
     */
    public static synchronized void mockADeviceId(String mockId) {
        if (TextUtils.isEmpty(mockId)) {
            prefs().edit().remove(KEY_DEVICE_ID).remove(KEY_DEVICE_TYPE).commit();
        } else {
            saveDeviceId(mockId, "mock");
        }
        sIsDeviceIdFromCache = false;
    }

    private static void saveDeviceId(String deviceId, String deviceType) {
        prefs().edit()
                .putString(KEY_DEVICE_ID, deviceId)
                .putString(KEY_DEVICE_TYPE, deviceType == null ? "" : deviceType)
                .commit();
    }

    public static String getIMEI() {
        if (!canReadDeviceInfo()) {
            return "";
        }
        String imei = "";
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return imei;
        }
        try {
            imei = tm.getImei();
        } catch (Throwable e) {
            Log.w(TAG, "getImei failed: " + e);
        }
        // A value of only zeros counts as missing.
        if (TextUtils.isEmpty(imei) || imei.replace("0", "").trim().isEmpty()) {
            try {
                imei = tm.getDeviceId();
            } catch (Throwable e) {
                Log.w(TAG, "getDeviceId failed: " + e);
            }
        }
        return imei == null ? "" : imei;
    }

    public static String getAndroidID() {
        if (!canReadDeviceInfo()) {
            return "";
        }
        try {
            String androidId = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
            return androidId == null ? "" : androidId;
        } catch (Throwable e) {
            Log.w(TAG, "getAndroidID failed: " + e);
            return "";
        }
    }

    public static String getMacAddress() {
        if (!canReadDeviceInfo()) {
            return "";
        }
        return Tools.getMac();
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    /**
     * A new random uuid (with dashes) on each call.
     */
    public static String getRandomId() {
        return UUID.randomUUID().toString();
    }

    /**
     * A random uuid made once per installation and kept; it identifies no hardware, so it is
     * given before consent too.
     */
    public static synchronized String getUUID() {
        SharedPreferences sp = prefs();
        String uuid = sp.getString(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = getRandomId();
            sp.edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }

    public static long getStackThreadId() {
        return Thread.currentThread().getId();
    }

    /**
     * 1 on an emulator, 0 on a device, -1 when the build facts can't be read.
     */
    public static int isEmulator() {
        try {
            String fingerprint = Build.FINGERPRINT;
            String model = Build.MODEL;
            String hardware = Build.HARDWARE;
            boolean emulator = fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                    || model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for")
                    || Build.MANUFACTURER.contains("Genymotion") || hardware.contains("goldfish") || hardware.contains("ranchu")
                    || Build.PRODUCT.startsWith("sdk") || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
            return emulator ? 1 : 0;
        } catch (Throwable e) {
            return -1;
        }
    }

    public static boolean isDeviceRooted() {
        String[] dirs = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sbin/", "/vendor/bin/", "/su/bin/",
                "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
        for (String dir : dirs) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The whole asset as UTF-8 text, or "" when it can't be read.
     */
    public static String readAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(FileIOUtils.readBytes(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.w(TAG, "readAssets " + fileName + " failed: " + e);
            return "";
        }
    }

    /**
     * A value of the asset common_config.json (engineType, engineVersion), or "".
     */
    public static String getEngineInfo(String key) {
        try {
            String value = JSONObject.parseObject(readAssets(Utils.getApp(), "common_config.json")).getString(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Device facts sent with an order.
     */
    public static JSONObject packetDeviceInfo() {
        JSONObject info = new JSONObject();
        info.put("device_id", getDeviceId());
        info.put("device_id_type", getDeviceIdType());
        info.put("device_model", getModel());
        info.put("device_brand", Build.BRAND);
        info.put("device_os", "android");
        info.put("os_version", Build.VERSION.RELEASE);
        return info;
    }

    private static File getLonge9Json() {
        return new File(Utils.getApp().getApplicationInfo().dataDir + File.separator + "app_data", LONGE9_JSON);
    }

    /**
     * The text of app_data/longe9.json, the engine-side login cache, or "" when there is none.
     */
    public static synchronized String readInfoFromLong9Json() {
        File file = getLonge9Json();
        return file.isFile() ? FileIOUtils.readFile2String(file) : "";
    }

    /**
     * Writes the last login into app_data/longe9.json: thirdUid, loginPlatform and isThird (1 after
     * a third-party or account login, 0 after a device login). Other keys of the file stay.
     */
    public static synchronized void cacheLoginInfoToLong9Json(String uid, String loginPlatform, int isThird) {
        File file = getLonge9Json();
        JSONObject json = null;
        try {
            json = JSONObject.parseObject(readInfoFromLong9Json());
        } catch (Exception e) {
            Log.w(TAG, "longe9.json is no JSON, rewritten: " + e);
        }
        if (json == null) {
            json = new JSONObject();
        }
        json.put("thirdUid", uid);
        json.put("loginPlatform", loginPlatform);
        json.put("isThird", isThird);
        FileIOUtils.createOrExistsFile(file.getAbsolutePath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.w(TAG, "cacheLoginInfoToLong9Json failed: " + e);
        }
    }

    /**
     * The game region id, -1 when none is set.
     */
    public static int getGameRegionId() {
        return prefs().getInt(KEY_GAME_REGION_ID, -1);
    }

    public static void putGameRegionId(int regionId) {
        prefs().edit().putInt(KEY_GAME_REGION_ID, regionId).apply();
    }
}
