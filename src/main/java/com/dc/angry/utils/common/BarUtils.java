package com.dc.angry.utils.common;

import android.app.Activity;
import android.view.View;

public class BarUtils {

    private static final int HIDE_NAV_FLAGS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private BarUtils() {
    }

    /**
     * Hides the navigation bar in sticky immersive mode (a swipe shows it for a moment), or shows
     * it again. Does nothing without an activity window.
     */
    @SuppressWarnings("deprecation")
    public static void setNavBarVisibility(Activity activity, boolean isVisible) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(isVisible ? flags & ~HIDE_NAV_FLAGS : flags | HIDE_NAV_FLAGS);
    }
}
