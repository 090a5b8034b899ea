package com.dc.angry.utils.common;

import android.text.TextUtils;
import android.util.Log;

import com.dc.angry.base.arch.tuple.Tuple2;

class OldSDKDeviceIdUtil {
    private static final String TAG = "OldSDKDeviceIdUtil";

    private static String getIMEI() {
        return DeviceUtil.getIMEI();
    }

    private static String getAndroidId() {
        return DeviceUtil.getAndroidID();
    }

    public OldSDKDeviceIdUtil() {
    }

    static public String getMac() {
        return "";
    }

    // Falls back from IMEI to Android ID, MAC and finally a random id, returning the id with its type
    public static Tuple2<String, String> getDeviceIdWithType() {
        // Sources are tried in priority order and the first one that passes returns at once, so a
        // device with an IMEI never reports its Android ID.
        String id = getIMEI();
        if (!TextUtils.isEmpty(id)) {
            return new Tuple2<>(id, "imei");
        }
        id = getAndroidId();
        // The Android ID is screened with StringUtils.isDirtyDeviceId instead of a plain emptiness
        // test.
        if (!StringUtils.isDirtyDeviceId(id)) {
            return new Tuple2<>(id, "android_id");
        }
        id = getMac();
        if (!TextUtils.isEmpty(id)) {
            return new Tuple2<>(id, "macAddress");
        }
        try {
            // Dashes are stripped from the random id; if the call throws, id keeps the value left
            // by getMac.
            id = DeviceUtil.getRandomId().replace("-", "");
        } catch (Exception e) {
            Log.e(TAG, "getDeviceId randomUUID failed. ");
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(id)) {
            return new Tuple2<>(id, "uuid");
        }
        // Reached when every source came back empty, so the type is null and the id is whatever
        // remained.
        return new Tuple2<>(id, null);
    }
}
