package com.dc.angry.abstraction.abs.exception;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dc.angry.abstraction.InjectSer;
import com.dc.angry.abstraction.InjectUtil;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.internal.IGameInfoCacheService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.utils.common.UIHandler;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CrashLogAdditive {

    public static final String KEY_DEVICE_ID = "Device id";
    public static final String KEY_APP_KEY = "App key";
    public static final String KEY_USER_ID = "User id";
    public static final String KEY_ROLE_ID = "Role id";
    public static final String KEY_SDK_VERSION = "Sdk version";
    public static final String KEY_DEVICE_MODEL = "Device model";
    public static final String KEY_DEVICE_BRAND = "Device brand";
    public static final String KEY_OS_VERSION = "Os version";
    public static final String KEY_RUNNING_TIME = "Running time";
    public static final String KEY_CRASH_TIME = "Crash time";

    private static final CrashLogAdditive INSTANCE = new CrashLogAdditive();

    @InjectSer
    public IDeviceService mDeviceService;
    @InjectSer
    public IUserService mUserService;
    @InjectSer
    public IPackageService mPackageService;
    @InjectSer
    public IGameInfoCacheService mGameInfoCacheService;

    private final Map<String, String> mErrorArgs = new HashMap<>();
    /**
     * Captured when the singleton is created at class load, so "Running time" is measured from
     * that moment.
     */
    private final long appStartTime = SystemClock.elapsedRealtime();

    private CrashLogAdditive() {

    }

    private void addDefaultCrashParam() {
        // Values are gathered off the calling thread, so a null injected service throws there, not
        // in inject().
        UIHandler.INSTANCE.runOnSubThread(() -> {
            putParam(KEY_DEVICE_ID, mDeviceService.getDcDeviceId());
            putParam(KEY_APP_KEY, mPackageService.getAppKey());
            putParam(KEY_USER_ID, mUserService.getUserId());
            putParam(KEY_SDK_VERSION, "3.2.11-rc.78");

            putParam(KEY_DEVICE_MODEL, Build.MODEL);
            putParam(KEY_DEVICE_BRAND, Build.BRAND);
            putParam(KEY_OS_VERSION, Build.VERSION.SDK_INT + "");


            IGameInfoCacheService roleCache = mGameInfoCacheService;
            // Role id is left out when the cache service or its cached role is absent.
            if (roleCache != null && roleCache.getCachedRoleInfo() != null) {
                putParam(KEY_ROLE_ID, roleCache.getCachedRoleInfo().roleId);
            }
        });
    }

    public static CrashLogAdditive getInstance() {
        return INSTANCE;
    }

    private void setupDefaultCrashHandle() {
        final Thread.UncaughtExceptionHandler originHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Chains to whatever handler was the default when this one was installed, so that handler
        // still runs.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            try {
                final String defaultMessage = e.getMessage();
                Field detailMessage = Throwable.class.getDeclaredField("detailMessage");
                detailMessage.setAccessible(true);
                // The message becomes: original message, "\n", one "key\t: value" line per entry,
                // then "Caused by". A null original message shows as "null". If reflection fails,
                // the exception is passed on unchanged.
                detailMessage.set(e, defaultMessage + "\n" + generateExtras() + "Caused by");
            } catch (Throwable ignore) {

            }
            if (originHandler != null) {
                originHandler.uncaughtException(t, e);
            }
        });
    }

    public synchronized String generateExtras() {
        final long currentTime = SystemClock.elapsedRealtime();

        // 补充信息
        putParam(KEY_RUNNING_TIME, (currentTime - appStartTime) + "ms");
        // Wall-clock epoch milliseconds, unlike the elapsed running time above.
        putParam(KEY_CRASH_TIME, System.currentTimeMillis() + "");

        StringBuilder builder = new StringBuilder();

        // Entries with an empty key or value are skipped. Each kept entry yields a line such as
        // "Running time\t: 1500ms\n".
        for (Map.Entry<String, String> entry : mErrorArgs.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            builder.append(entry.getKey());
            builder.append("\t: ");
            builder.append(entry.getValue());
            builder.append("\n");
        }
        return builder.toString();
    }

    public void inject() {
        // Services must be injected before the sub-thread task dereferences them.
        InjectUtil.Companion.inject(this);
        addDefaultCrashParam();
        // The handler is installed 200 ms later. A crash before then carries no extras.
        UIHandler.INSTANCE.postDelay(this::setupDefaultCrashHandle, 200L);
    }

    public synchronized void putParam(String key, String value) {
        mErrorArgs.put(key, value);
    }
}
