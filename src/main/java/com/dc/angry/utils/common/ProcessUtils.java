package com.dc.angry.utils.common;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

public class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * The name of this process, from /proc/self/cmdline before Android 9.
     */
    private static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            String cmdline = new String(FileIOUtils.readBytes(in), StandardCharsets.UTF_8);
            int end = cmdline.indexOf('\0');
            return (end < 0 ? cmdline : cmdline.substring(0, end)).trim();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True in the process named after the package; also when the name can't be told.
     */
    public static boolean isMainProcess() {
        String processName = getCurrentProcessName();
        return TextUtils.isEmpty(processName) || processName.equals(Utils.getApp().getPackageName());
    }

    /**
     * From Android 9 on, WebViews of two processes may not share one data directory: a process
     * other than the main one gets its own, named after the process.
     */
    public static void compatWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !isMainProcess()) {
            String processName = getCurrentProcessName();
            WebView.setDataDirectorySuffix(processName.substring(processName.lastIndexOf(':') + 1));
        }
    }
}
