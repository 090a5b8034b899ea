/*
 * Holds the process's Application and a most-recent-first list of live activities, kept current by
 * lifecycle callbacks registered in init. getTopActivity walks the list from the front and returns
 * the first activity that is neither finishing nor destroyed. When init has not run, getApp finds
 * the Application by reflection and then calls init itself. Every access to the list locks the
 * list object, so reads from other threads see a consistent list.
 */
package com.dc.angry.utils.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds the Application for the static helpers of this package and keeps the stack of live
 * activities, the last resumed one on top.
 */
public class Utils {

    private static Application sApp;
    private static final LinkedList<Activity> sActivities = new LinkedList<>();

    private Utils() {
    }

    public static void init(Application app) {
        // Calling again with the same Application does nothing, so its callbacks are registered
        // only once. A different Application replaces sApp and registers another set of callbacks.
        if (app == null || sApp == app) {
            return;
        }
        sApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Moving an activity to the top on create as well as on resume puts a new activity
                // on top before it has resumed.
                toTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                toTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (sActivities) {
                    // Removing an activity here stops the static list from holding on to destroyed
                    // activities.
                    sActivities.remove(activity);
                }
            }
        });
    }

    /**
     * Before init the Application comes from the process's ActivityThread, so helpers used before
     * the SDK starts still get a context.
     */
    public static Application getApp() {
        if (sApp == null) {
            try {
                // ActivityThread.currentApplication is a hidden platform method, so it is reached
                // by reflection. If it gives null, sApp stays null and getApp returns null.
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    init((Application) app);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sApp;
    }

    static Activity getTopActivity() {
        synchronized (sActivities) {
            for (Activity activity : sActivities) {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
        }
        return null;
    }

    static List<Activity> getActivities() {
        synchronized (sActivities) {
            // Returns a copy, so callers can iterate it without holding the lock while the
            // callbacks change the list.
            return new LinkedList<>(sActivities);
        }
    }

    private static void toTop(Activity activity) {
        synchronized (sActivities) {
            // Removing before adding keeps each activity in the list at most once.
            sActivities.remove(activity);
            sActivities.addFirst(activity);
        }
    }
}
