package com.dc.angry.utils.common;

import android.os.Environment;
import android.os.StatFs;

/**
 * The shared external storage as Environment reports it.
 */
public class SDCardUtils {

    private SDCardUtils() {
    }

    public static boolean isSDCardEnableByEnvironment() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * "" when the storage is not mounted.
     */
    public static String getSDCardPathByEnvironment() {
        if (!isSDCardEnableByEnvironment()) {
            return "";
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * True when the mounted storage has at least the given number of bytes free.
     */
    public static boolean isSDCardEnough(long size) {
        if (!isSDCardEnableByEnvironment()) {
            return false;
        }
        try {
            return new StatFs(getSDCardPathByEnvironment()).getAvailableBytes() >= size;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
