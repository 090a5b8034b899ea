// Stand-in for AppsFlyer (outside SDK, not served): events are logged instead of sent, and with no attribution server reachable start reports a conversion-data failure and a deep link lookup that ends with a network error; the device's AppsFlyer id is made on the device, once.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import java.security.SecureRandom;
import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String devKey;
    private AppsFlyerConversionListener conversionListener;
    private DeepLinkListener deepLinkListener;
    private String host = "appsflyer.com";

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.devKey = devKey;
        this.conversionListener = conversionListener;
    }

    public synchronized void start(Context context) {
        final AppsFlyerConversionListener l = conversionListener;
        final DeepLinkListener d = deepLinkListener;
        final String message = devKey == null ? "init was not called" : host + " not reachable";
        Log.i(TAG, "start " + context.getPackageName() + ": " + message);
        Handler main = new Handler(Looper.getMainLooper());
        if (l != null) {
            main.post(() -> l.onConversionDataFail(message));
        }
        if (d != null) {
            main.post(() -> d.onDeepLinking(new DeepLinkResult(null, DeepLinkResult.Error.NETWORK)));
        }
    }

    public synchronized void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    /** The servers are reached under hostPrefix, then hostName. */
    public synchronized void setHost(String hostPrefix, String hostName) {
        host = hostPrefix + hostName;
    }

    /** Made on first use from the time and a random number, and kept in the app's preferences. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        synchronized (this) {
            String uid = preferences.getString("uid", null);
            if (uid == null) {
                uid = System.currentTimeMillis() + "-" + Math.abs(new SecureRandom().nextLong());
                preferences.edit().putString("uid", uid).apply();
            }
            return uid;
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
