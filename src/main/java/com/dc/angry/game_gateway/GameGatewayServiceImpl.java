/*
 * Routes game requests to a gateway over one of four transport requesters (TCP, HTTPS, DCDN,
 * WebSocket), cached in one static map keyed by requester type. Each request takes a connected
 * requester in a fixed preference order. When none is usable, the request is parked in a retry map
 * and a single gateway preparation starts. That preparation tries requester classes in turn,
 * stores the first one that prepares a transmitter, then replays the parked requests; on failure
 * it fails them all. The isPreparingRequester flag allows one preparation at a time, and
 * mPushProtocolName records which map entry carries the push connection.
 */
package com.dc.angry.game_gateway;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dc.angry.abstraction.abs.exception.AbsBusinessCodeException;
import com.dc.angry.abstraction.gateway.BaseGatewayService;
import com.dc.angry.abstraction.gateway.bean.GatewayRouteEntireData;
import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData;
import com.dc.angry.abstraction.gateway.bean.ProtocolType;
import com.dc.angry.abstraction.gateway.bean.RouteWiringData;
import com.dc.angry.abstraction.gateway.beeper.ISystemNetworkChangeListener;
import com.dc.angry.abstraction.gateway.beeper.SystemNetworkStatusDetector;
import com.dc.angry.abstraction.gateway.exception.ConnectingIdentifyException;
import com.dc.angry.abstraction.gateway.exception.GatewayConnectException;
import com.dc.angry.abstraction.gateway.exception.NetworkUnavailableException;
import com.dc.angry.abstraction.gateway.exception.RetryFailedException;
import com.dc.angry.abstraction.gateway.manager.GatewayAuxiliaryFunction;
import com.dc.angry.abstraction.gateway.manager.GatewayErrorMapperManager;
import com.dc.angry.abstraction.gateway.newlog.ConnectGatewayLogProcessor;
import com.dc.angry.abstraction.gateway.newlog.DistributeLogProcessorDelegate;
import com.dc.angry.abstraction.gateway.newlog.NewDistributeLog;
import com.dc.angry.abstraction.gateway.requester.IGatewayRequester;
import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.abstraction.impl.log.operator.LaunchEventDelegate;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.api.interfaces.gateway.IGatewayNetworkChangeListener;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IGameGatewayService;
import com.dc.angry.api.service.external.INetworkDiagnosisService;
import com.dc.angry.api.service.internal.IGameGatewayInnerService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.apt.ano.ServiceProviders;
import com.dc.angry.base.arch.AngryVoid;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.arch.manager.DefaultAwaitManager;
import com.dc.angry.base.arch.manager.IAwaitManager;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.base.arch.tuple.Tuple3;
import com.dc.angry.base.task.IAwait;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.base.task.api.IDisposable;
import com.dc.angry.game_gateway.manager.GameRegionInfoManager;
import com.dc.angry.game_gateway.manager.GameRouteManager;
import com.dc.angry.game_gateway.requster.DcdnRequester;
import com.dc.angry.game_gateway.requster.HttpsRequester;
import com.dc.angry.game_gateway.requster.TcpRequester;
import com.dc.angry.game_gateway.requster.WebSocketRequester;
import com.dc.angry.utils.common.ConvertUtils;
import com.dc.angry.utils.common.ExHandleUtils;
import com.dc.angry.utils.common.MapUtils;
import com.dc.angry.utils.common.UIHandler;
import com.dc.angry.utils.log.Agl;
import com.dc.angry.utils.sp.PreferManager;
import com.dc.angry.utils.time.SingleThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

/**
 * Registered as the provider of both the public and the internal game gateway service; the Config
 * passed to onServiceLoad supplies the secret, the timeout and the retry switch.
 */
@ServiceProviders({
        @ServiceProvider(IGameGatewayService.class),
        @ServiceProvider(IGameGatewayInnerService.class)
})
public class GameGatewayServiceImpl extends BaseGatewayService implements IGameGatewayService, IGameGatewayInnerService, IServiceLifecycle<BaseGatewayService.Config> {
    // These four strings are the only keys of mRequesterMap, and callers may pass them as
    // requesterType to force one transport.
    public static final String TCP_REQUESTER_TYPE = "tcp_requester_type";
    public static final String HTTPS_REQUESTER_TYPE = "https_requester_type";
    public static final String DCDN_REQUESTER_TYPE = "dcdn_requester_type";
    public static final String WEBSOCKET_REQUESTER_TYPE = "websocket_requester_type";
    // These two are not map keys: the first makes distribute pick a long-connection requester, and
    // the second makes it reuse the entry named by mPushProtocolName.
    private static final String CONNECT_PUSH_REQUESTER = "connect_push_requester";
    private static final String PUSH_CONNECT_SUCCESS_PUSH_REQUESTER = "push_connect_success_push_requester";

    // Holds TCP_REQUESTER_TYPE or WEBSOCKET_REQUESTER_TYPE once a push connection succeeds in
    // distribute, and is set back to empty by pushDisconnected. An empty value means no push
    // requester. Being volatile, a write from a callback thread is seen by the threads that read
    // it later.
    private volatile String mPushProtocolName = "";

    // Cause codes copied into the ConnectGateway log type. KEEP_ALIVE also turns off the start,
    // success and failure connect logs in prepareConnectGateway.
    private static final int GATEWAY_INIT = 1;
    private static final int INITIALIZE_SDK_WITH_MIGRATE = 2;
    private static final int REQUEST_RETRY_QUEUE = 3;
    private static final int KEEP_ALIVE = 4;
    private static final int CHOOSE_REGION = 5;


    // Copied into every distribute log and reset to 0 after the retry queue is replayed.
    private int associatedId;
    // Awaiters of callers that arrived while a preparation was already running. They are completed
    // and the set is emptied by the two notice methods, always under gatewayConnectionLock.
    protected final Set<IAwait<Unit>> mGatewayConnectListenerSet = new HashSet<>();

    // Map 顺序存储，目的是key对应的值对于requester按序排序，不能改写为HashMap
    public static final Map<String, IGatewayRequester> mRequesterMap = new LinkedHashMap<>();
    static {
        // Seeding every key with null fixes the iteration order as tcp, https, dcdn, websocket, so
        // loops over keySet visit all four types even before any requester exists. Later puts
        // reuse these keys and keep that order.
        mRequesterMap.put(TCP_REQUESTER_TYPE, null);
        mRequesterMap.put(HTTPS_REQUESTER_TYPE, null);
        mRequesterMap.put(DCDN_REQUESTER_TYPE, null);
        mRequesterMap.put(WEBSOCKET_REQUESTER_TYPE, null);
    }


    // Returns the shared static map itself, so callers iterate the live entries.
    private Map<String, IGatewayRequester> getAllRequester() {
        return mRequesterMap;
    }

    // True from the moment prepareConnectGateway claims the search until it succeeds or fails for
    // real. While it is set, new preparations fail with ConnectingIdentifyException and requests
    // without a connected requester are queued.
    private final AtomicBoolean isPreparingRequester = new AtomicBoolean(false);
    // Requests waiting for a connection, each mapped to the awaiter that completes its caller's
    // task. Wrapper equality decides what counts as a duplicate, and clearCacheRequest drains the
    // map on success or failure.
    private final Map<IBaseGatewayService.GatewayRequestInfoWrapper, IAwait<IBaseGatewayService.GatewayRespondInfo>> mDistributeRetryMap = new HashMap<>();

    @Override
    public boolean isGame() {
        return true;
    }

    @Override
    public ITask<IBaseGatewayService.GatewayRespondInfo> distributePushConnection(IBaseGatewayService.GatewayRequestInfo gatewayInfo) {
        // The push-connect type makes distribute use the long-connection requester and, on
        // success, record it in mPushProtocolName; the request is never queued for retry here.
        IBaseGatewayService.GatewayRequestInfoWrapper info = new IBaseGatewayService.GatewayRequestInfoWrapper(gatewayInfo, CONNECT_PUSH_REQUESTER);
        return distribute(info, false, false);
    }

    @Override
    public ITask<IBaseGatewayService.GatewayRespondInfo> distributePushRequest(IBaseGatewayService.GatewayRequestInfo gatewayInfo) {
        // Sent only through the requester recorded by the last push connection; if that entry is
        // missing or disconnected, distribute fails at once instead of queuing.
        IBaseGatewayService.GatewayRequestInfoWrapper info = new IBaseGatewayService.GatewayRequestInfoWrapper(gatewayInfo, PUSH_CONNECT_SUCCESS_PUSH_REQUESTER);
        return distribute(info, false, false);
    }

    @Override
    public int getGameRegionId() {
        return getCurrentRegion().regionId;
    }

    @Override
    public String getGameRegionName() {
        return getCurrentRegion().regionName;
    }

    @Override
    public String getGwKey() {
        // Falls back to an empty key when no game route data is loaded yet.
        GatewayRouteEntireData routeData = GameRouteManager.INSTANCE.getGameRouteData();
        if (routeData == null) {
            return "";
        }
        return routeData.getGwKey();
    }

    @Override
    public String getGwSecret() {
        return mConfig.gw_secret;
    }

    @Override
    public IBaseGatewayService.RequesterInfo getPushRequestInfo() {
        // Filled only when a push requester exists and has route wiring in use; otherwise the
        // caller gets a RequesterInfo with default fields.
        IBaseGatewayService.RequesterInfo requesterInfo = new IBaseGatewayService.RequesterInfo();
        IGatewayRequester iGatewayRequester = null;
        if (!TextUtils.isEmpty(mPushProtocolName)) {
            iGatewayRequester = mRequesterMap.get(mPushProtocolName);
        }
        if (iGatewayRequester != null && iGatewayRequester.getInUseRouteWiringData() != null) {
            RouteWiringData data = iGatewayRequester.getInUseRouteWiringData();
            requesterInfo.host = data.getHost();
            requesterInfo.port = data.getPort();
            requesterInfo.requestHashCode = iGatewayRequester.hashCode();
            requesterInfo.requestType = iGatewayRequester.protocol().name();
        }
        return requesterInfo;
    }

    @Override
    public ITask<List<String>> getRegionList() {
        // Collects the non-empty region names in route order. A null or empty region list yields
        // an empty result rather than an error, and failures are mapped to gateway exceptions.
        return Tasker.from(GameRouteManager.INSTANCE.getRouteData(true))
                .map(gatewayRouteEntireData -> {
                    List<String> result = new ArrayList<>();
                    List<GatewayRouteRegionData> routeItemDataList = gatewayRouteEntireData.getRouteItemDataList();
                    if (routeItemDataList == null || routeItemDataList.isEmpty()) {
                        return result;
                    }
                    for (GatewayRouteRegionData itemData : routeItemDataList) {
                        if (!TextUtils.isEmpty(itemData.getRegionName())) {
                            result.add(itemData.getRegionName());
                        }
                    }
                    return result;
                })
                .doOnError(throwable -> Tasker.error(GatewayErrorMapperManager.mapToGatewayException(throwable)))
                .toTask();
    }

    @Override
    public void onServiceLoad(Config config) {
        mConfig = config;
        // A timeout saved through setRequestTimeout overrides the config value, and the stored
        // default 0 falls back to it. Both are in seconds: a saved 8 becomes 8000 ms.
        int requestTimeout = PreferManager.get("sdk_request_time", 0);
        if (requestTimeout > 0) {
            GameRouteManager.INSTANCE.setRequestTimeout(requestTimeout * 1000);
        } else {
            GameRouteManager.INSTANCE.setRequestTimeout(config.request_timeout * 1000);
        }
    }

    @Override
    public void onServiceStart() {
        // Outside the main process no health checker, network monitor or keep-alive is started, so
        // requesters there are created only on demand.
        if (!LaunchEventDelegate.INSTANCE.isMainProcess(mAndroidService.getApplication())) {
            Agl.i("--game 非主进程  什么都不做");
            return;
        }
        Agl.i("--game 主进程 做一些初始化操作");

        // The health checker is bound to this service before anything can schedule https
        // reselection or push checks through it.
        GatewayHealthChecker.Companion companion = GatewayHealthChecker.Companion;
        companion.init(this);

        // In the Chinese mainland, event actions, network monitoring and keep-alive wait until the
        // user agrees to the protocol; elsewhere they start right away.
        if (mDeviceService.isChineseMainland()) {
            mAndroidService.getLifeCycle().getOnAgreeProtocol().subscribe(result -> {
                Agl.i("--game getOnAgreeProtocol");
                dcEventManagerService.addEventAction();
                SystemNetworkStatusDetector.getInstant().startMonitor();
                registerNetworkStatusListener();
                initLinkKeepAlive();
            });
        } else {
            dcEventManagerService.addEventAction();
            SystemNetworkStatusDetector.getInstant().startMonitor();
            registerNetworkStatusListener();
            companion.init(this);
            initLinkKeepAlive();
        }
    }

    @Override
    public void onServiceUnload() {

    }

    @Override
    public ITask<Unit> checkGatewayConnection() {
        // Outside the main process, or when any requester is already connected, the check succeeds
        // at once. Otherwise a preparation runs with isCareResult true, so a concurrent
        // preparation makes this caller wait for it instead of failing.
        if (!LaunchEventDelegate.INSTANCE.isMainProcess(mAndroidService.getApplication())) {
            Agl.i("--game 非主进程  直接返回成功");
            return Tasker.success(Unit.INSTANCE);
        }
        Agl.i("--game 主进程  预加载");

        if (isGatewayPrepared()) {
            return Tasker.success(Unit.INSTANCE);
        }
        return Tasker.from(prepareConnectGateway(INITIALIZE_SDK_WITH_MIGRATE, null, true, ""))
                .toTask();
    }

    @Override
    public ITask<IBaseGatewayService.GatewayRespondInfo> distributeKeepAlive(IBaseGatewayService.GatewayRequestInfo gatewayInfo, String requestType) {
        // For HTTPS, the cached requester is released first: marked disconnected and its
        // transmitter destroyed. Its entry is dropped when the saved region differs from the
        // requester's region. The actual work is the KEEP_ALIVE preparation in httpsKeepLive,
        // which stores a fresh requester for requestType.
        IBaseGatewayService.GatewayRequestInfoWrapper info = new IBaseGatewayService.GatewayRequestInfoWrapper(gatewayInfo, requestType);
        IGatewayRequester iGatewayRequester = mRequesterMap.get(requestType);
        if (iGatewayRequester != null && HTTPS_REQUESTER_TYPE.equals(requestType)) {
            releaseRequester(iGatewayRequester);
            if (!getCurrentRegion().regionName.equals(iGatewayRequester.getRegionName())) { // 如果不相等，意味着已切换大区
                mRequesterMap.put(requestType, null);
            }
        }
        return distribute(info, false, true);
    }

    @Override
    public ITask<IBaseGatewayService.GatewayRespondInfo> distributeTo(IBaseGatewayService.GatewayRequestInfo gatewayInfo, String routeItemName) {
        Agl.d("--game tcp distributeTo...regionName: " + routeItemName);
        // Builds a one-off requester for the named region by degrading over all four classes,
        // sends the request once, and destroys its transmitter on both success and failure. That
        // requester is never put into mRequesterMap, so the shared connections are left as they
        // are.
        if (gatewayInfo == null || TextUtils.isEmpty(routeItemName)) {
            return Tasker.error(IBaseGatewayService.GatewayExFactory.GATEWAY_PARAM_ERROR.create());
        }
        return Tasker.from(() -> findRequesterWithRequesterType(routeItemName, null, ""))
                .taskMap(tri -> Tasker
                        .from(tri.getItem1().request(gatewayInfo))
                        .map(result -> {
                            tri.getItem1().destroyTransmitter();
                            return result;
                        })
                        .doOnError(throwable -> {
                            tri.getItem1().destroyTransmitter();
                            return Tasker.error(throwable);
                        })
                        .toTask()
                )
                .map(result -> {
                    // A response whose gateway code is not success becomes an error unless the
                    // request is one-way, where the body is not expected.
                    if (!GatewayAuxiliaryFunction.INSTANCE.isGatewayRespondSuccess(result) && !gatewayInfo.isOneWay) {
                        throw asGatewayRespondError(result.header);
                    }
                    return result;
                })
                .doOnError(throwable -> Tasker.error(GatewayErrorMapperManager.mapToGatewayException(throwable)))
                .toTask();
    }

    @Override
    public ITask<AngryVoid> chooseRegion(String region) {
        Agl.d("--game chooseRegion region： " + region);
        if (TextUtils.isEmpty(region)) {
            return Tasker.error(IBaseGatewayService.GatewayExFactory.GATEWAY_PARAM_ERROR.create());
        }
        // If a connected requester already serves the requested region, nothing changes and the
        // task succeeds at once.
        IGatewayRequester iGatewayRequester = getAvailableRequester();
        if (iGatewayRequester != null) {
            Agl.d("--game chooseRegion requesterProtocol：%s; requesterRegionName: %s;", iGatewayRequester.protocol().name(), iGatewayRequester.getRegionName());
        }

        if (iGatewayRequester != null && iGatewayRequester.getRegionName().equals(region)) {
            return Tasker.success(AngryVoid.instance);
        }

        // Otherwise the region must appear in fresh route data. It is saved, every requester is
        // released, and a CHOOSE_REGION preparation connects again so later requests go to the new
        // region. A name absent from the route data ends in regionNotFound.
        return Tasker.from(GameRouteManager.INSTANCE.getRouteData(true))
                .map(routeData -> {
                    List<GatewayRouteRegionData> routeItemData = routeData.getRouteItemDataList();
                    for (GatewayRouteRegionData itemData : routeItemData) {
                        if (itemData.getRegionName().equals(region)) {
                            IBaseGatewayService.RegionInfo regionInfo = new IBaseGatewayService.RegionInfo(itemData.getRegionName(), itemData.getRegionId());
                            GameRegionInfoManager.instance.saveRegionInfo(regionInfo);
                            Agl.d("--game 重新选择region :%s 成功", region);
                            releaseAllRequester();//清除缓存
                            return Unit.INSTANCE;
                        }
                    }
                    throw GatewayConnectException.Companion.regionNotFound("region info mismatch, choose region is: " + region + ", route data is: " + MapUtils.INSTANCE.toJsonString(routeData));
                })
                .taskMap(unit -> prepareConnectGateway(CHOOSE_REGION, null, true, ""))
                .map(unit -> AngryVoid.instance)
                .doOnError(throwable -> Tasker.error(GatewayErrorMapperManager.mapToGatewayException(throwable)))
                .toTask();
    }

    @Override
    public void cleanRegionCache() {
        // Removing the saved region and releasing all requesters leaves nothing connected, so the
        // next request is queued and starts a new preparation.
        Agl.lm("--game cleanRegionCache");
        GameRegionInfoManager.instance.removeRegionInfo();
        releaseAllRequester();//清除缓存
    }

    @Override
    public void registerGatewayMonitor(IGatewayNetworkChangeListener listener) {

    }

    @Override
    public void unregisterGatewayMonitor(IGatewayNetworkChangeListener listener) {
        // Removes the listener from the base class's monitorOperator.
        monitorOperator.remove(listener);
    }

    @Override
    public ITask<IBaseGatewayService.GatewayRespondInfo> distributeDiagnosis(IBaseGatewayService.GatewayRequestInfo gatewayInfo) {
        // Uses whichever requester is connected now, which may be null when nothing is connected.
        return diagnosis(gatewayInfo, getAvailableRequester());
    }

    @Override
    public String getRequestInfo() {
        return getRequestInfo(getAvailableRequester());
    }

    @Override
    public void setRequestTimeout(int second) {
        // Values of 4 seconds or less are ignored. The stored value is read only in onServiceLoad,
        // so it applies from the next service load.
        if (second <= 4) {
            return;
        }
        PreferManager.set("sdk_request_time", second);
    }

    @Override
    public Map<String, List<IBaseGatewayService.RequesterInfo>> getIPsByRegionName(String regionName) {
        // Looks the region up in the current game route data through the base class helper.
        return getIPByRegionName(GameRouteManager.INSTANCE.getGameRouteData(), regionName);
    }

    @Override
    public int getLogicalRegionId() {
        return GameRegionInfoManager.instance.getCurrentRegionId();
    }

    @Override
    public IBaseGatewayService.RegionInfo getCurrentRegion() {
        return GameRegionInfoManager.instance.getRegionInfo();
    }

    // Adapts a KEEP_ALIVE preparation for one requester type into a response task: success yields
    // an empty GatewayRespondInfo, and errors pass through. With isCareResult false, a preparation
    // already in progress makes this fail instead of waiting.
    private ITask<IBaseGatewayService.GatewayRespondInfo> httpsKeepLive(String requestType) {
        return Tasker.empty()
                .<IBaseGatewayService.GatewayRespondInfo>hookMap((v, a) -> {
                    prepareConnectGateway(KEEP_ALIVE, null, false, requestType).await(new IAwait<Unit>() {
                        @Override
                        public void onSubscribe(IDisposable disposable) {
                            Agl.i("--game distribute get https requester start");
                        }

                        @Override
                        public void onSuccess(Unit v) {
                            a.onSuccess(new IBaseGatewayService.GatewayRespondInfo());
                            Agl.i("--game distribute get https requester success");
                        }

                        @Override
                        public void onError(Throwable t) {
                            a.onError(t);
                            Agl.e("--game distribute get https requester error");
                        }
                    });
                })
                .toTask();
    }

    @Override
    public ITask<IBaseGatewayService.GatewayRespondInfo> distribute(IBaseGatewayService.GatewayRequestInfo requestInfo) {
        // An empty requester type makes distribute pick a connected requester by the default
        // preference order.
        return distributeForType(requestInfo, "");
    }

    @Override
    public <T> ITask<Tuple2<IBaseGatewayService.GatewayRespondInfo, T>> distributeWithConvert(IBaseGatewayService.GatewayRequestInfo requestInfo, Class<T> clazz) {
        // Pairs the raw response with its body converted from JSON into clazz; conversion happens
        // only after a successful distribute.
        return Tasker.from(distribute(requestInfo))
                .map(result -> new Tuple2<>(result, MapUtils.INSTANCE.convertJsonToObject(result.body, clazz)))
                .toTask();
    }

    @Override
    public boolean isGatewayPrepared() {
        // True when at least one of the four entries is non-null and connected; order does not
        // matter here.
        for (String key : mRequesterMap.keySet()) {
            IGatewayRequester requester = mRequesterMap.get(key);
            if (requester != null && requester.isConnectState()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onConnected() {
        // Marks the recorded push requester connected and lets the health checker start checking
        // the push link.
        Agl.i("--game --PushService 推送连接成功。。。:" + mPushProtocolName);

        IGatewayRequester iGatewayRequester = mRequesterMap.get(mPushProtocolName);
        if (iGatewayRequester != null) {
            iGatewayRequester.setConnectState(true);
        }
        GatewayHealthChecker.Companion.getInstance().checkPushConnection();
    }

    @Override
    public void onDisconnected() {
        Agl.w("--game 推送已断开。。。:" + mPushProtocolName);
        // Only the push health check is cancelled; the requester stays in the map until
        // pushDisconnected.
        GatewayHealthChecker.Companion.getInstance().cancelPushCheck();
    }

    @Override
    public void pushDisconnected(Throwable t) {
        Agl.i("--GAME --PushLog 推送健康检查异常超过次数，开始清理数据");
        // The name is read once so that the release, the map reset and the final clearing all act
        // on the same entry. An empty name leaves the map untouched.
        String temp = mPushProtocolName;
        IGatewayRequester requester = mRequesterMap.get(temp);
        releaseRequester(requester);
        if (!TextUtils.isEmpty(temp)) {
            mRequesterMap.put(temp, null);
        }
        if (mIPushInnerService != null) {
            mIPushInnerService.onDisconnected(t);
        }

        mPushProtocolName = "";
    }

    @Override
    public ITask<IBaseGatewayService.GatewayRespondInfo> pushKeepLive(IBaseGatewayService.GatewayRequestInfo requestInfo) {
        // Sends directly on the push requester, bypassing distribute, so there is no logging, no
        // connect-state update and no retry queue.
        IGatewayRequester requester = mRequesterMap.get(mPushProtocolName);
        if (requester == null) {
            return Tasker.error(null);
        }
        return Tasker.from(() -> requester.request(requestInfo))
                .map(r -> r)
                .doOnError(Tasker::error)
                .taskMap(Tasker::success)
                .toTask();
    }

    // Cancels every health check, then releases each requester and nulls its entry. Releasing by
    // key also schedules https reselection and dcdn refresh. Putting a value on an existing key
    // keeps the map's insertion order, so the keySet loop keeps iterating.
    private synchronized void releaseAllRequester() {
        Agl.i("--game 清空所有请求器数据");
        GatewayHealthChecker.Companion.getInstance().cancelAll();
        Set<String> keys = mRequesterMap.keySet();
        for (String key : keys) {
            releaseRequester(key);
            mRequesterMap.put(key, null);
        }
    }

    private void releaseRequester(String requestKey) {
        // Releasing by key also asks the health checker to follow up: https reselection for HTTPS,
        // a refresh for DCDN.
        if (HTTPS_REQUESTER_TYPE.equals(requestKey)) {
            GatewayHealthChecker.Companion.getInstance().scheduleHttpsReselect();
        } else if (DCDN_REQUESTER_TYPE.equals(requestKey)) {
            GatewayHealthChecker.Companion.getInstance().scheduleDcdnRefresh();
        }
        IGatewayRequester requester = mRequesterMap.get(requestKey);
        releaseRequester(requester);

    }

    // A null requester is ignored. The map entry is not touched, so callers that want the slot
    // empty must put null themselves.
    private synchronized void releaseRequester(IGatewayRequester requester) {
        Agl.d("--game 清空单个请求器数据 指定requester");
        if (requester != null) {
            requester.setConnectState(false);
            requester.destroyTransmitter();
            requester.removeGatewayConnectListener();
        }
    }

    // Ordinary requests prefer https, then websocket, then tcp, then dcdn, which differs from the
    // map's own order. Only connected requesters qualify, and null means none.
    private IGatewayRequester getAvailableRequester() {
        IGatewayRequester httpsRequester = mRequesterMap.get(HTTPS_REQUESTER_TYPE);
        if (httpsRequester != null && httpsRequester.isConnectState()) {
            return httpsRequester;
        }

        IGatewayRequester websocketRequester = mRequesterMap.get(WEBSOCKET_REQUESTER_TYPE);
        if (websocketRequester != null && websocketRequester.isConnectState()) {
            return websocketRequester;
        }

        IGatewayRequester tcpRequester = mRequesterMap.get(TCP_REQUESTER_TYPE);
        if (tcpRequester != null && tcpRequester.isConnectState()) {
            return tcpRequester;
        }

        IGatewayRequester dcdnRequester = mRequesterMap.get(DCDN_REQUESTER_TYPE);
        if (dcdnRequester != null && dcdnRequester.isConnectState()) {
            return dcdnRequester;
        }
        return null;
    }

    // The push-connect type maps to the long-connection requester and an empty type to the default
    // preference. Any other type returns its exact map entry, which may be null or disconnected;
    // distribute checks the state afterwards.
    private synchronized IGatewayRequester getAvailableRequester(String requestClass) {
        if (CONNECT_PUSH_REQUESTER.equals(requestClass)) {
            return getAvailableLongRequester();
        }
        if (TextUtils.isEmpty(requestClass)) {
            return getAvailableRequester();
        }

        return mRequesterMap.get(requestClass);
    }

    // Websocket is preferred when connected, then tcp. If neither is connected, the tcp entry is
    // still returned as it is, possibly null or disconnected, and distribute decides what to do
    // with it.
    private IGatewayRequester getAvailableLongRequester() {
        IGatewayRequester requester = mRequesterMap.get(WEBSOCKET_REQUESTER_TYPE);
        if (requester != null && requester.isConnectState()) {
            return requester;
        }
        requester = mRequesterMap.get(TCP_REQUESTER_TYPE);
        if (requester != null && requester.isConnectState()) {
            return requester;
        }
        return mRequesterMap.get(TCP_REQUESTER_TYPE);
    }

    private void initLinkKeepAlive() {
        //短连接保活
        IGatewayRequester https = getAvailableRequester(HTTPS_REQUESTER_TYPE);
        if (https == null || !https.isConnectState()) {
            Agl.i("--game distribute start request 开始 https保活");
            GatewayHealthChecker.Companion.getInstance().scheduleHttpsReselect();
        }
    }

    // Counts each caller request once before sending and once on success. Replays from the retry
    // queue call distribute directly, so they are not counted again.
    private ITask<IBaseGatewayService.GatewayRespondInfo> distributeForType(IBaseGatewayService.GatewayRequestInfo requestInfo, String requestType) {
        Agl.lm("game distribute start request...requesterType: into method ");
        IBaseGatewayService.GatewayRequestInfoWrapper info = new IBaseGatewayService.GatewayRequestInfoWrapper(requestInfo, requestType);
        return Tasker.just(() -> {
                    DistributeLogProcessorDelegate.gameProcessor().statisticsTotalCountWithoutRetry(requestInfo);
                    return requestInfo;
                })
                .taskMap(gatewayInfo -> distribute(info, false, false))
                .map(result -> {
                    DistributeLogProcessorDelegate.gameProcessor().statisticsSuccessCountWithoutRetry(requestInfo);
                    return result;
                })
                .doOnError(throwable -> Tasker.error(GatewayErrorMapperManager.mapToGatewayException(throwable)))
                .toTask();
    }

    // The requester is resolved once, before the task runs, so the logs, the connect-state update
    // and push recording all refer to the same instance.
    private ITask<IBaseGatewayService.GatewayRespondInfo> distribute(IBaseGatewayService.GatewayRequestInfoWrapper info, boolean formRetry, boolean isPing) {
        if (isPing) {
            return httpsKeepLive(info.requesterType);
        }
        String requesterType = info.requesterType;
        Agl.lm("--game distribute start request...requesterType: " + requesterType + "formRetry: " + formRetry + " -- ");
        final NewDistributeLog.DistributeLog log = new NewDistributeLog.DistributeLog();
        log.associatedId = associatedId;
        IGatewayRequester requester;
        if (PUSH_CONNECT_SUCCESS_PUSH_REQUESTER.equals(requesterType)) {
            requester = mRequesterMap.get(mPushProtocolName);
        } else if (CONNECT_PUSH_REQUESTER.equals(requesterType)) {
            requester = getAvailableLongRequester();
        } else {
            requester = getAvailableRequester(requesterType);
        }
        return Tasker.from(() -> {
                    DistributeLogProcessorDelegate.gameProcessor().logStart(log, info.info, requester, formRetry);
                    // A wrapper without request info fails with a parameter error before any
                    // requester is used.
                    if (info.info == null) {
                        return Tasker.error(IBaseGatewayService.GatewayExFactory.GATEWAY_PARAM_ERROR.create());
                    } else {
                        // A missing or disconnected requester fails push requests at once. For
                        // other requests, an existing requester is still tried when no preparation
                        // runs, and its network failure may reach the retry queue through
                        // doOnError. Otherwise the request goes straight to the queue.
                        if (requester == null || !requester.isConnectState()) {
                            if (PUSH_CONNECT_SUCCESS_PUSH_REQUESTER.equals(requesterType)) {
                                return Tasker.error(GatewayConnectException.Companion.userNetworkUnreachable("推送线路异常"));
                            } else {
                                if (requester != null && isPreparingRequester.get() == false) {
                                    return requester.request(info.info);
                                }
                                Agl.i("--game 预选路中 添加到队列");
                                return checkBeforeToRequestRetryQueue(info, null, isPing);
                            }
                        }
                        return requester.request(info.info);
                    }
                })
                .map(result -> {
                    // After a push connection, the DCRPC protocol is recorded as the tcp entry and
                    // any other protocol as the websocket entry; the first assignment is
                    // overwritten right away.
                    if (CONNECT_PUSH_REQUESTER.equals(requesterType) && requester != null) {
                        mPushProtocolName = requester.protocol().name();
                        if (ProtocolType.DCRPC.name().equals(requester.protocol().name())) {
                            mPushProtocolName = TCP_REQUESTER_TYPE;
                        } else {
                            mPushProtocolName = WEBSOCKET_REQUESTER_TYPE;
                        }

                        Agl.i("--game 推送连中。。distribute。protocol:" + requester.protocol().name());
                        Agl.i("--game 推送连中。。distribute。requester hashcode:" + requester.hashCode());
                    }
                    // Any returned result, even a gateway error, marks the requester connected
                    // again.
                    if (requester != null) {
                        requester.setConnectState(true);
                    }
                    // Success or one-way requests are logged on a worker thread and returned.
                    // Anything else becomes a respond error built from the headers and goes on to
                    // doOnError.
                    if (GatewayAuxiliaryFunction.INSTANCE.isGatewayRespondSuccess(result) || info.info.isOneWay) {
                        UIHandler.INSTANCE.runOnSubThread(() -> DistributeLogProcessorDelegate.gameProcessor().logSuccess(log, info.info, requester, result, formRetry));
                        return result;
                    }
                    throw asGatewayRespondError(result.header);
                })
                .doOnError(throwable -> {
                    UIHandler.INSTANCE.runOnSubThread(() -> DistributeLogProcessorDelegate.gameProcessor().logFailed(log, info.info, requester, formRetry, throwable));
                    // Requests on the push link are never queued for retry.
                    if (PUSH_CONNECT_SUCCESS_PUSH_REQUESTER.equals(requesterType)) {
                        return Tasker.error(throwable);
                    }
                    // Only a first attempt that fails with NetworkUnavailableException, with
                    // enable_game_retry on, is queued. A replayed request that hits the same error
                    // is returned as an error, so replays cannot queue themselves again.
                    if (formRetry || !(throwable instanceof NetworkUnavailableException) || !mConfig.enable_game_retry) {
                        Agl.e("--game distribute start request...requesterType: error, " + requesterType + " formRetry: " + formRetry + "--");
                        return Tasker.error(throwable);
                    }
                    AKLogger.warn("请求时发生网络不可达异常，错误信息【" + ExHandleUtils.exMsg(throwable) + "】");
                    return checkBeforeToRequestRetryQueue(info, (NetworkUnavailableException) throwable, false);
                })
                .taskMap(result -> {
                    Agl.lm("--game distribute start request...requesterType: success, " + requesterType + " formRetry: " + formRetry + "--");
                    return Tasker.success(result);
                })
                .toTask();
    }

    // The code comes from Gw-Code, read ignoring case and converted to int, and the message is
    // built as "[trace]info". Headers Gw-Code "1001", Trace-Id "t1" and Gw-Info "busy" give code
    // 1001 and message "[t1]busy".
    private IBaseGatewayService.GatewayEx asGatewayRespondError(Map<String, String> header) {
        GatewayAuxiliaryFunction function = GatewayAuxiliaryFunction.INSTANCE;
        String code = function.readValueFromMapIgnoreCase(header, "Gw-Code");
        String message = "[" + function.readValueFromMapIgnoreCase(header, "Trace-Id") + "]" + function.readValueFromMapIgnoreCase(header, "Gw-Info");
        return IBaseGatewayService.GatewayExFactory.GATEWAY_RESPOND_ERROR.create(null, ConvertUtils.s2i(code), message);
    }

    private synchronized ITask<IBaseGatewayService.GatewayRespondInfo> checkBeforeToRequestRetryQueue(IBaseGatewayService.GatewayRequestInfoWrapper info, NetworkUnavailableException cause, boolean isPing) {
        Agl.i("--game  checkBeforeToRetryQueue requesterType:" + info.requesterType);
        // An equal request already waiting makes this one fail: with the network cause when there
        // is one, otherwise with a RetryFailedException. Insertion itself is deferred until the
        // task is subscribed.
        if (mDistributeRetryMap.containsKey(info) && mDistributeRetryMap.get(info) != null) {
            AbsBusinessCodeException err = cause != null ? cause : RetryFailedException.Companion.exist("插入重试队列前，在重试队列中检测到该请求已存在！");
            AKLogger.warn("RETRY: insert to queue failed, exist another one already. info: " + JSON.toJSONString(info.info));
            return Tasker.error(err);
        }
        return Tasker.empty()
                .<IBaseGatewayService.GatewayRespondInfo>hookMap((r, a) -> insertToRequestRetryQueue(info, a, isPing))
                .toTask();
    }

    private synchronized void insertToRequestRetryQueue(IBaseGatewayService.GatewayRequestInfoWrapper info, IAwait<IBaseGatewayService.GatewayRespondInfo> a, boolean isPing) {
        // Ad trace and error-report paths, and pings, are rejected at once, so they never wait for
        // a reconnection.
        if (info.info.servicePath.equals("adtrace.v2") || info.info.servicePath.equals("sdkerr") || isPing) {
            a.onError(RetryFailedException.Companion.reject("错误日志及埋点接口被拒绝放入重试队列中！"));
            return;
        }
        // Checked again because insertion runs only at subscription, and an equal request may have
        // been queued in between.
        if (mDistributeRetryMap.containsKey(info) && mDistributeRetryMap.get(info) != null) {
            a.onError(RetryFailedException.Companion.exist("插入重试队列时，在重试队列中检测到该请求已存在！"));
            return;
        }
        AKLogger.info("RETRY: request insert to queue");
        mDistributeRetryMap.put(info, a);
        // A preparation is started only if none is running; a running one will either replay this
        // entry through refreshRequester or fail it.
        if (!isPreparingRequester.get()) {
            prepareConnectGatewayWithoutResult(info.info, info.requesterType);
        }
    }

    private ITask<Tuple3<IGatewayRequester, Long, String>> findRequesterWithRequesterType(String regionName, Set<String> errorHistory, String requesterType) {
        Agl.lm("--game findRequesterWithRequesterType　requesterType：" + requesterType);
        // An empty type or the push-connect type degrades through a class list; any other type
        // tries exactly one class.
        if (TextUtils.isEmpty(requesterType) || CONNECT_PUSH_REQUESTER.equals(requesterType)) {
            // Degradation starts at the class of the currently connected requester. With a
            // connected TcpRequester and an empty type, the list is Https, Tcp, WebSocket, Dcdn
            // and index 1 tries Tcp first. When nothing is connected, as after
            // prepareConnectGateway clears all states, the index stays 0.
            Class<? extends IGatewayRequester>[] list = getRequesterClass(requesterType);
            AtomicInteger index = new AtomicInteger(0);
            IGatewayRequester requester = getAvailableRequester();
            if (requester != null) {
                for (int i = 0; i < list.length; i++) {
                    if (requester.getClass().getName().equals(list[i].getName())) {
                        index.set(i);
                        break;
                    }
                }
            }
            // The index is read inside the task, so each retry subscribes again and picks the
            // class the retry step has just advanced to.
            return Tasker.just(() -> {
                        Class<? extends IGatewayRequester> cls = list[index.get()];
                        AKLogger.info("--GAME_DEGRADE: requester class: " + cls.getName() + "protocolQueue size: " + list.length + " index: " + index.get());
                        return cls;
                    })
                    .<Tuple3<IGatewayRequester, Long, String>>hookMap((cls, a) -> {
                        IAwaitManager<Tuple3<IGatewayRequester, Long, String>> manager = new DefaultAwaitManager<>();
                        manager.offer(a);
                        // Only TcpRequester gets a 10000 ms limit, after which the manager fails
                        // with degradeGateway.
                        Runnable cancelWhenSdkInitOvertime = () -> manager.withError(GatewayConnectException.Companion.degradeGateway("降级到tcp网关时，总连接等待超过10s！"));
                        if (cls == TcpRequester.class) {
                            SingleThread.INSTANCE.asyncWait(10000, cancelWhenSdkInitOvertime);
                        }
                        Tasker.from(GameRouteManager.INSTANCE.getRequester(cls, regionName, true))
                                .taskMap(candidate -> {
                                    // Maps the class back to its map key; a class outside the four
                                    // gives an empty key.
                                    String requestType = cls == TcpRequester.class ? TCP_REQUESTER_TYPE : (cls == HttpsRequester.class ? HTTPS_REQUESTER_TYPE : (cls == DcdnRequester.class ? DCDN_REQUESTER_TYPE : (cls == WebSocketRequester.class ? WEBSOCKET_REQUESTER_TYPE : "")));
                                    // The Long from the prepared transmitter travels in the tuple
                                    // and is later passed to the connect success log.
                                    return Tasker.from(candidate.prepareTransmitter()).map(wired -> new Tuple3<>(candidate, wired.getItem2(), requestType)).toTask();
                                })
                                .await(new Tasker.StubAwait<Tuple3<IGatewayRequester, Long, String>>() {
                                    @Override
                                    public void onSuccess(Tuple3<IGatewayRequester, Long, String> value) {
                                        // If the manager is already empty when preparation
                                        // succeeds, the new transmitter is destroyed and the
                                        // result is dropped.
                                        if (manager.isEmpty()) {
                                            value.getItem1().destroyTransmitter();
                                            return;
                                        }
                                        // The timer is cancelled by the same Runnable instance on
                                        // both success and error, so a finished attempt is not
                                        // failed later.
                                        SingleThread.INSTANCE.cancel(cancelWhenSdkInitOvertime);
                                        manager.withSuccess(value);
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        SingleThread.INSTANCE.cancel(cancelWhenSdkInitOvertime);
                                        manager.withError(t);
                                    }
                                });
                    })
                    .retryWhen((throwable, count) -> {
                        // Each failure advances the index and retries while it still points inside
                        // the list; for a four-class list, a failure at index 3 gives 4 and ends
                        // with that error. Every failure and its suppressed errors go into
                        // errorHistory for the failure log.
                        if (index.addAndGet(1) < list.length || count <= 0) {
                            AKLogger.info("--GAME_DEGRADE: start GAME_DEGRADE to: ");
                            if (errorHistory != null) {
                                errorHistory.add(GatewayErrorMapperManager.formatErrorMessage(throwable));
                                if (throwable instanceof AbsBusinessCodeException) {
                                    for (Throwable suppressedError : ((AbsBusinessCodeException) throwable).takeSuppressedErrors()) {
                                        if (suppressedError != null) {
                                            errorHistory.add(GatewayErrorMapperManager.formatErrorMessage(suppressedError));
                                        }
                                    }
                                }
                            }
                            return Tasker.success(Unit.INSTANCE);
                        } else {
                            AKLogger.info("--GAME_DEGRADE: stop GAME_DEGRADE to: , retry count: " + count);
                            return Tasker.error(throwable);
                        }
                    })
                    .toTask();
        } else {
            return findRequesterWithRequesterTypeToHealthCheck(regionName, requesterType);
        }
    }

    // One class only, with no degradation and no timeout. A type that matches none of the three
    // checked keys uses TcpRequester, while the tuple keeps the given type string as the map key.
    private ITask<Tuple3<IGatewayRequester, Long, String>> findRequesterWithRequesterTypeToHealthCheck(String regionName, String requesterType) {
        AKLogger.info("--GAME_DEGRADE: current protocol: " + requesterType);
        return Tasker.just(() -> {
                    Class<? extends IGatewayRequester> cls = TcpRequester.class;
                    if (HTTPS_REQUESTER_TYPE.equals(requesterType)) {
                        cls = HttpsRequester.class;
                    } else if (DCDN_REQUESTER_TYPE.equals(requesterType)) {
                        cls = DcdnRequester.class;
                    } else if (WEBSOCKET_REQUESTER_TYPE.equals(requesterType)) {
                        cls = WebSocketRequester.class;
                    }
                    AKLogger.info("--GAME_DEGRADE: requester class: " + cls.getName());
                    return cls;
                })
                .<Tuple3<IGatewayRequester, Long, String>>hookMap((cls, a) -> {
                    IAwaitManager<Tuple3<IGatewayRequester, Long, String>> manager = new DefaultAwaitManager<>();
                    manager.offer(a);
                    Tasker.from(GameRouteManager.INSTANCE.getRequester(cls, regionName, true))
                            .taskMap(candidate -> Tasker.from(candidate.prepareTransmitter()).map(wired -> new Tuple3<>(candidate, wired.getItem2(), requesterType)).toTask())
                            .await(new Tasker.StubAwait<Tuple3<IGatewayRequester, Long, String>>() {
                                @Override
                                public void onSuccess(Tuple3<IGatewayRequester, Long, String> value) {
                                    manager.withSuccess(value);
                                }

                                @Override
                                public void onError(Throwable t) {
                                    manager.withError(t);
                                }
                            });
                })
                .toTask();
    }

    private Class<? extends IGatewayRequester>[] getRequesterClass(String requesterType) {
        Class<? extends IGatewayRequester>[] result;
        // Push tries tcp before websocket, the reverse of the order getAvailableLongRequester uses
        // to pick a connected one.
        if (CONNECT_PUSH_REQUESTER.equals(requesterType)) {
            result = new Class[]{TcpRequester.class, WebSocketRequester.class};
        } else {
            result = new Class[]{HttpsRequester.class, TcpRequester.class, WebSocketRequester.class, DcdnRequester.class};
        }
        return result;
    }

    // Used by a caller that cares about the result when another preparation owns the flag. It
    // waits if that preparation is still running, succeeds if a requester is connected, and fails
    // otherwise.
    private ITask<Unit> insertToGatewayConnectionQueue() {
        return Tasker.empty()
                .<Unit>hookMap((r, await) -> {
                    synchronized (gatewayConnectionLock) {
                        if (isPreparingRequester.get()) {
                            AKLogger.info("CONNECTION: 网关连接监听被插入等待队列中...");
                            mGatewayConnectListenerSet.add(await);
                        } else if (isGatewayPrepared()) {
                            await.onSuccess(Unit.INSTANCE);
                        } else {
                            await.onError(GatewayConnectException.Companion.failedWhenQueue("插入网关连接监听队列时，网关通知连接失败了！"));
                        }
                    }
                })
                .toTask();
    }

    private void prepareConnectGatewayWithoutResult(IBaseGatewayService.GatewayRequestInfo requestInfo, String requestType) {
        // Fire-and-forget: the outcome reaches queued callers only through the notice methods.
        prepareConnectGateway(REQUEST_RETRY_QUEUE, requestInfo, false, requestType).await(new Tasker.StubAwait<>());
    }

    private void registerNetworkStatusListener() {
        SystemNetworkStatusDetector.getInstant().registerSystemNetworkListener(new ISystemNetworkChangeListener() {
            @Override
            public void onSystemNetworkConnected() {
                // Once the package is initialized, tcp and https requesters re-prepare their
                // transmitters when the network returns and destroy them when it drops. Dcdn and
                // websocket are skipped, and null entries are passed over.
                if (mPackageInnerService.isInitialized()) {
                    Map<String, IGatewayRequester> requestMap = getAllRequester();
                    Set<String> keys = requestMap.keySet();
                    for (String key : keys) {
                        if (DCDN_REQUESTER_TYPE.equals(key) || WEBSOCKET_REQUESTER_TYPE.equals(key)) {
                            continue;
                        }
                        IGatewayRequester requester = requestMap.get(key);
                        if (requester != null) {
                            requester.prepareTransmitter().await(new Tasker.StubAwait<>());
                        }
                    }
                }
            }

            @Override
            public void onSystemNetworkDisconnect() {
                if (mPackageInnerService.isInitialized()) {
                    Map<String, IGatewayRequester> requestMap = getAllRequester();
                    Set<String> keys = requestMap.keySet();
                    for (String key : keys) {
                        if (DCDN_REQUESTER_TYPE.equals(key) || WEBSOCKET_REQUESTER_TYPE.equals(key)) {
                            continue;
                        }
                        IGatewayRequester requester = requestMap.get(key);
                        if (requester != null) {
                            requester.destroyTransmitter();
                        }
                    }
                }
            }
        });
    }

    // Claims the preparation flag, clears connect states, finds and stores a requester, then
    // completes waiters and queued requests. A losing concurrent caller either waits or fails
    // depending on isCareResult.
    private ITask<Unit> prepareConnectGateway(int causeType, IBaseGatewayService.GatewayRequestInfo request, boolean isCareResult, String requesterType) {
        Agl.lm("--game  prepareConnectGateway requesterType:" + requesterType);
        NewDistributeLog.ConnectGateway log = new NewDistributeLog.ConnectGateway();
        log.type = causeType;
        if (request != null) {
            log.traceId = request.hashCode();
        }
        Set<String> errorRecorder = new CopyOnWriteArraySet<>();

        return Tasker.just(() -> {
                    // The check and the set share the object's monitor with the synchronized
                    // methods, so two callers cannot both start a search.
                    synchronized (this) {
                        if (isPreparingRequester.get()) {
                            throw new ConnectingIdentifyException();
                        }
                        isPreparingRequester.set(true);
                    }
                    if (causeType != KEEP_ALIVE) {
                        ConnectGatewayLogProcessor.logStart(log, "game");
                    }
                    return Unit.INSTANCE;
                })
                .taskMap(unit -> {
                    // Clearing connect states makes distribute treat the affected requesters as
                    // unusable while the flag is set, so new requests queue rather than use a
                    // connection being replaced. An empty type clears all four.
                    if (!TextUtils.isEmpty(requesterType)) {
                        IGatewayRequester tempRequest = mRequesterMap.get(requesterType);
                        if (tempRequest != null) {
                            tempRequest.setConnectState(false);
                        }
                        return findRequesterWithRequesterType(null, errorRecorder, requesterType);
                    } else {
                        Set<String> keys = mRequesterMap.keySet();
                        for (String key : keys) {
                            IGatewayRequester tempRequest = mRequesterMap.get(key);
                            if (tempRequest != null) {
                                tempRequest.setConnectState(false);
                            }
                        }
                        return findRequesterWithRequesterType(null, errorRecorder, requesterType);
                    }
                })
                .map(wired -> {
                    // Storing the requester schedules the queue replay. The flag is cleared before
                    // waiters are notified, so a caller arriving just after sees a connected
                    // gateway instead of joining a set that was already emptied.
                    refreshRequester(wired.getItem1(), wired.getItem3());
                    isPreparingRequester.set(false);
                    noticeGatewayConnectionQueueSuccess();
                    if (causeType != KEEP_ALIVE) {
                        ConnectGatewayLogProcessor.logSuccess(log, wired.getItem1(), wired.getItem2(), GameRouteManager.INSTANCE.getRouteStage().name());
                    }
                    return Unit.INSTANCE;
                })
                .doOnError(throwable -> {
                    // Any failure with an empty type, including losing to a concurrent
                    // preparation, releases the DCDN requester and schedules its refresh.
                    if (TextUtils.isEmpty(requesterType)) {
                        //清除上一次请求的域名 dcdn
                        releaseRequester(DCDN_REQUESTER_TYPE);
                    }
                    // The flag belongs to the other, running preparation and is left as it is.
                    // Callers that care about the result wait in the connection queue, others fail
                    // with failedWhenQueue.
                    if (throwable instanceof ConnectingIdentifyException) {
                        if (!isCareResult) {
                            return Tasker.error(GatewayConnectException.Companion.failedWhenQueue("网关连接时，刚好有其他连接请求已经在进行中！"));
                        } else {
                            return insertToGatewayConnectionQueue();
                        }
                    } else {
                        // A real failure clears the flag, wraps non-gateway errors as unknown, and
                        // fails every queued request and every waiter with the same error. It then
                        // logs the failure unless this is a keep-alive and starts a background
                        // network diagnosis.
                        isPreparingRequester.set(false);
                        GatewayConnectException err;
                        if (!(throwable instanceof GatewayConnectException)) {
                            err = GatewayConnectException.Companion.unknown(throwable);
                        } else {
                            err = (GatewayConnectException) throwable;
                        }
                        noticeRequestRetryQueueGiveUp(err);
                        noticeGatewayConnectionQueueFailed(err);
                        if (causeType != KEEP_ALIVE) {
                            ConnectGatewayLogProcessor.logFailed(log, throwable, errorRecorder, GameRouteManager.INSTANCE.getRouteStage().name(), GameRegionInfoManager.instance.getCurrentRegionId());
                        }

                        INetworkDiagnosisService mNetworkDiagnosisService = this.mNetworkDiagnosisService;
                        if (mNetworkDiagnosisService != null) {
                            mNetworkDiagnosisService.startDiagnosisNoUI(3);
                        }
                        return Tasker.error(err);
                    }
                })
                .toTask();
    }

    private synchronized void noticeRequestRetryQueueGiveUp(Throwable error) {
        // Fails each waiting request with the preparation error and empties the retry map.
        clearCacheRequest(c -> c.getValue().onError(error));
        AKLogger.warn("RETRY: request give up retry");
    }

    private void noticeGatewayConnectionQueueFailed(Throwable t) {
        // Holding gatewayConnectionLock, the lock insertToGatewayConnectionQueue also takes, keeps
        // any waiter from being added between the loop and the clear and left unanswered.
        synchronized (gatewayConnectionLock) {
            for (IAwait<Unit> await : mGatewayConnectListenerSet) {
                await.onError(t);
            }
            AKLogger.info("CONNECTION: GAME网关连接监听被告知失败了...");
            mGatewayConnectListenerSet.clear();
        }
    }

    private void noticeGatewayConnectionQueueSuccess() {
        synchronized (gatewayConnectionLock) {
            for (IAwait<Unit> await : mGatewayConnectListenerSet) {
                await.onSuccess(Unit.INSTANCE);
            }
            AKLogger.info("CONNECTION: GAME网关连接监听被告知成功了...");
            mGatewayConnectListenerSet.clear();
        }
    }

    // Releases whatever requester held this key, marks the new one connected and stores it. For
    // HTTPS it also starts heartbeats to the wired host and port. The queue replay is then posted
    // to a worker thread.
    private synchronized void refreshRequester(IGatewayRequester requester, String requestKey) {
        IGatewayRequester iGatewayRequester = mRequesterMap.get(requestKey);
        Agl.d("--game gateway refreshRequester requestKey " + requestKey);
        releaseRequester(iGatewayRequester);
        requester.setConnectState(true);
        RouteWiringData routeWiringData = requester.getInUseRouteWiringData();
        if (HTTPS_REQUESTER_TYPE.equals(requestKey) && routeWiringData != null) {
            GatewayHealthChecker.Companion.getInstance().sendHttpsHeartbeat(routeWiringData.getHost(), routeWiringData.getPort(), requester.getRegionName());
        }
        mRequesterMap.put(requestKey, requester);

        UIHandler.INSTANCE.runOnSubThread(this::noticeRetryQueueTryAgain);
    }

    // Replays each waiting request with formRetry true, so a repeated network failure is returned
    // rather than queued again. It pauses 20 ms between sends, about 100 ms for five requests,
    // then resets associatedId.
    private synchronized void noticeRetryQueueTryAgain() {
        clearCacheRequest(c -> {
            distribute(c.getKey(), true, false).await(new Tasker.StubAwait<IBaseGatewayService.GatewayRespondInfo>() {
                @Override
                public void onSuccess(IBaseGatewayService.GatewayRespondInfo value) {
                    c.getValue().onSuccess(value);
                }

                @Override
                public void onError(Throwable t) {
                    c.getValue().onError(t);
                }
            });
            UIHandler.INSTANCE.sleep(20);
        });
        associatedId = 0;
        AKLogger.info("RETRY: request retry again");
    }

    private synchronized void clearCacheRequest(Action1<Map.Entry<IBaseGatewayService.GatewayRequestInfoWrapper, IAwait<IBaseGatewayService.GatewayRespondInfo>>> action) {
        // Keys are gathered during iteration and removed afterwards, so the entry set is not
        // changed while it is walked. Entries with a null awaiter are skipped by the action but
        // still removed.
        Set<IBaseGatewayService.GatewayRequestInfoWrapper> cacheRequestKey = new HashSet<>();
        Set<Map.Entry<IBaseGatewayService.GatewayRequestInfoWrapper, IAwait<IBaseGatewayService.GatewayRespondInfo>>> distributes = mDistributeRetryMap.entrySet();
        for (Map.Entry<IBaseGatewayService.GatewayRequestInfoWrapper, IAwait<IBaseGatewayService.GatewayRespondInfo>> c : distributes) {
            cacheRequestKey.add(c.getKey());
            if (c.getValue() != null) {
                action.call(c);
            }
        }
        for (IBaseGatewayService.GatewayRequestInfoWrapper info : cacheRequestKey) {
            mDistributeRetryMap.remove(info);
        }
    }

}
