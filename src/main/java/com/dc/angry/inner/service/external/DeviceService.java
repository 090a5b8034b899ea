/*
 * Supplies device, locale, identifier, memory, audio, clipboard, permission and exit services to
 * the rest of the SDK, driven by a load-then-start lifecycle. onServiceLoad stores the Config,
 * sets the mainland flag and prepares a deferred cutout action. onServiceStart loads the GDPR
 * region table on a background thread, runs that action, reads the stored consent flag and listens
 * for battery changes. Outside mainland China, or once consent is stored, it also fires the
 * agreement event itself on the first onCreate. Identifier getters return "" while the install is
 * mainland and consent is false, so onServiceLoad must run before any of them.
 */
package com.dc.angry.inner.service.external;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Debug;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.abstraction.compat.OldSDKCompatUtil;
import com.dc.angry.api.interfaces.IExitMonitor;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IAdjustMonitor;
import com.dc.angry.api.service.external.IAppsFlyer;
import com.dc.angry.api.service.external.IBigDataMonitorService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IMsaMdidService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IDeviceInnerService;
import com.dc.angry.api.service.internal.IDevicePushInnerService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.apt.ano.ServiceProviders;
import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.arch.func.Func0;
import com.dc.angry.base.arch.func.Func1;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.task.IAwait;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.base.task.api.IDisposable;
import com.dc.angry.utils.common.AppUtils;
import com.dc.angry.utils.common.BarUtils;
import com.dc.angry.utils.common.ClipboardUtils;
import com.dc.angry.utils.common.DeviceUtil;
import com.dc.angry.utils.common.FileUtils;
import com.dc.angry.utils.common.NetworkUtils;
import com.dc.angry.utils.common.PermissionUtils;
import com.dc.angry.utils.common.SDCardUtils;
import com.dc.angry.utils.common.StringUtils;
import com.dc.angry.utils.common.UIHandler;
import com.dc.angry.utils.common.Utils;
import com.dc.angry.utils.log.Agl;
import com.dc.angry.utils.sp.PreferManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

/**
 * Declared as the provider for both IDeviceService and IDeviceInnerService.
 */
@ServiceProviders({@ServiceProvider(IDeviceService.class), @ServiceProvider(IDeviceInnerService.class)})
public class DeviceService implements IDeviceService, IDeviceInnerService, IServiceLifecycle<DeviceService.Config> {
    // Preference key that getAaid sets once a non-empty advertising id has been reported through
    // the big-data monitor.
    public static final String AAID_IS_SEND = "aaid_is_send";

    // Collaborators not assigned in this class; msaMdidService, mAppsFlyer, mAdjustMonitor and
    // devicePushInnerService are null-checked before use, so when one is missing the caller gets
    // an empty result or the step is skipped.
    IAndroidService androidService;
    IMsaMdidService msaMdidService;
    IAppsFlyer mAppsFlyer;
    IAdjustMonitor mAdjustMonitor;
    IPackageService mPackageService;
    IBigDataMonitorService mBigDataMonitorService;
    IDevicePushInnerService devicePushInnerService;
    // Set by registerExitMonitor and cleared by unregisterExitMonitor; exit() and provideExitUI()
    // consult it.
    private IExitMonitor mExitMonitor;
    // Starts as config.careExit in onServiceLoad and is reset to false by exit() just before the
    // app is shut down.
    private boolean mCareAboutExit;

    // Upper-cased country code mapped to a flag string, where "1" means GDPR applies; filled on a
    // background thread in onServiceStart, so a lookup before loading finishes sees no entry and
    // is treated as requiring consent.
    private final Map<String, String> GDPRRegionMap = new HashMap<>();
    // Battery fraction from 0 to 1, updated by the battery broadcast receiver; reads 1.0 until the
    // first broadcast arrives.
    private float powerScale = 1.0f;
    private String clientIp;//客户端IP
    // Only stored when the app key passes the compat check in setEngineDeviceId.
    private String mEngineDeviceId;
    // Stays null until setVirtualRetailId receives a non-empty value.
    private String virtualRetailId;
    /**
     * 是否适配了刘海屏
     */
    private boolean isAdapted = false;
    // Cached advertising id; null means no fetch has set it yet, so getAaid does the lookup.
    private String googleId = null;
    // Built in onServiceLoad and run in onServiceStart, so the onCreate subscription happens at
    // start time.
    private Action0 onStartAction;
    private Config config;
    // Looks up a fixed safe area by device model; after onServiceLoad it is never null and returns
    // null for models with no entry.
    private Func1<SafeRectArea, String> specialScreenMappings;


    // Settings read from JSON through the JSONCreator constructor; mappings may be absent, and
    // onServiceLoad handles that.
    public static class Config {
        private final boolean isChineseMainland;
        private final boolean careExit;
        private final Map<String, SafeRectArea> mappings;
        private final boolean screen;

        /**
         * The JSONField names are the JSON keys: is_chinese_mainland, intercept_exit,
         * special_screen_mappings and adapt_special_screen.
         */
        @JSONCreator
        public Config(@JSONField(name = "is_chinese_mainland") boolean isChineseMainland,
                      @JSONField(name = "intercept_exit") boolean careExit,
                      @JSONField(name = "special_screen_mappings") Map<String, SafeRectArea> mappings,
                      @JSONField(name = "adapt_special_screen") boolean screen) {
            this.isChineseMainland = isChineseMainland;
            this.careExit = careExit;
            this.mappings = mappings;
            this.screen = screen;
        }
    }

    @Override
    public void onServiceLoad(Config s) {
        this.config = s;
        DeviceUtil.setChineseMainland(config.isChineseMainland);
        mCareAboutExit = config.careExit;

        if (null != config.mappings) {
            // A model missing from the configured map yields null, which getSafeRectArea treats as
            // "no override".
            specialScreenMappings = config.mappings::get;
        } else {
            specialScreenMappings = s2 -> null;
        }

        // On API 28 and above, each onCreate switches the window to short-edges cutout mode and
        // marks isAdapted. Below P, isAdapted stays false, so getSafeRectArea returns zero insets.
        onStartAction = () -> {
            if (config.screen) {
                androidService.getLifeCycle().getOnCreate().subscribe(aBoolean -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        WindowManager.LayoutParams lp = androidService.getActivity().getWindow().getAttributes();
                        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        androidService.getActivity().getWindow().setAttributes(lp);
                        isAdapted = true;
                    }
                });
            }
        };
    }

    @Override
    public void onServiceStart() {
        // Reading the asset runs off the caller's thread. The map is cleared first so a reload
        // does not keep old keys. Any failure is printed and leaves the map empty or partly
        // filled.
        UIHandler.INSTANCE.runOnSubThread(() -> {
            try {
                GDPRRegionMap.clear();
                Properties properties = new Properties();
                try (InputStream in = Utils.getApp().getAssets().open("region/gdpr.txt")) {
                    properties.load(in);
                }
                for (String key :
                        properties.stringPropertyNames()) {
                    // Keys are upper-cased so they match isGDPRPermissionRequired, which
                    // upper-cases the code it looks up.
                    GDPRRegionMap.put(key.toUpperCase(), properties.getProperty(key));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });

        // Needs onServiceLoad to have assigned onStartAction first; otherwise this call throws.
        onStartAction.call();

        //获取隐私协议是否同意过
        isAgreeProtocol = PreferManager.get("is_agree_to_the_agreement", Boolean.FALSE).booleanValue();
        //如果是国内 等待业务方统一过
        androidService.getLifeCycle().getOnAgreeProtocol().subscribe(aBoolean -> {
            // Every agreement event, whether real or synthesized below, preloads the basic device
            // information.
            Agl.i("Sensitive information DeviceService getOnAgreeProtocol() preGetDeviceInfo mock = %s", aBoolean);
            //预加载设备基础信息
            DeviceUtil.preGetDeviceInfo();
        });
        //电量监听
        AppUtils.registerReceiver(androidService.getApplication(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //当前电量
                int rawlevel = intent.getIntExtra("level", 0);
                //总电量
                int scale = intent.getIntExtra("scale", 100);

                // A zero scale would divide by zero, so it is mapped to 0; for example, level 45
                // with scale 100 gives 0.45.
                if (scale == 0) {
                    powerScale = 0f;
                } else {
                    powerScale = (float) rawlevel / scale;
                }
            }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Non-mainland installs, and mainland installs that already stored consent, get the
        // agreement event dispatched on the first onCreate. isDispatchAgreeProtocol makes later
        // onCreate events return early. Mainland users without stored consent wait for the event
        // to be dispatched from elsewhere.
        if (!isChineseMainland() || isAgreeProtocol) {
            androidService.getLifeCycle().getOnCreate().subscribe(aBoolean -> {
                if (isDispatchAgreeProtocol) {
                    return;
                }
                Agl.i("Sensitive information DeviceService getOnCreate() mock OnAgreeProtocol()事件");
                isDispatchAgreeProtocol = true;
                androidService.getLifeCycleDispatcher().getOnAgreeProtocol().dispatch(true);
            });
        }
    }

    @Override
    public String pasteClipboard() {
        // A clipboard with no text gives "" rather than null.
        CharSequence text = ClipboardUtils.getText();
        return null == text ? "" : text.toString();
    }

    // Volatile so that a value written by setAgreeProtocol or onServiceStart is visible to threads
    // calling the gated getters.
    private volatile boolean isAgreeProtocol = false;

    // Guards the synthesized agreement dispatch so it happens at most once per instance.
    private boolean isDispatchAgreeProtocol = false;

    @Override
    public void registerExitMonitor(IExitMonitor exitMonitor) {
        mExitMonitor = exitMonitor;
    }


    // Adapts a plain predicate into an IExitMonitor that always reports it provides its own exit
    // UI.
    @Override
    public void registerExitMonitor(Func0<Boolean> willThirdPartInvokeExit) {
        registerExitMonitor(new IExitMonitor() {
            @Override
            public boolean willThirdPartInvokeExit() {
                return willThirdPartInvokeExit.call();
            }

            @Override
            public boolean isProvideUI() {
                return true;
            }
        });
    }

    @Override
    public void unregisterExitMonitor() {
        mExitMonitor = null;
    }

    @Override
    public void copyClipboard(String copyContent) {
        // Posts the copy to the UI thread and returns before the clipboard is updated.
        UIHandler.INSTANCE.runOnUiThread(() -> ClipboardUtils.copyText(copyContent));
    }

    @Override
    public void exit() {
        // Shuts down only when no monitor is registered or the monitor says the third party will
        // not exit; otherwise exit is left entirely to that party. The push service is stopped
        // before the process exits.
        if (mExitMonitor == null || !mExitMonitor.willThirdPartInvokeExit()) {
            mCareAboutExit = false;
            if (devicePushInnerService != null) {
                devicePushInnerService.stopPushService();
            }
            AppUtils.exitApp();
        }
    }

    @Override
    public boolean careAboutExit() {
        return mCareAboutExit;
    }

    @Override
    public boolean provideExitUI() {
        return mExitMonitor != null && mExitMonitor.isProvideUI();
    }

    @Override
    public ITask<String> wrapperOaid() {
        // The task only ever succeeds, because getOaid turns every failure and every gate into "".
        return await -> getOaid(await::onSuccess);
    }

    @Override
    public String getAndroidId() {
        // Consent gate repeated across the identifier getters: mainland plus no consent gives ""
        // and a log line instead of reading the identifier.
        if (isChineseMainland() && !isAgreeProtocol) {
            Agl.i("Sensitive information getAndoridId isAgree = false");
            return "";
        }
        return DeviceUtil.getAndroidID();
    }

    /**
     * 获取CPU最大频率
     *
     * @return CPU频率
     */
    @Override
    public long getCPUMaxFrequency() {
        // Reads cpu0's maximum frequency from sysfs, which cpufreq reports in kHz. A missing file,
        // empty file or unparsable text leaves the result at 0.
        long result = 0;
        try {
            FileReader fr = new FileReader(
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            try (BufferedReader br = new BufferedReader(fr)) {
                String text = br.readLine();
                if (text != null) {
                    result = Long.parseLong(text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取CPU最小频率
     *
     * @return CPU频率
     */
    @Override
    public long getCPUMinFrequency() {
        // Same sysfs read as getCPUMaxFrequency, using the minimum file and falling back to 0 in
        // the same way.
        long result = 0;
        try {
            FileReader fr = new FileReader(
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
            try (BufferedReader br = new BufferedReader(fr)) {
                String text = br.readLine();
                if (text != null) {
                    result = Long.parseLong(text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getClientIPAddress() {
        if (isChineseMainland() && !isAgreeProtocol) {
            Agl.i("Sensitive information getAndoridId isAgree = false");
            return "";
        }
        // Returns the address pushed in through updateClientIp, not one read from a local
        // interface.
        return getIpAddress();
    }

    @Override
    public String getClientVersion() {
        return AppUtils.getAppVersionName();
    }

    @Override
    public String getClientVersionCode() {
        return String.valueOf(AppUtils.getAppVersionCode());
    }

    @Override
    public DcMemory getCurrentMemory() {
        // Queries only this process's pid, so the array holds exactly one entry.
        ActivityManager am = (ActivityManager) androidService.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        int[] procIds = new int[]{android.os.Process.myPid()}; // 想要知道那个内存就把进程id传进去就行（这里是自己进程）
        Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(procIds);
        Debug.MemoryInfo debugMemoryInfo = memoryInfos[0];

        DcMemory dcMemory = new DcMemory();
        // Both figures are in KB and are divided by 1024 to give MB; for example, a total PSS of
        // 51200 gives 50.0.
        dcMemory.uniqueMemory = (float) (debugMemoryInfo.getTotalPrivateDirty() * 1.0 / 1024);
        dcMemory.totalMemory = (float) (debugMemoryInfo.getTotalPss() * 1.0 / 1024);

        return dcMemory;
    }

    @Override
    public String getDcDeviceId() {
        if (isChineseMainland() && !isAgreeProtocol) {
            Agl.i("Sensitive information getDcDeviceId isAgree = false");
            return "";
        }
        return DeviceUtil.getDeviceId();
    }

    @Override
    public String getDeviceCountryCode() {
        // A stored country preference wins over the system locale.
        String country = PreferManager.get("dc_system_country", "");
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country;
    }

    /**
     * 同时有语言和国家，用-连接。都是小写，
     * 例如：
     * zh-cn，zh-tw，en，fr-fr
     * 没有国家时只返回语言，例如：zh，en，fr
     */
    @Override
    public String getDeviceLanguage() {
        // A stored value is returned lower-cased as it is. Otherwise the locale zh_CN gives
        // "zh-cn", and a locale with no country gives just the language, such as "en".
        String localeLan = PreferManager.get("dc_system_local", "");
        if (!TextUtils.isEmpty(localeLan)) {
            return localeLan.toLowerCase();
        }
        //语言
        String deviceLanguageCode = Locale.getDefault().getLanguage();
        //国家/地区
        String deviceCountryCode = Locale.getDefault().getCountry();
        String language = TextUtils.isEmpty(deviceCountryCode) ? deviceLanguageCode.replace("_", "-") : deviceLanguageCode + "-" + deviceCountryCode;
        return language.toLowerCase();
    }

    @Override
    public String getDeviceLanguageCode() {
        // A stored language preference wins over the locale's language code.
        String language = PreferManager.get("dc_system_lan", "");
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        return language;
    }

    @Override
    public String getDeviceOs() {
        return "android";
    }

    @Override
    public String getDeviceType() {
        return android.os.Build.MODEL;
    }

    @Override
    public float getDeviceVolume() {
        // Gives the system stream volume as a fraction rounded to five decimals; for example, 5 of
        // 15 gives round(33333.33)/100000 = 0.33333. Zero returns before the division, and a full
        // volume returns exactly 1.
        AudioManager audioManager = (AudioManager) androidService.getApplication().getSystemService(Context.AUDIO_SERVICE);
        float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        float streamVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        if (streamVolume == 0) {
            return 0;
        } else if (maxVolume == streamVolume) {
            return 1;
        }

        return Math.round(100000 * streamVolume / maxVolume) / 100000F;
    }


    @Override
    public String getEngineDeviceId() {
        // The cached engine id is used only when it is non-empty and the app key passes the compat
        // check. Otherwise the consent-gated DC device id is returned.
        if (!TextUtils.isEmpty(mEngineDeviceId) && OldSDKCompatUtil.checkIfCompatCoronaDeviceId(mPackageService.getAppKey())) {
            return mEngineDeviceId;
        }
        return getDcDeviceId();
    }

    @Override
    public String getEngineInfo(String key) {
        return DeviceUtil.getEngineInfo(key);
    }

    @Override
    public String getIMEI() {
        if (isChineseMainland() && !isAgreeProtocol) {
            Agl.i("Sensitive information getIMEI isAgree = false");
            return "";
        }
        return DeviceUtil.getIMEI();
    }

    @Override
    public String getIMSI() {
        // IMSI is always reported as empty.
        return "";
    }

    @Override
    public String getIpAddress() {
        return TextUtils.isEmpty(clientIp) ? "" : clientIp;
    }

    @Override
    public String getMacAddress() {
        if (isChineseMainland() && !isAgreeProtocol) {
            Agl.i("Sensitive information1 getMacAddress isAgree = false");
            return "";
        }
        return DeviceUtil.getMacAddress();
    }

    @Override
    public String getNetworkCode() {
        // The operator string is MCC followed by MNC, and may be empty when there is no registered
        // network.
        final TelephonyManager telephonyManager = (TelephonyManager) androidService.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        final String networkOperator = telephonyManager.getNetworkOperator();
        return networkOperator;
    }

    @Override
    public String getNetworkType() {
        return NetworkUtils.getNetworkType().name();
    }

    @Override
    public void getOaid(Action1<String> onSuccess) {
        if (isChineseMainland() && !isAgreeProtocol) {
            Agl.i("Sensitive information getOaid isAgree = false");
            onSuccess.call("");
            return;
        }
        if (null == msaMdidService) {
            onSuccess.call("");
            return;
        }
        msaMdidService.getMdidOaid().await(new IAwait<String>() {
            @Override
            public void onSubscribe(IDisposable d) {

            }

            @Override
            public void onSuccess(String oaid) {
                onSuccess.call(oaid);
            }

            @Override
            public void onError(Throwable e) {
                onSuccess.call("");
            }
        });
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getPackageName() {
        return androidService.getPackageName();
    }

    @Override
    public String getPackageResourcePath() {
        return androidService.getApplication().getPackageResourcePath();
    }

    @Override
    public float getPower() {
        return powerScale;
    }

    @Override
    public String getTimeZone() {
        // Passing false asks for the standard-time short name even while daylight saving is in
        // effect.
        TimeZone tz = TimeZone.getDefault();
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    @Override
    public long getTotalMemory() {
        ActivityManager am = (ActivityManager) androidService.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // totalMem is in bytes and is divided twice by 1024 to give MiB; for example, 4294967296
        // gives 4096.
        return mi.totalMem / 1024 / 1024;
    }


    @Override
    public String getVirtualRetailId() {
        return virtualRetailId;
    }

    @Override
    public void hideBar() {
        try {
            // Failures while hiding the navigation bar are logged and swallowed.
            BarUtils.setNavBarVisibility(androidService.getActivity(), false);
        } catch (Exception ex) {
            Agl.e("HideBarLuaFunction : ", ex);
        }
    }

    @Override
    public int isAndroidOnPC() {
        try {
            PackageManager pm = androidService.getContext().getPackageManager();

            if (pm != null) {
                if (pm.hasSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE")) {
                    return 1;
                } else {
                    return 0;
                }
            }
        } catch (Throwable e) {
            Agl.i("Error getting information about whether Google PC: " + Log.getStackTraceString(e));
        }
        return -1;
    }

    @Override
    public boolean isAgreeProtocol() {
        return isAgreeProtocol;
    }

    @Override
    public boolean isChineseMainland() {
        // Reads config directly, so calling this before onServiceLoad throws; every consent gate
        // depends on it.
        return config.isChineseMainland;
    }

    @Override
    public boolean isDeviceIdFromCache() {
        return DeviceUtil.isDeviceIdFromCache();
    }

    /**
     * - 0: not emulator;
     * - 1: emulator;
     * - -1: can't tell;
     */
    @Override
    public int isEmulator() {
        // Mainland installs always report -1 without probing the device.
        if (isChineseMainland()) {
            return -1;
        }
        return DeviceUtil.isEmulator();
    }

    @Override
    public boolean isGDPRPermissionRequired() {
        String countryCode;
        IAndroidService service = androidService;
        if (null != service) {
            final TelephonyManager tm = (TelephonyManager) service.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm) {
                countryCode = tm.getNetworkCountryIso();
                if (TextUtils.isEmpty(countryCode)) {
                    countryCode = tm.getSimCountryIso();
                }
            } else {
                countryCode = "";
            }
        } else {
            countryCode = "";
        }

        boolean gdprByNetwork = false;

        if (!TextUtils.isEmpty(countryCode)) {
            String gdpr = GDPRRegionMap.get(countryCode.toUpperCase(Locale.ROOT));
            if (!TextUtils.isEmpty(gdpr)) {
                gdprByNetwork = "1".equals(gdpr);
            }
        }

        if (!gdprByNetwork) {
            String countryCode2 = getDeviceCountryCode();
            String gdpr = GDPRRegionMap.get(countryCode2.toUpperCase(Locale.ROOT));
            // 未配置的地区按需要处理
            return gdpr == null || "1".equals(gdpr);
        }

        return true;
    }

    @Override
    public boolean isNotchScreen() {
        // Always false; cutout handling is done through getSafeRectArea instead.
        return false;
    }

    @Override
    public ITask<Boolean> isMuted() {
        // Reads the volume on a sub thread and yields true only when the system stream volume is
        // 0.
        return Tasker.empty()
                .runOnSubThread(UIHandler.INSTANCE.sub())
                .map(input -> {
                    AudioManager audioManager = (AudioManager) androidService.getApplication().getSystemService(Context.AUDIO_SERVICE);
                    int volume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
                    if (volume == 0) {
                        return true;
                    } else {
                        return false;
                    }
                })
                .toTask();
    }

    @Override
    public boolean isPermissionGranted(List<String> permissions) {
        return PermissionUtils.isGranted(permissions);
    }

    @Override
    public boolean isRoot() {
        return DeviceUtil.isDeviceRooted();
    }

    @Override
    public boolean isStorageEnough(long size) {
        // The size is in MB and is converted to bytes; for example, 10 gives 10485760.
        return SDCardUtils.isSDCardEnough(size * 1024 * 1024L);
    }

    @Override
    public boolean isSupportGoogleServices() {
        int resultCode = GoogleApiAvailabilityLight.getInstance()
                .isGooglePlayServicesAvailable(androidService.getApplication());
        // Only ConnectionResult.SUCCESS counts as support; an outdated, disabled or missing Play
        // services install gives false.
        return resultCode == ConnectionResult.SUCCESS;
    }

    @Override
    public void mockDeviceId(String mockId) {
        //模拟设备号
        DeviceUtil.mockADeviceId(mockId);
    }

    @Override
    public void onServiceUnload() {

    }

    @Override
    public void relaunchApplication() {
        AppUtils.relaunchApp(true);
    }

    @Override
    public void requestPermission(List<String> permissions, Action1<Boolean> onResult) {
        // Maps the permission callback to true on grant and false on denial.
        PermissionUtils.permission(permissions.toArray(new String[]{}))
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        onResult.call(true);
                    }

                    @Override
                    public void onDenied() {
                        onResult.call(false);
                    }
                }).request();
    }

    @Override
    public ITask<Void> saveImageToPhoto(String imagePath) {
        return savePicture(imagePath);
    }

    @Override
    public void setAgreeProtocol(boolean isAgreeProtocol) {
        // Only updates the in-memory flag; it neither persists the choice nor dispatches the
        // agreement event.
        this.isAgreeProtocol = isAgreeProtocol;
    }

    @Override
    public void setEngineDeviceId(String engineDeviceId) {
        // Values for app keys that fail the compat check are dropped, and getEngineDeviceId then
        // uses the DC device id.
        if (OldSDKCompatUtil.checkIfCompatCoronaDeviceId(mPackageService.getAppKey())) {
            mEngineDeviceId = engineDeviceId;
        }
    }

    @Override
    public void setMemoryWarningMonitor(Action0 monitor) {
        // Each call registers a new callback, and earlier ones stay registered. A null monitor is
        // tolerated when memory runs low.
        androidService.getContext().registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {

            }

            @Override
            public void onLowMemory() {
                if (null != monitor) {
                    monitor.call();
                }
            }
        });
    }

    @Override
    public void setVirtualRetailId(String virtualRetailId) {
        // Null or empty ids are ignored, so an earlier valid id is kept.
        if (TextUtils.isEmpty(virtualRetailId)) {
            return;
        }
        //只保存有效的virtualRetailId
        this.virtualRetailId = virtualRetailId;
    }


    @Override
    public void updateClientIp(String clientIP) {
        // Stored as given; a null or empty value makes getIpAddress return "".
        this.clientIp = clientIP;
    }

    @Override
    public void getAaid(Action1<String> onGetResult) {
        // The fast path returns the cached id on the caller's thread without the lock; mainland
        // installs get "" with no lookup.
        if (null != googleId) {
            onGetResult.call(googleId);
            return;
        }

        if (isChineseMainland()) {
            onGetResult.call("");
            return;
        }

        UIHandler.INSTANCE.runOnSubThread(() -> {
            // The lock plus a second null check mean concurrent callers fetch the id only once;
            // the callback runs on the background thread.
            synchronized (DeviceService.this) {
                if (null != googleId) {
                    onGetResult.call(googleId);
                    return;
                }

                Agl.i("Sensitive information1 DeviceService getAaid()");

                try {
                    // Tries the client instance first and then the static helper; if both throw,
                    // googleId keeps its previous value.
                    AdvertisingIdClient advertisingIdClient = new AdvertisingIdClient(androidService.getContext());
                    googleId = advertisingIdClient.getInfo().getId();
                } catch (Exception e1) {
                    try {
                        AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(androidService.getContext());
                        googleId = advertisingIdInfo.getId();
                    } catch (Exception e2) {
                        // 两种方式都失败时保持原值
                    }
                }

                // Ids rejected by isDirtyDeviceId are replaced with "", so callers never see them.
                if (StringUtils.isDirtyDeviceId(googleId)) {
                    googleId = "";
                }
                onGetResult.call(googleId);

                //只获取成功一次，用来打点用
                boolean isSend = PreferManager.get(AAID_IS_SEND, false);
                // The event is reported on each fetch until a non-empty id has been sent. An empty
                // result does not set the flag, so it is reported again next time.
                if (isSend) {
                    return;
                }
                Map<String, Object> dataParams = new HashMap<>();
                dataParams.put("event_name", "get_aaid");
                JSONObject eventPayload = new JSONObject();
                eventPayload.put("aaid", googleId);
                dataParams.put("event_payload", eventPayload.toJSONString());
                mBigDataMonitorService.doMonitor("client_sdk_event", dataParams);
                if (!TextUtils.isEmpty(googleId)) {
                    PreferManager.set(AAID_IS_SEND, true);
                }
            }

        });
    }

    @Override
    public String getAdjustId() {
        if (null != mAdjustMonitor) {
            return mAdjustMonitor.getAdjustId();
        }
        return "";
    }

    @Override
    public void getAfPreInstalled(Action1<String> onGetAfResult) {
        // With no AppsFlyer service, or on an error from it, the callback receives "".
        if (null == mAppsFlyer) {
            onGetAfResult.call("");
            return;
        }
        mAppsFlyer.getAfPreInstalled().await(new IAwait<String>() {
            @Override
            public void onSubscribe(IDisposable d) {

            }

            @Override
            public void onSuccess(String afId) {
                onGetAfResult.call(afId);
            }

            @Override
            public void onError(Throwable e) {
                onGetAfResult.call("");
            }
        });
    }

    @Override
    public String getAppsflyerId() {
        if (null != mAppsFlyer) {
            return mAppsFlyer.getAfId();
        }
        return "";
    }

    @Override
    public SafeRectArea getSafeRectArea() {
        // Without cutout adaptation, zero insets are returned. On API 28 and above, a configured
        // per-model area overrides the real insets.
        if (!isAdapted) {
            return new SafeRectArea(0, 0, 0, 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String deviceType = getDeviceType();
            if (null != specialScreenMappings.call(deviceType)) {
                return specialScreenMappings.call(deviceType);
            }
            View decorView = androidService.getActivity().getWindow().getDecorView();
            WindowInsets rootWindowInsets = null;
            // Root insets are null while the view is not attached, and the cutout is null on
            // screens without one; both fall through to zero insets.
            rootWindowInsets = decorView.getRootWindowInsets();
            if (null != rootWindowInsets) {
                DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                if (null != displayCutout) {
                    return new SafeRectArea(displayCutout.getSafeInsetLeft(),
                            displayCutout.getSafeInsetRight(),
                            displayCutout.getSafeInsetTop(),
                            displayCutout.getSafeInsetBottom());
                }
            }
        }
        return new SafeRectArea(0, 0, 0, 0);
    }

    // Returns an error task with code 899002 when the file is missing. Below Q it requests storage
    // permission before saving; from Q on it saves directly. If opening or saving throws, it falls
    // back to requesting permission and retrying. Denial reports 899003 and I/O failure reports
    // 899004.
    private ITask<Void> savePicture(String imagePath) {
        try {
            File file = new File(imagePath);
            if (!file.exists()) {
                return Tasker.error(DcEx.DcCommonExFactory.COMMON_SAVE_IMAGE_TO_PHOTO_ERROR.create(null, 899002, "file is not find."));
            }
            // 识别出的图片格式只传后缀，否则传原文件名
            String fileName = file.getName();
            // A known image suffix replaces the name with only the extension; for example,
            // "/a/shot.png" becomes ".png", while "/a/pic.bmp" keeps "pic.bmp". The match is
            // case-sensitive, so ".PNG" keeps the full name.
            if (imagePath.endsWith(".png")) {
                fileName = ".png";
            } else if (imagePath.endsWith(".jpg")) {
                fileName = ".jpg";
            } else if (imagePath.endsWith(".gif")) {
                fileName = ".gif";
            } else if (imagePath.endsWith(".webp")) {
                fileName = ".webp";
            }

            final String saveName = fileName;

            List<String> permissions = new ArrayList<>();
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");

            return Tasker.<Void>empty().<Void>hookMap((value, callback) -> {

                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // This stream is closed because the permission callback opens a fresh one
                        // after the grant.
                        fileInputStream.close();
                        requestPermission(permissions, granted -> {
                            if (granted) {
                                try {
                                    FileUtils.saveToAlbum(new FileInputStream(file), androidService.getActivity(), saveName, "SampleStudio");
                                    callback.onSuccess(null);
                                } catch (IOException ex) {
                                    callback.onError(DcEx.DcCommonExFactory.COMMON_SAVE_IMAGE_TO_PHOTO_ERROR.create(ex, 899004, ex.getMessage()));
                                }
                            } else {
                                callback.onError(DcEx.DcCommonExFactory.COMMON_SAVE_IMAGE_TO_PHOTO_ERROR.create(null, 899003, "麻烦到须弥山配置里的权限管理服务（IPermissionManageService）配置android.permission.WRITE_EXTERNAL_STORAGE和android.permission.READ_EXTERNAL_STORAGE权限"));
                            }
                        });
                    } else {
                        FileUtils.saveToAlbum(fileInputStream, androidService.getActivity(), saveName, "SampleStudio");
                        callback.onSuccess(null);
                    }
                } catch (Exception ex) {
                    // Any exception from opening or saving above leads to a permission request and
                    // a second save attempt with a new stream.
                    requestPermission(permissions, granted -> {
                        if (granted) {
                            try {
                                FileUtils.saveToAlbum(new FileInputStream(file), androidService.getActivity(), saveName, "SampleStudio");
                                callback.onSuccess(null);
                            } catch (IOException innerEx) {
                                callback.onError(DcEx.DcCommonExFactory.COMMON_SAVE_IMAGE_TO_PHOTO_ERROR.create(innerEx, 899004, innerEx.getMessage()));
                            }
                        } else {
                            callback.onError(DcEx.DcCommonExFactory.COMMON_SAVE_IMAGE_TO_PHOTO_ERROR.create(null, 899003, "麻烦到须弥山配置里的权限管理服务（IPermissionManageService）配置android.permission.WRITE_EXTERNAL_STORAGE和android.permission.READ_EXTERNAL_STORAGE权限"));
                        }
                    });
                }
            }).toTask();

        } catch (Exception ex) {
            return Tasker.error(DcEx.DcCommonExFactory.COMMON_SAVE_IMAGE_TO_PHOTO_ERROR.create(ex, 899004, ex.getMessage()));
        }
    }
}
