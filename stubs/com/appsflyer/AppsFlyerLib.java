// Stand-in for AppsFlyer (outside SDK, not served): events are logged instead of sent, and with no attribution server reachable start reports a conversion-data failure.
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String devKey;
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.devKey = devKey;
        this.conversionListener = conversionListener;
    }

    public synchronized void start(Context context) {
        final AppsFlyerConversionListener l = conversionListener;
        final String message = devKey == null ? "init was not called" : "attribution server not reachable";
        Log.i(TAG, "start " + context.getPackageName() + ": " + message);
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onConversionDataFail(message));
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i(TAG, "event " + eventName + " " + eventValues);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        logEvent(context, eventName, eventValues);
    }

    public void updateServerUninstallToken(Context context, String token) {
        Log.i(TAG, "uninstall token " + token);
    }
}
