package com.dc.plugin_extra_antiaddiction.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Scales sizes of the 720 x 1280 design to the game's display: widths along the short side,
 * heights along the long side, whatever the orientation. getInstance(activity) measures the
 * display the first time.
 */
public class UIUtils {

    private static final float STANDARD_WIDTH = 720f;
    private static final float STANDARD_HEIGHT = 1280f;

    private static UIUtils instance;

    private final float displayWidth;
    private final float displayHeight;

    private UIUtils(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        displayWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        displayHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static UIUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new UIUtils(activity);
        }
        return instance;
    }

    public int getWidth(int value) {
        return Math.round(value * displayWidth / STANDARD_WIDTH);
    }

    public int getHeight(int value) {
        return Math.round(value * displayHeight / STANDARD_HEIGHT);
    }
}
