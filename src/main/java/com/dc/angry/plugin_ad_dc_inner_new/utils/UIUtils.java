package com.dc.angry.plugin_ad_dc_inner_new.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Scales sizes of the 750 x 1334 design to the display. getInstance(context) measures the display
 * once; the ad screens call it before they size their views.
 */
public class UIUtils {

    private static final float STANDARD_WIDTH = 750f;
    private static final float STANDARD_HEIGHT = 1334f;

    private static UIUtils instance;

    private final float displayWidth;
    private final float displayHeight;

    private UIUtils(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;
    }

    public static UIUtils getInstance(Context context) {
        if (instance == null) {
            instance = new UIUtils(context);
        }
        return instance;
    }

    public static UIUtils getUIUtils() {
        return instance;
    }

    public int getWidth(int value) {
        return Math.round(value * displayWidth / STANDARD_WIDTH);
    }

    public int getHeight(int value) {
        return Math.round(value * displayHeight / STANDARD_HEIGHT);
    }
}
