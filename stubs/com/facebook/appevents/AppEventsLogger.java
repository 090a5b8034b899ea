// Stand-in for Facebook app events (outside SDK, not served): writes each event to the log instead of sending it.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";
    private final String packageName;

    private AppEventsLogger(Context context) {
        packageName = context.getPackageName();
    }

    public static void activateApp(Application application) {
        Log.i(TAG, "activateApp " + application.getPackageName());
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName) {
        Log.i(TAG, packageName + " event " + eventName);
    }

    public void logEvent(String eventName, double valueToSum) {
        Log.i(TAG, packageName + " event " + eventName + " value " + valueToSum);
    }
}
