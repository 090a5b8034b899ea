/*
 * Process-wide singleton holding device and app details: package, locale country, brand, model, OS
 * release, advertising ID, TradPlus dId, screen type and a debug flag. The constructor fills most
 * fields at once but starts two background threads, one for the advertising ID and one for the
 * network type. Right after creation, advertisingId may still be null and getNetworkCode may still
 * return 0. getInstance(Context) must run before the no-argument getInstance, which returns null
 * until then.
 */
package com.elrolix.guard.sdk.device;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.tradplus.ads.base.TradPlus;
import com.tradplus.ads.common.AdvertisingIdClient;

import java.io.File;

public class DeviceInfo {
    /**
     * Name of the file whose presence turns on debugMode. It is checked only once, in the
     * constructor.
     */
    private final String debugFlagName = "tp_debug_mode.flag";
    public String packageName;// 包名
    public String country;// 国家
    public String brand;// 品牌
    public String model;// 手机型号
    public String osVersion;// platform version
    public String advertisingId;// Google Advertising ID (GAID)
    public String dId;
    public String sdkVersion;// SDK版本
    public String serverAddress = "10.0.1.1";
    public boolean debugMode;
    public String mode = "1";
    public String screenType;
    /**
     * volatile so the double-checked locking in getInstance(Context) publishes a fully built
     * object.
     */
    private static volatile DeviceInfo instance;
    private final ConnectivityManager connectivityManager;
    /**
     * Written by the network thread and read by callers on other threads, hence volatile. It
     * starts at 0, which getNetworkCode maps to 0.
     */
    private volatile int networkType = 0;

    public interface NetworkTypeCallback {
        void onNetworkType(int type);
    }

    private DeviceInfo(final Context context) {
        packageName = context.getPackageName();

        Configuration cfg = context.getResources().getConfiguration();
        country = cfg.locale.getCountry();
        brand = Build.BRAND;
        model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;

        String tpPath;

        // The public Downloads folder is used when external storage is mounted or not removable,
        // otherwise the app cache folder. For example, the flag is looked for at
        // <Downloads>/tp_debug_mode.flag.
        boolean isExternalStorageWritable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable();

        if (isExternalStorageWritable) {
            tpPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        } else {
            tpPath = context.getCacheDir().getPath();
        }

        File debugFlag = new File(tpPath + File.separator + debugFlagName);

        debugMode = debugFlag.exists();

        dId = TradPlus.getDId();
        // The size bits of screenLayout are compared with 3. Large (3) and xlarge (4) screens give
        // "2", and smaller or undefined sizes give "1".
        screenType = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3) ? "2" : "1";

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on its own thread. A failure is swallowed and leaves advertisingId
                    // null. When limit ad tracking is on, the ID is replaced with an empty string.
                    AdvertisingIdClient.AdInfo adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    advertisingId = adInfo.getId();
                    if (adInfo.isLimitAdTrackingEnabled()) {
                        advertisingId = "";
                    }
                } catch (Throwable ignored) {
                }
            }
        }).start();

        // Must be assigned before getNetworkType starts its thread, which reads
        // connectivityManager.
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        getNetworkType(context.getApplicationContext(), new NetworkTypeCallback() {
            @Override
            public void onNetworkType(int type) {
                networkType = type;
            }
        });

        sdkVersion = "1.0.3";
    }

    public static DeviceInfo getInstance() {
        return instance;
    }

    public static DeviceInfo getInstance(Context context) {
        // Double-checked locking means only the first call's context is used. Later calls ignore
        // their argument.
        if (null == instance) {
            synchronized (DeviceInfo.class) {
                if (null == instance) {
                    instance = new DeviceInfo(context);
                }
            }
        }

        return instance;
    }

    // Maps the detected network type to a connection type code
    public final int getNetworkCode() {
        // Traced values: WiFi is stored as -101 and returns 2. No usable connection is -1 and
        // returns -1. A connection of another type, or no result yet, is 0 and returns 0. Mobile
        // types come from TelephonyManager: 13 returns 6, 20 returns 7, 1, 2, 4, 7 and 11 return
        // 4, and any other value, such as 3, returns 5.
        switch (networkType) {
            case -101:
                return 2;

            case 0:
                return 0;

            case -1:
                return -1;

            case 20: // NR
                return 7;

            case 1: // GPRS
            case 2: // EDGE
            case 4: // CDMA
            case 7: // 1xRTT
            case 11: // IDEN
                return 4;

            case 13: // LTE
                return 6;

            default:
                return 5;
        }
    }

    private void getNetworkType(final Context context, final NetworkTypeCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int type;

                try {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                    // No active network, or one that is not available or not connected, is stored
                    // as -1.
                    if (networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnected()) {
                        type = -1;
                    } else {
                        switch (networkInfo.getType()) {
                            case ConnectivityManager.TYPE_WIFI:
                                type = -101;
                                break;

                            case ConnectivityManager.TYPE_MOBILE:
                                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                // If this or anything else in the block throws, for example with a
                                // SecurityException, the catch skips the callback and networkType
                                // stays 0.
                                type = tm.getNetworkType();
                                break;

                            default:
                                type = 0;
                                break;
                        }
                    }
                    if (null != callback) {
                        callback.onNetworkType(type);
                    }
                } catch (Throwable ignored) {
                }
            }
        }).start();
    }
}
