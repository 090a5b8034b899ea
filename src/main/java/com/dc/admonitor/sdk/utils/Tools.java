/*
 * Collects device identity data for ad monitoring: a persistent device id taken from IMEI, Android
 * ID, MAC address or a random UUID, plus the user agent and an MD5 hex helper. getDeviceId is the
 * entry point. It calls the private lookups in order and caches the first non-empty result in
 * shared preferences, so later calls skip every hardware lookup.
 */
package com.dc.admonitor.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class Tools {
    private static final String TAG = Tools.class.getSimpleName();

    /**
     * 获取设备id
     */
    public static String getDeviceId(Context context) {
        // The cache lives in the private preferences file "DCDeviceId"; once a value is stored it
        // is returned on every later call, whichever source produced it.
        SharedPreferences sharedPreferences = context.getSharedPreferences("DCDeviceId", Context.MODE_PRIVATE);
        String deviceId = sharedPreferences.getString("deviceId", "");
        if (!"".equals(deviceId)) {
            return deviceId;
        }

        // Each fallback below stores both the id and a deviceType tag naming its source, then
        // commit() writes synchronously before the method returns.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        deviceId = getIMEI(context);
        if (!TextUtils.isEmpty(deviceId)) {
            editor.putString("deviceId", deviceId);
            editor.putString("deviceType", "imei");
            editor.commit();
            return deviceId;
        }

        deviceId = getAndroidId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            editor.putString("deviceId", deviceId);
            editor.putString("deviceType", "android_id");
            editor.commit();
            return deviceId;
        }

        deviceId = getMac();
        if (!TextUtils.isEmpty(deviceId)) {
            editor.putString("deviceId", deviceId);
            editor.putString("deviceType", "macAddress");
            editor.commit();
            return deviceId;
        }

        try {
            // A random UUID has 36 characters; removing its four hyphens leaves a 32-character hex
            // id.
            deviceId = UUID.randomUUID().toString().replace("-", "");
        } catch (Exception e) {
            Log.e(TAG, "getDeviceId randomUUID failed. ");
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(deviceId)) {
            editor.putString("deviceId", deviceId);
            editor.putString("deviceType", "uuid");
            editor.commit();
            return deviceId;
        }

        // Reached only when even the UUID step left deviceId empty, and that value is returned
        // without being cached.
        return deviceId;
    }

    /**
     * 手机的IMEI获取
     */
    private static String getIMEI(Context context) {
        String imei = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //8.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            try {
                imei = telephonyManager.getImei();
            } catch (Exception e) {
                Log.e(TAG, "getIMEI failed: ", e);
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Method method = telephonyManager.getClass().getDeclaredMethod("getImei");
                method.setAccessible(true);
                imei = (String) method.invoke(telephonyManager);

            } catch (Exception e) {
                Log.e(TAG, "getIMEI failed: ", e);
            }
        }


        // Falls back to getDeviceId when the result is empty or only zeros; for example
        // "000000000000000" becomes "" after replaceAll and so counts as missing. Failures such as
        // a missing phone permission are logged and leave imei unchanged.
        if (TextUtils.isEmpty(imei) || imei.replaceAll("0", "").trim().length() == 0) {
            try {
                imei = telephonyManager.getDeviceId();
            } catch (Exception e) {
                Log.e(TAG, "getIMEI failed: ", e);
            }
        }
        return imei;
    }


    /**
     * 手机的AndroidId
     */
    private static String getAndroidId(Context context) {
        String androidId = "";

        try {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Log.e(TAG, "getDeviceId getAndroidId failed. ");
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * 获取useragent
     */
    public static String getUseragent() {
        // System.getProperty returns null when the property is unset, so callers may receive null
        // here.
        return System.getProperty("http.agent");
    }

    /**
     * 获取mac 地址 。
     */
    public static String getMac() {
        String mac = "";
        StringBuffer macBuilder = new StringBuffer();

        try {
            // eth1 is tried before wlan0, and finding no interface or no hardware address yields
            // the empty string.
            NetworkInterface NIC = NetworkInterface.getByName("eth1");
            if (NIC == null) {
                NIC = NetworkInterface.getByName("wlan0");
            }
            if (NIC == null) {
                return mac;
            }
            byte[] macBytes = NIC.getHardwareAddress();
            if (macBytes == null) {
                return mac;
            }
            for (byte b : macBytes) {
                // Each byte becomes two uppercase hex digits plus a colon, then the trailing colon
                // is dropped, so bytes 0x0A and 0x1B give "0A:1B".
                macBuilder.append(String.format("%02X:", b));
            }
            if (macBuilder.length() > 0) {
                macBuilder.deleteCharAt(macBuilder.length() - 1);
            }
            mac = macBuilder.toString();
        } catch (SocketException e) {
            Log.e(TAG, "getDeviceId getMac failed. ");
            e.printStackTrace();
        }

        return mac;
    }

    /**
     * md5
     */
    public static String md5(String info) {
        // Null or empty input gives "" rather than a digest.
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() encodes with the platform default charset.
            byte[] bytes = md5.digest(info.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff stops sign extension, so byte -1 gives "ff" rather than
                // "ffffffff". Single-digit results are zero-padded, so 5 becomes "05", which keeps
                // the output at 32 lowercase hex characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMozillaAgent() {
        // Returns the four-letter text "null", not a null reference.
        return "null";
    }
}
