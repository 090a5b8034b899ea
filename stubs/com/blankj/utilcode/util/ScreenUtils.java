// Replacement for blankj utilcode (not served): the full screen size in pixels in the current orientation.
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.dc.angry.utils.common.Utils;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    @SuppressWarnings("deprecation")
    private static Point realSize() {
        Point size = new Point();
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(size);
        return size;
    }

    public static int getScreenWidth() {
        return realSize().x;
    }

    public static int getScreenHeight() {
        return realSize().y;
    }
}
