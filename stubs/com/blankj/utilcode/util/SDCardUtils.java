// Replacement for blankj utilcode (not served): the internal storage sizes, in bytes, from StatFs.
package com.blankj.utilcode.util;

import android.os.Environment;
import android.os.StatFs;

public final class SDCardUtils {
    private SDCardUtils() {
    }

    public static long getInternalTotalSize() {
        return new StatFs(Environment.getDataDirectory().getAbsolutePath()).getTotalBytes();
    }

    public static long getInternalAvailableSize() {
        return new StatFs(Environment.getDataDirectory().getAbsolutePath()).getAvailableBytes();
    }
}
