package com.dc.angry.utils.common;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Scales sizes from the portrait design draft (720 x 1280 units) to this display. The display
 * size is kept portrait-wise too: sDisplayMetricsWidth is the short side and
 * sDisplayMetricsHeight the long side, whatever the current orientation.
 */
public class UIUtils {

    private static final float STANDARD_WIDTH = 720f;
    private static final float STANDARD_HEIGHT = 1280f;

    public static float sDisplayMetricsWidth;
    public static float sDisplayMetricsHeight;

    private static final UIUtils sUIUtils = new UIUtils();

    static {
        measure();
    }

    private UIUtils() {
    }

    public static UIUtils getUIUtils() {
        measure();
        return sUIUtils;
    }

    private static void measure() {
        Application app = Utils.getApp();
        if (app == null) {
            return;
        }
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        sDisplayMetricsWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        sDisplayMetricsHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Design units along the short side in pixels, e.g. 360 gives half the short side.
     */
    public int getWidth(int width) {
        return Math.round(width * sDisplayMetricsWidth / STANDARD_WIDTH);
    }

    /**
     * Design units along the long side in pixels.
     */
    public int getHeight(int height) {
        return Math.round(height * sDisplayMetricsHeight / STANDARD_HEIGHT);
    }
}
