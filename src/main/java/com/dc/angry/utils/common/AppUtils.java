package com.dc.angry.utils.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

/**
 * Facts about this app and other installed ones, and leaving or restarting the app.
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * Null when the package is not installed.
     */
    public static PackageInfo getPackageInfo(String packageName) {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppInstalled(String packageName) {
        return getPackageInfo(packageName) != null;
    }

    /**
     * "" when the version can't be read.
     */
    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo(Utils.getApp().getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * -1 when the version can't be read.
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode() {
        PackageInfo info = getPackageInfo(Utils.getApp().getPackageName());
        return info == null ? -1 : info.versionCode;
    }

    public static boolean isAppDebug() {
        ApplicationInfo info = Utils.getApp().getApplicationInfo();
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * From Android 13 on a receiver must say whether other apps may reach it; it stays reachable
     * as it was before.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }

    /**
     * Finishes every live activity and ends the process.
     */
    public static void exitApp() {
        for (Activity activity : Utils.getActivities()) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * Starts the launcher activity in a fresh task, then ends this process when asked to.
     */
    public static void relaunchApp(boolean isKillProcess) {
        Context app = Utils.getApp();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
        if (isKillProcess) {
            Process.killProcess(Process.myPid());
        }
    }
}
