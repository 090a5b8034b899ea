/*
 * Runs the non-game gateway service: on load it turns the configured per-region route lists into
 * route-manager host settings, and on start it migrates basic data and connects, waiting for
 * protocol consent on Chinese-mainland devices. The requester field is the shared state.
 * isGatewayPrepared reads it, refreshRequester swaps it in and replays queued requests,
 * releaseRequester tears it down, and system network callbacks rebuild or destroy its transmitter.
 * Requests that come in before a requester exists, or that fail with network-unavailable or
 * connect errors, go to a retry queue that refreshRequester replays and noticeConnectFailed fails.
 * A non-empty authorization token makes the region methods skip the stored region data.
 */
package com.dc.angry.gateway;

import android.text.TextUtils;

import com.dc.angry.abstraction.abs.exception.AbsBusinessCodeException;
import com.dc.angry.abstraction.gateway.BaseGatewayService;
import com.dc.angry.abstraction.gateway.bean.GatewayProtocolWiringData;
import com.dc.angry.abstraction.gateway.bean.GatewayRouteEntireData;
import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData;
import com.dc.angry.abstraction.gateway.bean.NetConfig;
import com.dc.angry.abstraction.gateway.bean.Protocol2Data;
import com.dc.angry.abstraction.gateway.bean.ProtocolType;
import com.dc.angry.abstraction.gateway.beeper.ISystemNetworkChangeListener;
import com.dc.angry.abstraction.gateway.beeper.SystemNetworkStatusDetector;
import com.dc.angry.abstraction.gateway.exception.GatewayConnectException;
import com.dc.angry.abstraction.gateway.exception.NetworkUnavailableException;
import com.dc.angry.abstraction.gateway.exception.SocketException;
import com.dc.angry.abstraction.gateway.manager.GatewayAuxiliaryFunction;
import com.dc.angry.abstraction.gateway.manager.GatewayErrorMapperManager;
import com.dc.angry.abstraction.gateway.newlog.DistributeLogProcessorDelegate;
import com.dc.angry.abstraction.gateway.newlog.NewDistributeLog;
import com.dc.angry.abstraction.gateway.requester.IGatewayRequester;
import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.abstraction.impl.log.operator.InitEventDelegate;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.api.interfaces.gateway.IGatewayNetworkChangeListener;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IGatewayService;
import com.dc.angry.api.service.internal.IGameGatewayInnerService;
import com.dc.angry.api.service.internal.IGatewayInnerService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.apt.ano.ServiceProviders;
import com.dc.angry.base.arch.tuple.Tuple2;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.gateway.manager.GatewayRouteManager;
import com.dc.angry.gateway.manager.RegionInfoStore;
import com.dc.angry.utils.common.ExHandleUtils;
import com.dc.angry.utils.common.MapUtils;
import com.dc.angry.utils.common.UIHandler;
import com.dc.angry.utils.log.Agl;
import com.dc.angry.utils.sp.PreferManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

@ServiceProviders({
        @ServiceProvider(IGatewayService.class),
        @ServiceProvider(IGatewayInnerService.class)
})
public class GatewayServiceImpl extends BaseGatewayService implements IGatewayService, IGatewayInnerService, IServiceLifecycle<BaseGatewayService.Config> {
    // Region id kept in memory; getGameRegionId fills it lazily from preferences when it is empty.
    private String gameRegionId;
    // Holds requests that cannot be sent yet. It receives this service so it can resend through it
    // later.
    private final RetryQueue mRequesterRetryTool=new RetryQueue(this);
    // Current requester; null means the gateway is not prepared. Only the synchronized
    // refreshRequester and releaseRequester replace it.
    private IGatewayRequester mRequester;
    // Connection driver; its isConnecting flag holds back direct sends and immediate monitor
    // callbacks while a connection attempt is running.
    private final GatewayConnector mConnectTool=new GatewayConnector(this);


    // Each callback acts only when the package service is initialized and a requester exists. On
    // reconnect it rebuilds the transmitter and ignores the result. On disconnect it destroys only
    // the transmitter, so the requester stays and isGatewayPrepared stays true.
    private void registerNetworkStatusListener(){
        SystemNetworkStatusDetector.getInstant().registerSystemNetworkListener(new ISystemNetworkChangeListener() {
            @Override
            public void onSystemNetworkConnected() {
                if(mPackageInnerService.isInitialized()&&isGatewayPrepared()&&getRequester()!=null){
                    getRequester().prepareTransmitter().await(new Tasker.StubAwait<>());
                }
            }

            @Override
            public void onSystemNetworkDisconnect() {
                if(mPackageInnerService.isInitialized()&&isGatewayPrepared()&&getRequester()!=null){
                    getRequester().destroyTransmitter();
                }
            }
        });
    }

    @Override
    public boolean isTraefikGateway() {
        // True only when getAuthorizationToken yields a Bearer value; an empty token or the
        // special test token gives false.
        return !TextUtils.isEmpty(getAuthorizationToken());
    }

    @Override
    public ITask<Unit> checkGatewayConnection() {
        // An existing requester counts as connected at once; otherwise a connection is started
        // with the flag set to true.
        if(isGatewayPrepared()) return Tasker.success(Unit.INSTANCE);
        Agl.i("--gateway isGame:false checkGatewayConnection--prepareConnectGateway");
        return Tasker.from(mConnectTool.prepareConnectGateway(true)).toTask();
    }

    @Override
    public void cleanRegionCache() {
        // In token mode the stored region and the requester are left untouched.
        if (!TextUtils.isEmpty(mConfig.authorizationToken)) {
            return;
        }

        // Drops the stored region and then the requester, so isGatewayPrepared is false until a
        // new requester is set.
        RegionInfoStore.INSTANCE.removeRegionInfo();
        releaseRequester();
    }

    @Override
    public boolean isGatewayPrepared() {
        return mRequester!=null;
    }

    public void requestConnect(){
        // Skips the call while an attempt is in progress, so attempts never overlap; the outcome
        // is not reported to the caller.
        if(!mConnectTool.isConnecting()) {
            mConnectTool.prepareGatewayIgnoringResult();
        }
    }

    // Synchronized with releaseRequester so that release and assignment happen as one step. The
    // old requester is released first, which tells monitors it is disconnected. After that, the
    // new requester's events are forwarded to monitorOperator.
    public synchronized void refreshRequester(IGatewayRequester it){
        releaseRequester();
        mRequester =it;
        mRequester.registerGatewayConnectListener(new IGatewayNetworkChangeListener() {
            @Override
            public void onConnected() {
                monitorOperator.connected();
            }

            @Override
            public void onDisconnected(Throwable th) {
                monitorOperator.disConnected(th);
            }

            @Override
            public void onSocketConnected() {
                monitorOperator.socketConnected();
            }
        });
        // Monitors are told connected right away, without waiting for the requester's own
        // onConnected.
        monitorOperator.connected();
        // Queued requests are replayed on a sub thread so the thread that sets the requester is
        // not blocked by the resends.
        UIHandler.INSTANCE.runOnSubThread(mRequesterRetryTool::retryAll);
    }

    @Override
    public String getGameRegionId() {
        // Order of sources: a positive logical id from the game gateway service, then the cached
        // value, then the stored preference, then the current region id. For example, if the game
        // service returns 0 and the cache and preference are empty, a stored region 3 gives "3".
        IGameGatewayInnerService service = mGameGatewayInnerService;
        if (service != null) {
            int logicalRegionId = service.getLogicalRegionId();
            if (logicalRegionId > 0) {
                return String.valueOf(logicalRegionId);
            }
        }
        if(!TextUtils.isEmpty(gameRegionId)) return gameRegionId;
        // Caches the stored value, which defaults to empty, so later calls skip the preference
        // read.
        gameRegionId=(String) PreferManager.useDefault().get("game_region_id","");
        if(!TextUtils.isEmpty(gameRegionId)) return gameRegionId;
        return getLogicalRegionId()+"";
    }

    @Override
    public void setGameRegionId(String id) {
        // The in-memory value is always updated, but it is persisted only when no authorization
        // token is configured.
        this.gameRegionId=id;

        if (!TextUtils.isEmpty(mConfig.authorizationToken)) {
            return;
        }

        PreferManager.useDefault().set("game_region_id",id);
    }

    @Override
    public String getGwSecret() {
        return mConfig.gw_secret;
    }

    @Override
    public boolean isGame() {
        return false;
    }

    public void noticeConnectFailed(GatewayConnectException ex){
        // Fails every queued request with the given connect error.
        mRequesterRetryTool.giveUpAll(ex);
    }

    @Override
    public void onServiceLoad(Config config){
        mConfig=config;
        List<Protocol2Data> sDKRouteDatas = config.sDKRouteDatas;
        // request_timeout is scaled by 1000 (10 becomes 10000). All three protocols get identical
        // timeouts but separate host lists.
        NetConfig httpsConfig=new NetConfig(mConfig.request_timeout*1000,GatewayRouteManager.instance.getConnectTimeout());
        NetConfig dcdnConfig=new NetConfig(mConfig.request_timeout*1000,GatewayRouteManager.instance.getConnectTimeout());
        NetConfig tcpConfig=new NetConfig(mConfig.request_timeout*1000,GatewayRouteManager.instance.getConnectTimeout());

        GatewayRouteEntireData gatewayRouteEntireData = new GatewayRouteEntireData();
        List<GatewayRouteRegionData> routeItemDataList = new ArrayList<>();
        gatewayRouteEntireData.setRouteItemDataList(routeItemDataList);

        // Each configured region becomes one region entry, and each of its routes becomes one
        // wiring entry marked as local config.
        for (Protocol2Data protocol3Data : sDKRouteDatas) {
            List<Protocol2Data.RouteListBean> routeList = protocol3Data.getRouteList();

            GatewayRouteRegionData gatewayRouteRegionData = new GatewayRouteRegionData();
            routeItemDataList.add(gatewayRouteRegionData);
            gatewayRouteRegionData.setRegionName(protocol3Data.getRegion());
            List<GatewayProtocolWiringData> protocolWiringDataList = new ArrayList<>();
            gatewayRouteRegionData.setSources(protocolWiringDataList);

            for (Protocol2Data.RouteListBean routeListBean : routeList) {
                GatewayProtocolWiringData gatewayProtocolWiringData = new GatewayProtocolWiringData();
                protocolWiringDataList.add(gatewayProtocolWiringData);
                String protocol = routeListBean.getProtocol();
                // "tcp" in any letter case is renamed DCRPC, so those hosts land in tcpConfig
                // below. For example, "TCP" becomes DCRPC.
                if("tcp".equalsIgnoreCase(protocol)) {
                    protocol = ProtocolType.DCRPC.name();
                }
                gatewayProtocolWiringData.setProtocol(protocol);
                gatewayProtocolWiringData.setLocalConfig(true);

                List<NetConfig.HostAndPortBean> allHost = new ArrayList<>();

                for (Protocol2Data.RouteListBean.HostListBean hostListBean : routeListBean.getHostList()) {

                    String default_host = hostListBean.getDefault_host();
                    int default_port = hostListBean.getDefault_port();
                    // Each host keeps the name of the region it came from.
                    NetConfig.HostAndPortBean hostAndPortBean = new NetConfig.HostAndPortBean(default_host, default_port, protocol3Data.getRegion());
                    // The per-protocol lists pool hosts from all regions. A host with any other
                    // protocol goes only into its route's own list.
                    if(ProtocolType.HTTPS.name().equals(protocol)) {
                        httpsConfig.allHost.add(hostAndPortBean);
                    } else if(ProtocolType.DCDN.name().equals(protocol)) {
                        dcdnConfig.allHost.add(hostAndPortBean);
                    } else if(ProtocolType.DCRPC.name().equals(protocol)) {
                        tcpConfig.allHost.add(hostAndPortBean);
                    }

                    allHost.add(hostAndPortBean);
                }

                gatewayProtocolWiringData.resetLocalHosts(allHost);

            }

        }

        // Pushed to the route manager only after every region has been processed.
        GatewayRouteManager.instance.updateHttpsConfig(httpsConfig);
        GatewayRouteManager.instance.updateDCDNConfig(dcdnConfig);
        GatewayRouteManager.instance.updateTcpConfig(tcpConfig);
        GatewayRouteManager.instance.setSDKRouteData(gatewayRouteEntireData);
        GatewayRouteManager.instance.setNeedIPPriority(mConfig.ip_priority);
    }

    @Override
    public void onServiceStart() {
        dcEventManagerService.addEventAction();
        //开启监听系统网络
        SystemNetworkStatusDetector.getInstant().startMonitor();
        registerNetworkStatusListener();
        Agl.i("--gateway isGame:false onServiceStart prepareConnectGateway");
        // On Chinese-mainland devices the migrate-then-connect chain runs each time protocol
        // agreement is emitted; elsewhere it starts at once. In both cases it runs on a sub thread
        // and logs init success or failure.
        if(mDeviceService.isChineseMainland()){
            mAndroidService.getLifeCycle().getOnAgreeProtocol().subscribe(agreed -> Tasker.empty().runOnSubThread(UIHandler.INSTANCE.sub())
                    .taskMap(o->mMigrateDataHelper.migrateBaisicInfo())
                    .taskMap(s->mConnectTool.prepareConnectGateway(true))
                    .await(new Tasker.StubAwait<Unit>(){
                        @Override
                        public void onSuccess(Unit unit) {
                            InitEventDelegate.logInitSuccess();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            InitEventDelegate.logInitFailed(throwable);
                        }
                    }));
        }
        else Tasker.empty().runOnSubThread(UIHandler.INSTANCE.sub())
                .taskMap(o->mMigrateDataHelper.migrateBaisicInfo())
                .taskMap(s->mConnectTool.prepareConnectGateway(true))
                .await(new Tasker.StubAwait<Unit>(){
                    @Override
                    public void onSuccess(Unit unit) {
                        InitEventDelegate.logInitSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        InitEventDelegate.logInitFailed(throwable);
                    }
                });

    }

    @Override
    public synchronized void releaseRequester(){
        if(mRequester!=null) {
            monitorOperator.disConnected(SocketException.Companion.releaseRequester("释放请求器时，断开socket连接"));
            mRequester.removeGatewayConnectListener();
            mRequester.destroyTransmitter();
            mRequester =null;
        }
    }

    @Override
    public int getLogicalRegionId() {
        return RegionInfoStore.INSTANCE.getCurrentRegionId();
    }

    @Override
    public String getRequestInfo() {
        return getRequestInfo(mRequester);
    }

    @Override
    public Map<String, List<IBaseGatewayService.RequesterInfo>> getIPsByRegionName(String regionName) {
        // Looks the region up in the cached SDK route data only, not in freshly fetched data.
        return getIPByRegionName(GatewayRouteManager.instance.getSDKCacheRouteData(), regionName);
    }

    @Override
    public ITask<IBaseGatewayService.GatewayRespondInfo> distribute(IBaseGatewayService.GatewayRequestInfo info) {
        return Tasker.just(()->{
            //分发日志开始
            DistributeLogProcessorDelegate.sdkProcessor().statisticsTotalCountWithoutRetry(info);
            return info;
        }).taskMap((info1)->distribute(info1,false)).map((respond)->{
            //分发日志结束
            DistributeLogProcessorDelegate.sdkProcessor().statisticsSuccessCountWithoutRetry(info);
            return respond;
        }).doOnError(e->Tasker.error(GatewayErrorMapperManager.mapToGatewayException(e))).toTask();
    }

    // Builds one log record per call. A null request fails with a parameter error. Otherwise the
    // request is sent directly when a requester exists and no connection is running, and queued
    // without a cause in every other case.
    public ITask<IBaseGatewayService.GatewayRespondInfo> distribute(IBaseGatewayService.GatewayRequestInfo info, boolean disableRetry){
        NewDistributeLog.DistributeLog log = new NewDistributeLog.DistributeLog();
        return Tasker.from(() -> {
            DistributeLogProcessorDelegate.sdkProcessor().logStart(log, info, getRequester(), disableRetry);
            if (info == null) {
                Throwable e = IBaseGatewayService.GatewayExFactory.GATEWAY_PARAM_ERROR.create();
                UIHandler.INSTANCE.runOnSubThread(() -> DistributeLogProcessorDelegate.sdkProcessor()
                        .logFailed(log, null, getRequester(), disableRetry, e));
                return Tasker.error(e);
            }
            if (isGatewayPrepared() && !mConnectTool.isConnecting()) {
                IGatewayRequester requester = getRequester();
                // Only non-DCRPC requesters get the Traefik flag, set from whether a token is
                // present; for DCRPC the flag is left as it arrived.
                if (!ProtocolType.DCRPC.equals(requester.protocol())) {
                    info.isTraefikAndHttpRequest = !TextUtils.isEmpty(getAuthorizationToken());
                }
                return requester.request(info);
            }
            // not connected yet: queue the request until a requester is available
            return mRequesterRetryTool.enqueueRetry(info, (AbsBusinessCodeException) null);
        }).map(respond -> {
            // A non-success response becomes an error built from its header. One-way requests pass
            // whatever the response says.
            if (!GatewayAuxiliaryFunction.INSTANCE.isGatewayRespondSuccess(respond) && !info.isOneWay) {
                throw GatewayErrorMapperManager.asGatewayRespondError(respond.header);
            }
            UIHandler.INSTANCE.runOnSubThread(() -> DistributeLogProcessorDelegate.sdkProcessor()
                    .logSuccess(log, info, getRequester(), respond, disableRetry));
            return respond;
        }).doOnError(e -> {
            UIHandler.INSTANCE.runOnSubThread(() -> DistributeLogProcessorDelegate.sdkProcessor()
                    .logFailed(log, info, getRequester(), disableRetry, e));
            // Network-unavailable and connect errors are queued for retry unless disableRetry is
            // set; every other error, and every error when retry is disabled, is returned
            // unchanged.
            if (!disableRetry && (e instanceof NetworkUnavailableException || e instanceof GatewayConnectException)) {
                AKLogger.warn("请求时发生网络不可达异常，错误信息【" + ExHandleUtils.exMsg(e) + "】");
                return mRequesterRetryTool.enqueueRetry(info, (AbsBusinessCodeException) e);
            }
            return Tasker.error(e);
        }).toTask();
    }

    @Override
    public ITask<IBaseGatewayService.GatewayRespondInfo> distributeDiagnosis(IBaseGatewayService.GatewayRequestInfo info) {
        // Runs diagnosis with whatever requester is current, which may be null.
        return diagnosis(info,mRequester);
    }

    @Override
    public <T> ITask<Tuple2<IBaseGatewayService.GatewayRespondInfo, T>> distributeWithConvert(IBaseGatewayService.GatewayRequestInfo info, Class<T> clazz) {
        // Pairs the response with its JSON body converted to clazz.
        return Tasker.from(distribute(info)).map(respond->new Tuple2<>(respond, MapUtils.INSTANCE.convertJsonToObject(respond.body,clazz))).toTask();
    }

    @Override
    public ITask<List<String>> getRegionList() {
        // Region listing is not available in token mode.
        if (!TextUtils.isEmpty(mConfig.authorizationToken)) {
            return Tasker.error(IBaseGatewayService.GatewayExFactory.GATEWAY_TRAFIK_ERROR.create());
        }

        // Uses getRouteData(false). A null or empty route list gives an empty result, and regions
        // with no name are skipped.
        return Tasker.from(GatewayRouteManager.instance.getRouteData(false))
                .map(gatewayRouteEntireData -> {
                    List<String> regionList = new ArrayList<>();
                    List<GatewayRouteRegionData> routeItemDataList = gatewayRouteEntireData.getRouteItemDataList();
                    if(routeItemDataList==null||routeItemDataList.isEmpty()) return regionList;
                    for(GatewayRouteRegionData regionData:routeItemDataList){
                        if(TextUtils.isEmpty(regionData.getRegionName())) continue;
                        regionList.add(regionData.getRegionName());
                    }
                    return regionList;
                }).doOnError(throwable -> Tasker.error(GatewayErrorMapperManager.mapToGatewayException(throwable))).toTask();
    }

    @Override
    public IBaseGatewayService.RegionInfo getCurrentRegion() {
        if (!TextUtils.isEmpty(mConfig.authorizationToken)) {
            // Token mode returns an empty name with id -1 instead of the stored region.
            return new IBaseGatewayService.RegionInfo("", -1);
        }

        return RegionInfoStore.INSTANCE.getRegionInfo();
    }

    @Override
    public IBaseGatewayService.RegionInfo getRegionInfoByIp() {
        if (!TextUtils.isEmpty(mConfig.authorizationToken)) {
            return new IBaseGatewayService.RegionInfo("", -1);
        }

        return GatewayRouteManager.instance.getIpRecommendRegionInfo();
    }

    @Override
    public String getAuthorizationToken() {
        // An empty token and the test token both give "". Any other token gets a Bearer prefix, so
        // "abc" becomes "Bearer abc".
        if(TextUtils.isEmpty(mConfig.authorizationToken)) return "";
        if(mConfig.authorizationToken.equals("dianchu_test")) return "";
        return "Bearer " + mConfig.authorizationToken;
    }

    //<editor-fold desc="监听网络状态">
    @Override
    public void registerGatewayMonitor(IGatewayNetworkChangeListener monitor) {
        monitorOperator.add(monitor);
        // A monitor added after connection is told connected immediately, so it does not wait for
        // the next connect event.
        if(isGatewayPrepared()&&!mConnectTool.isConnecting()){
            monitor.onConnected();
        }
    }

    @Override
    public void unregisterGatewayMonitor(IGatewayNetworkChangeListener monitor) {
        monitorOperator.remove(monitor);
    }

    public IGatewayRequester getRequester(){
        return mRequester;
    }

    @Override
    public String getGwKey() {
        return mConfig.gw_key;
    }

    // Unload releases nothing, not even the requester or the network listener.
    @Override
    public void onServiceUnload() {}
}
