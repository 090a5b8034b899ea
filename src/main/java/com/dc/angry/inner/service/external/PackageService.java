/*
 * Serves package-level SDK settings and drives SDK startup. The settings are the app key, retail
 * id, game id, payload, log environment, engine language and the event payload attached to logs.
 * The container first hands the parsed Config to onServiceLoad, which fixes the retail id, the app
 * key and where the payload comes from. onServiceStart then loads the bundled language list on a
 * worker thread and subscribes to application lifecycle events. Several setters take effect only
 * while the gateway holds an authorization token. SdkInitializer builds initialization as one task
 * chain: gateway check, optional game gateway check, registered init tasks in order, then optional
 * cache migration.
 */
package com.dc.angry.inner.service.external;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.parser.Feature;
import com.blankj.utilcode.util.DeviceUtils;
import com.bytedance.hume.readapk.HumeSDK;
import com.dc.angry.abstraction.FieldBridge;
import com.dc.angry.abstraction.abs.exception.IGatewayConnectException;
import com.dc.angry.abstraction.compat.OldSDKCompatUtil;
import com.dc.angry.abstraction.compat.RemoteCompatUtil;
import com.dc.angry.abstraction.impl.log.operator.BigDataPayEventDelegate;
import com.dc.angry.abstraction.impl.log.operator.InitEventDelegate;
import com.dc.angry.api.ano.Hide;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.helper.IMigrateDataHelper;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IDeviceInnerService;
import com.dc.angry.api.service.internal.IDispatcherService;
import com.dc.angry.api.service.internal.IGameGatewayInnerService;
import com.dc.angry.api.service.internal.IGatewayInnerService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.apt.ano.ServiceProviders;
import com.dc.angry.base.arch.AngryVoid;
import com.dc.angry.base.arch.func.Func0;
import com.dc.angry.base.global.ExternalApiMapper;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.common.AppUtils;
import com.dc.angry.utils.common.DeviceUtil;
import com.dc.angry.utils.common.UIHandler;
import com.dc.angry.utils.common.Utils;
import com.dc.angry.utils.log.Agl;
import com.dc.angry.utils.sp.PreferManager;
import com.kwai.monitor.payload.TurboHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Declares this class as the provider for both the IPackageService and the IPackageInnerService
 * contracts.
 */
@ServiceProviders({
        @ServiceProvider(IPackageService.class),
        @ServiceProvider(IPackageInnerService.class)
})
public class PackageService implements IPackageService,
        IPackageInnerService,
        IServiceLifecycle<PackageService.Config> {

    // Last fallback of getLogEnv, used when no value was set in memory or stored in the default
    // preferences.
    private static final String DEFAULT_LOG_ENV = "PRO";
    // fastjson builds this package identity block through the @JSONCreator constructor, mapping
    // the "@"-prefixed keys to retail id, app key and game id; in onServiceLoad a non-empty
    // backup_retail_id takes precedence over @retail_id.
    public static class PackageConfig {
        private final String mRetailId;
        private final String mAppKey;
        // payload
        private final String payload;
        private final String mUserDefinedRetailId;
        private final String mGameId;
        @JSONCreator
        public PackageConfig(@JSONField(name = "@retail_id")String retail_id,
                             @JSONField(name = "@app_key")String app_key,
                             @JSONField(name = "@game_id")String game_id,
                             @JSONField(name = "backup_retail_id")String backup_retail_id,
                             @JSONField(name = "payload")String payload) {
            this.mRetailId = retail_id;
            this.mAppKey = app_key;
            this.payload = payload;
            this.mUserDefinedRetailId = backup_retail_id;
            this.mGameId = game_id;
        }
    }

    // Root configuration passed to onServiceLoad; isEventPayloadHeader stays null when the key is
    // absent, and isEventPayloadHeader() reads null as false.
    public static class Config {
        /**
         * SDK内部用字段，包含对包体标识的相关内容定义
         */
        private final PackageConfig packageConfig;

        /**
         * event字段是否需要拷贝到 http request header 中
         */
        private final Boolean isEventPayloadHeader;

        @JSONCreator
        public Config(@JSONField(name = "package") PackageConfig packageConfig,
                      @JSONField(name = "is_event_payload_header")Boolean isEventPayloadHeader) {
            this.packageConfig = packageConfig;
            this.isEventPayloadHeader = isEventPayloadHeader;
        }
    }

    // getEventPayload reads the app key through mPackageService rather than from the mAppKey
    // field.
    IPackageService mPackageService;
    IDispatcherService dispatcherService;
    IAndroidService mAndroidService;
    IDeviceService mDeviceService;


    IGatewayInnerService mGateWayInnerService;
    IMigrateDataHelper mCacheHelper;
    // May be null; SdkInitializer then skips the game gateway check and passes the previous result
    // on.
    IGameGatewayInnerService mGameGateWayInnerService;

    IDeviceInnerService mDeviceInnerService;

    // Null until onServiceLoad; getGameId and isEventPayloadHeader dereference it, so they must
    // not run before loading.
    private Config config;

    // 记录当前是否已进行过初始化
    private boolean isInitialized = false;

    /**
     * 获取外部指定的特殊服务提供方
     */
    private List<String> getProviders(Class<?> clazz) {
        // When there is no dispatcher or no default container, a new empty list is returned
        // instead of null, so callers need no null check on this path.
        List<String> extras;
        if (dispatcherService != null &&
                dispatcherService.getDefaultServiceContainer() != null) {
            extras = dispatcherService.getDefaultServiceContainer().getExtras(clazz);
        } else {
            //避免返回null和少判空
            extras = new ArrayList<>();
        }
        return extras;
    }


    // 是否打开GDPR权
    private boolean isGDPREnable = false;


    // Filled by addInitializeChain; appendExternalInitChains reads it when it runs, so a task
    // added after an initializer was built is not part of that initializer's chain.
    private final List<ITask<Void>> externalInitChains = new ArrayList<>();

    // The SDK part is built lazily and then reused for every later call; the client part is
    // whatever setEventPayload last stored.
    private Map<String, Object> mSDKEventPayload = null;
    private Map<String, Object> mClientEventPayload = null;

    @Override
    public void addInitializeChain(ITask<Void> task) {
        externalInitChains.add(task);
    }

    @Override
    public void cleanEventPayload() {
        // Clears the client payload only while the gateway has a non-empty authorization token;
        // without one the call does nothing and the old payload stays.
        if (TextUtils.isEmpty(mGateWayInnerService.getAuthorizationToken())) {
            return;
        }
        mClientEventPayload = null;
    }

    @Override
    public String getAppKey() {
        // Appends the sub-channel id once and stores the result, e.g. key "abc" with sub-channel
        // "7" becomes "abc_7"; after that the "_" check blocks a second suffix, and a key that
        // already contains "_" is never suffixed.
        if (!TextUtils.isEmpty(FieldBridge.mSubChannelId) && !mAppKey.contains("_")) {
            mAppKey = mAppKey + "_" + FieldBridge.mSubChannelId;
        }
        return mAppKey;
    }

    @Hide
    @Override
    public String getEngineLanguage() {
        // Order is the memory value, then the device preference (cached when non-empty), then
        // getSuggestLanguage; a suggestion is not cached, so it is recomputed per call and can
        // change once the language list has loaded.
        if (TextUtils.isEmpty(mEngineLanguage)) {
            mEngineLanguage = PreferManager.<String>useDevice().get("engineLanguage", "");
            if (TextUtils.isEmpty(mEngineLanguage)) {
                return getSuggestLanguage();
            }
        }
        return mEngineLanguage;
    }

    @Override
    public Map<String, Object> getEventPayload() {
        // A payload from BigDataPayEventDelegate wins outright and is returned as is, without the
        // log_env entry added below.
        Map<String,Object> info = BigDataPayEventDelegate.getEventPayload();
        if (info != null) {
            return info;
        }
        Map<String, Object> payload = new HashMap<>();
        if (mSDKEventPayload == null) {
            // The SDK part is built only after protocol agreement or when isChineseMainland is
            // false; until then it stays null and the check repeats on each call.
            if (mDeviceInnerService.isAgreeProtocol() || !mDeviceInnerService.isChineseMainland()) {
                Map<String, Object> tmp = new HashMap<>();
                tmp.put("device_id", mDeviceService.getDcDeviceId());
                tmp.put("app_key", mPackageService.getAppKey());
                tmp.put("virtual_retail_id", mDeviceService.getVirtualRetailId());
                tmp.put("network_type", mDeviceService.getNetworkType());
                tmp.put("network_operator", mDeviceService.getNetworkCode());
                tmp.put("device_model", DeviceUtil.getModel());
                tmp.put("device_os", mDeviceService.getDeviceOs());
                tmp.put("device_os_version", mDeviceService.getOsVersion());
                tmp.put("client_version", mDeviceService.getClientVersion());
                tmp.put("is_emulator", mDeviceService.isEmulator());
                // is_root is encoded as 1 or 0, while is_emulator keeps whatever isEmulator
                // returns.
                tmp.put("is_root", DeviceUtils.isDeviceRooted() ? 1 : 0);
                mSDKEventPayload = tmp;
            }
        }
        // Merge order matters: client entries overwrite SDK entries with the same key, and log_env
        // overwrites both.
        if (mSDKEventPayload != null) {
            payload.putAll(mSDKEventPayload);
        }
        if (mClientEventPayload != null) {
            payload.putAll(mClientEventPayload);
        }
        payload.put("log_env", getLogEnv());
        return payload;
    }

    @Override
    public String getGameId() {
        // 只使用Config的值
        if (TextUtils.isEmpty(config.packageConfig.mGameId)) {
            return "";
        }
        return config.packageConfig.mGameId;
    }

    @Override
    public String getLogEnv() {
        // setLogEnv writes both memory and the "log_env" preference, so a value set once survives
        // restarts through this fallback; "PRO" applies only when neither exists.
        if (TextUtils.isEmpty(mLogEnv)) {
            return PreferManager.<String>useDefault().get("log_env", DEFAULT_LOG_ENV);
        }
        return mLogEnv;
    }

    @Override
    public String getPackageConfig() {
        // Keeps only keys that are Class objects recognized by ExternalApiMapper as external
        // services, maps each simple name to its implementation names, and returns the map as
        // JSON.
        Map<String, List<String>> externalServiceImplMap = new HashMap();
        Map<Type, List<String>> implMap = ServiceFinderProxy.findServices();
        for (Map.Entry<Type, List<String>> entry : implMap.entrySet()) {
            if (entry.getKey() instanceof Class && ExternalApiMapper.isExternalService(((Class) entry.getKey()))) {
                externalServiceImplMap.put(((Class) entry.getKey()).getSimpleName(), entry.getValue());
            }
        }
        return JSON.toJSONString(externalServiceImplMap);
    }

    @Override
    public String getPackageName() {
        return mAndroidService.getPackageName();
    }

    @Override
    public String getPayload() {
        // Returns null before onServiceLoad, the config payload after it, and the last setPayload
        // value once that has been called.
        return getPayloadFunc.call();
    }


    @Override
    public String getRetailId() {
        // A null or empty retail id is reported as "-1".
        if (TextUtils.isEmpty(mRetailId)) {
            return "-1";
        }
        return mRetailId;
    }

    @Override
    public List<String> getServiceProviders(String contract) {
        final Class clazz = ExternalApiMapper.get(contract);
        // An unknown contract name gives an empty list rather than null.
        if (clazz == null) {
            return new ArrayList<>();
        }
        return getProviders(clazz);
    }

    @Override
    public ITask<AngryVoid> initializeSDK() {
        // Each call creates a new initializer, and its constructor logs the start event at once,
        // before the returned task runs; there is no migration step.
        return new SdkInitializer(false)
                .appendExternalInitChains()
                .build();
    }

    @Override
    public ITask<AngryVoid> initializeSDKWithMigrate(String cacheName) {
        // Migration is appended after the external chains, so cache migration is the last step.
        return new SdkInitializer(true)
                .appendExternalInitChains()
                .appendMigrate(cacheName)
                .build();
    }

    @Override
    public ITask<AngryVoid> initializeSDKWithMigrate2(String cacheName, String engineDeviceId) {
        // The engine device id is set synchronously, before the initializer and its tasks are
        // created.
        mDeviceService.setEngineDeviceId(engineDeviceId);
        return initializeSDKWithMigrate(cacheName);
    }

    @Override
    public boolean isDebug() {
        return AppUtils.isAppDebug();
    }

    @Override
    public boolean isEventPayloadHeader() {
        Boolean hit = config.isEventPayloadHeader;
        return hit != null && hit;
    }

    @Override
    public boolean isShowProtocolOversea() {
        return false;
    }

    @Hide
    @Override
    public Boolean isGDPREnabled() {
        return isGDPREnable;
    }

    @Override
    public Boolean isServiceExists(String contract, String name) {
        // An empty contract or a null name gives false; an empty name still goes through to the
        // lookup.
        if (TextUtils.isEmpty(contract) || name == null) {
            return false;
        }

        final Class cla = ExternalApiMapper.get(contract);
        if (cla == null) {
            return false;
        }

        Object s = ServiceFinderProxy.findService(cla, name);
        return s != null;
    }

    @Override
    public void onServiceLoad(Config data) {
        // The supplier reads PackageService.this.config at each call, so a later onServiceLoad
        // changes its result; a setPayload call replaces the supplier until onServiceLoad runs
        // again.
        this.config = data;
        // 重用payload逻辑
        getPayloadFunc = () -> PackageService.this.config.packageConfig.payload;
        PackageConfig packageConfig = data.packageConfig;
        // For example, an empty backup_retail_id with @retail_id "100" gives mRetailId "100"; a
        // non-empty backup id replaces it.
        if (!TextUtils.isEmpty(packageConfig.mUserDefinedRetailId)) {
            mRetailId = packageConfig.mUserDefinedRetailId;
        } else {
            mRetailId = packageConfig.mRetailId;
        }
        mAppKey = packageConfig.mAppKey;
        // The compat check receives the config's @retail_id, not the possibly overridden
        // mRetailId, along with this service and the app key.
        OldSDKCompatUtil.checkIfShouldCompatRetailId(this.config.packageConfig.mRetailId, this, mAppKey);
        OldSDKCompatUtil.checkIfShouldCompatOldWayDeviceId(mAppKey);
        RemoteCompatUtil.loadRemoteConfigFromLocal();
    }

    @Override
    public void onServiceStart() {
        // Assets are listed on a worker thread, so a getSuggestLanguage call made early can still
        // see an empty list and answer "en"; the synchronized list guards the add from the other
        // thread, and an IOException leaves the list empty.
        UIHandler.INSTANCE.runOnSubThread(() -> {
            try {
                String[] lang = Utils.getApp().getAssets().list("lang");
                mPackageLangList.addAll(Arrays.asList(lang));
            } catch (IOException e) {
                e.printStackTrace();
            }
        });

        // 兼容旧SDK的JSON数据
        mAndroidService.getLifeCycle()
                .getOnApplicationCreate()
                .subscribe(() -> OldSDKCompatUtil.compatWsyLonge9JSONData(mAndroidService.getContext()));

        // 兼容抖音，ks渠道获取
        mAndroidService.getLifeCycle()
                .getOnAgreeProtocol()
                .subscribe(res -> {
                    // The two channel lookups run one after the other, each in its own try, so a
                    // failure in the first does not skip the second; when both return a channel,
                    // the later setVirtualRetailId call leaves the TurboHelper value.
                    try {
                        String channelDouYin = HumeSDK.getChannel(mAndroidService.getApplication());
                        if (!TextUtils.isEmpty(channelDouYin)) {
                            Log.i("PackageService", "douyin_channel:" + channelDouYin);
                            mDeviceInnerService.setVirtualRetailId(channelDouYin);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        String channelKuaiShou = TurboHelper.getChannel(mAndroidService.getApplication());
                        if (!TextUtils.isEmpty(channelKuaiShou)) {
                            Log.i("PackageService", "kuaishou_channel:" + channelKuaiShou);
                            mDeviceInnerService.setVirtualRetailId(channelKuaiShou);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

    }

    @Override
    public void onServiceUnload() {

    }

    @Override
    public boolean provideExitUI() {
        return mDeviceInnerService.provideExitUI();
    }


    @Override
    public void setEngineLanguage(String engineLanguage) {
        // Empty input is ignored; a valid value is written to the device preferences and then to
        // memory, which getEngineLanguage checks first.
        if (TextUtils.isEmpty(engineLanguage)) {
            return;
        }
        PreferManager.useDevice().set("engineLanguage", engineLanguage);
        mEngineLanguage = engineLanguage;
    }

    @Override
    public void setEventPayload(Map<String, Object> payload) {
        // Ignored without an authorization token; otherwise it replaces the whole client part
        // rather than merging into it.
        if (TextUtils.isEmpty(mGateWayInnerService.getAuthorizationToken())) {
            return;
        }
        mClientEventPayload = payload;
    }


    @Override
    public void setGDPRPermission(Boolean enable) {
        isGDPREnable = enable;
    }

    @Override
    public void setLogEnv(String logEnv) {
        // Needs both an authorization token and a non-empty value, otherwise the current
        // environment stays; an accepted value is also persisted for getLogEnv's fallback.
        if (TextUtils.isEmpty(mGateWayInnerService.getAuthorizationToken())) {
            return;
        }
        if (TextUtils.isEmpty(logEnv)) {
            return;
        }
        mLogEnv = logEnv;
        PreferManager.useDefault().set("log_env", mLogEnv);
    }

    @Override
    public void setPayload(String payload) {
        getPayloadFunc = () -> payload;
    }

    @Override
    public void updateAppKeyWithRetailId(String appKey, String mRetailId) {
        // Empty arguments leave the current values in place, yet the log line prints the arguments
        // as passed, empty ones included.
        if (!TextUtils.isEmpty(appKey)) {
            mAppKey = appKey;
        }

        if (!TextUtils.isEmpty(mRetailId)) {
            this.mRetailId = mRetailId;
        }

        Agl.d("compat >> compat appkey : %s, retail id: %s", appKey, mRetailId);
    }

    @Override
    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * 包内assets/lang下的语言列表，用于推荐语言：
     *   1. 包内没有任何语言，返回en
     *   2. 包内含设备语言时返回设备语言，否则含系统语言时返回系统语言
     *   3. 系统语言为zh开头时返回zh-tw
     *   4. 其余情况返回en
     */
    private final List<String> mPackageLangList = Collections.synchronizedList(new ArrayList<>());

    private String getSuggestLanguage() {
        // For example, with list ["en","ja"], device language "fr" and system "zh", neither
        // language is bundled, so the "zh" prefix rule gives "zh-tw"; only the system language is
        // lowercased before comparison.
        if (mPackageLangList.size() == 0) {
            return "en";
        }

        String systemLanguage = Locale.getDefault().getLanguage().toLowerCase();
        String deviceLanguage = mDeviceService.getDeviceLanguage();

        if (mPackageLangList.contains(deviceLanguage)) {
            return deviceLanguage;
        }

        if (mPackageLangList.contains(systemLanguage)) {
            return systemLanguage;
        }

        if (systemLanguage.startsWith("zh")) {
            return "zh-tw";
        }

        return "en";
    }

    private String mAppKey;
    private String mRetailId;
    // Written by setEngineLanguage and read by getEngineLanguage; volatile makes the latest write
    // visible to other threads.
    private volatile String mEngineLanguage;
    private String mLogEnv;

    // Returns null until onServiceLoad or setPayload installs another supplier.
    private Func0<String> getPayloadFunc = () -> null;

    // -404 marks "not yet determined"; any other value is the cached result.
    private int screenOrientation = -404;
    @Override
    public int getScreenOrientation() {


        // Reads common_config.json on the first call: isLandscape true gives 2 and false gives 1.
        // Any failure, including a missing key whose null unboxing throws, resets the marker, so
        // the next call retries and -404 is returned meanwhile.
        if (screenOrientation == -404) {
            try {
                String json = DeviceUtil.readAssets(mAndroidService.getApplication(), "common_config.json");
                JSONObject config  = JSONObject.parseObject(json, Feature.OrderedField);
                screenOrientation = config.getBoolean("isLandscape") ? 2 : 1;
            } catch (Exception e) {
                screenOrientation = -404;
            }
        }

        return screenOrientation;
    }

    @Override
    public String getSdkVersion() {
        return "3.2.10-rc.12";
    }


    /**
     * SDK初始化流程：
     *  1. 进行Gateway连接校验
     *  2. 若存在游戏Gateway服务，进行游戏Gateway的检测
     *  3. 依次执行通过{@linkplain IPackageService#addInitializeChain(ITask)}添加的初始化任务
     *  4. 若指定了缓存名字，则进行缓存数据迁移
     *
     * 失败时统一转换为{@linkplain IPackageInnerService.PackageEx}
     */
    public class SdkInitializer {

        /**
         * Captured at construction, so the logged durations run from building the initializer to
         * the end of its chain.
         */
        public final long startTime = System.currentTimeMillis();
        public final String successEvent;
        public final String errorEvent;

        public Tasker<?> task;

        public SdkInitializer(boolean withMigrate) {
            // The migration flag picks the start, success and error event names; the instance hash
            // code is passed with each event so the events of one initializer can be tied
            // together.
            String initEvent = withMigrate ? "init_2008" : "init_2005";
            successEvent = withMigrate ? "init_2009" : "init_2006";
            errorEvent = withMigrate ? "init_2010" : "init_2007";
            InitEventDelegate.logClientInvokeEvent(initEvent, 0L, hashCode() + "");
            // The chain starts with the gateway check, which runs before everything else; the game
            // gateway check runs only after it succeeds.
            task = Tasker.from(mGateWayInnerService.checkGatewayConnection())
                    .taskMap(o -> {
                        IGameGatewayInnerService gameService = mGameGateWayInnerService;
                        if (gameService != null) {
                            return gameService.checkGatewayConnection();
                        }
                        return Tasker.success(o);
                    });
        }

        public ITask<AngryVoid> build() {
            // On success isInitialized is set to true and is never reset, then the success event
            // is logged with the elapsed milliseconds.
            return task
                    .map(o -> {
                        isInitialized = true;
                        InitEventDelegate.logClientInvokeEvent(
                                successEvent,
                                System.currentTimeMillis() - startTime,
                                hashCode() + ""
                        );
                        return AngryVoid.instance;
                    })
                    .doOnError(throwable -> {
                        InitEventDelegate.logClientErrorEvent(
                                throwable,
                                errorEvent,
                                System.currentTimeMillis() - startTime,
                                hashCode() + ""
                        );

                        // A PackageEx passes through unchanged; a migration error keeps its own
                        // code and user message; a gateway error gets 810003 and any other error
                        // 810999, both with the throwable's message and the throwable as cause.
                        if (throwable instanceof IPackageInnerService.PackageEx) {
                            return Tasker.error(throwable);
                        } else if (throwable instanceof IMigrateDataHelper.MigrateDataException) {
                            return Tasker.error(IPackageInnerService.PackageExFactory.PACKAGE_INIT_FAILED.create(
                                    throwable,
                                    ((IMigrateDataHelper.MigrateDataException) throwable).getCode(),
                                    ((IMigrateDataHelper.MigrateDataException) throwable).getUserMessage()
                            ));
                        } else if (throwable instanceof IGatewayConnectException) {
                            return Tasker.error(IPackageInnerService.PackageExFactory.PACKAGE_INIT_FAILED.create(
                                    throwable,
                                    810003,
                                    throwable.getMessage()
                            ));
                        } else {
                            // 未定义错误码
                            return Tasker.error(IPackageInnerService.PackageExFactory.PACKAGE_INIT_FAILED.create(
                                    throwable,
                                    810999,
                                    throwable.getMessage()
                            ));
                        }
                    })
                    .toTask();
        }

        public SdkInitializer appendExternalInitChains() {
            // Each registered task is chained with taskMap in list order and starts only after the
            // previous step succeeds; the previous result is ignored.
            for (ITask<Void> initChain : externalInitChains) {
                task = task.taskMap(o -> initChain);
            }
            return this;
        }

        public SdkInitializer appendMigrate(String cacheName) {
            // Runs only after all earlier steps succeed; its failure arrives in build's error
            // handler as a MigrateDataException, or as whatever it throws.
            task = task.taskMap(o -> mCacheHelper.migrateCache(cacheName,true));
            return this;
        }
    }
}
