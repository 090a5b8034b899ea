/*
 * Holds the shared groundwork for gateway services: service references, a monitor operator, a
 * connection lock and a parsed Config. diagnosis runs one request through a given requester as a
 * task. getIPByRegionName turns parsed route data for one region into host and port lists keyed by
 * protocol name. getRequestInfo formats the requester's protocol and its in-use route as text. The
 * three methods share no state, so they can be called in any order.
 */
package com.dc.angry.abstraction.gateway;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.abstraction.gateway.bean.GatewayProtocolWiringData;
import com.dc.angry.abstraction.gateway.bean.GatewayRouteEntireData;
import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData;
import com.dc.angry.abstraction.gateway.bean.Protocol2Data;
import com.dc.angry.abstraction.gateway.bean.ProtocolType;
import com.dc.angry.abstraction.gateway.bean.RouteWiringData;
import com.dc.angry.abstraction.gateway.beeper.GatewayMonitorOperator;
import com.dc.angry.abstraction.gateway.requester.IGatewayRequester;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.INetworkDiagnosisService;
import com.dc.angry.api.service.helper.IMigrateDataHelper;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IDCEventManagerService;
import com.dc.angry.api.service.internal.IGameGatewayInnerService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IPushInnerService;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.plugin_libs_ksc.KSecureValidation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//NOTE 网关服务的基类 实现了一些基本的方法和属性
public class BaseGatewayService {

    public IMigrateDataHelper mMigrateDataHelper;
    public IPackageInnerService mPackageInnerService;
    public IPushInnerService mIPushInnerService;
    public INetworkDiagnosisService mNetworkDiagnosisService;
    public IDeviceService mDeviceService;
    public IGameGatewayInnerService mGameGatewayInnerService;
    public IDCEventManagerService dcEventManagerService;
    public IAndroidService mAndroidService;
    /**
     * Both finals are created once per instance and are never reassigned, so every user of one
     * service instance sees the same operator and the same lock object.
     */
    protected final GatewayMonitorOperator monitorOperator = new GatewayMonitorOperator();
    protected final Object gatewayConnectionLock = new Object();
    protected Config mConfig;

    public BaseGatewayService() {
        KSecureValidation.GET().log(new byte[]{50});
    }


    /**
     * 网关检查网络的基本方法
     * @param requestItem 网关请求信息
     * @param requester 请求器
     * @return 请求结果的任务
     */
    public ITask<IBaseGatewayService.GatewayRespondInfo> diagnosis(
            IBaseGatewayService.GatewayRequestInfo requestItem,
            IGatewayRequester requester
    ) {
        // A missing requester gives a failed task and no exception, so callers handle it the same
        // way as a failed request.
        if (requester == null) {
            return Tasker.error(new IllegalArgumentException("requester is null"));
        } else {
            // requester.request runs inside the task; map(res -> res) passes the value through
            // unchanged, and taskMap re-wraps each successful result as a successful task.
            return Tasker
                    .from(() -> requester.request(requestItem))
                    .map(res -> res)
                    .doOnError(Tasker::error)
                    .taskMap(Tasker::success)
                    .toTask();
        }
    }

    //NOTE 选取路由的regionName的api
    public Map<String, List<IBaseGatewayService.RequesterInfo>> getIPByRegionName(GatewayRouteEntireData gatewayRouteEntireData, String regionName) {
        // LinkedHashMap keeps insertion order, so callers iterate DCRPC, HTTPS, WEBSOCKET and DCDN
        // first, followed by any other protocol names in the order their sources appear.
        Map<String, List<IBaseGatewayService.RequesterInfo>> result = new LinkedHashMap<>();
        if (gatewayRouteEntireData == null) {
            return result;
        }
        //NOTE 包含所有可选的路由类型
        result.put(ProtocolType.DCRPC.name(), null);
        result.put(ProtocolType.HTTPS.name(), null);
        result.put(ProtocolType.WEBSOCKET.name(), null);
        result.put(ProtocolType.DCDN.name(), null);
        //NOTE 找到匹配的路由信息
        GatewayRouteRegionData gatewayRouteRegionData = null;
        // Only the first region whose name equals regionName is used; later entries with the same
        // name are ignored.
        for (GatewayRouteRegionData routeData : gatewayRouteEntireData.getRouteItemDataList()) {
            if (routeData.getRegionName().equals(regionName)) {
                gatewayRouteRegionData = routeData;
                break;
            }
        }
        if (gatewayRouteRegionData == null) {
            return result;
        }
        // The protocol string from the data is the key as given; a second source with the same
        // protocol replaces the first one's list.
        for (GatewayProtocolWiringData routeSourceItem : gatewayRouteRegionData.getSources()) {
            String protocol = routeSourceItem.getProtocol();
            if (routeSourceItem.getHosts() != null) {
                List<IBaseGatewayService.RequesterInfo> tmp = new ArrayList<>();
                for (String host : routeSourceItem.getHosts()) {
                    //NOTE host 可能自带端口，形如 host:port，否则使用配置的端口
                    String[] strs = host.split(":");
                    if (strs != null && strs.length == 2) {
                        tmp.add(new IBaseGatewayService.RequesterInfo(strs[0], strs[1]));
                    } else {
                        tmp.add(new IBaseGatewayService.RequesterInfo(host, routeSourceItem.getPort()));
                    }
                }
                result.put(protocol, tmp);
            }
        }
        return result;
    }

    /**
     * Immutable gateway settings built by fastjson from JSON through the annotated constructor.
     */
    public static class Config {
        public final boolean enable_game_retry;
        public final boolean ip_priority;
        public final int request_timeout;
        public final List<Protocol2Data> sDKRouteDatas;
        public final String authorizationToken;
        public final String gw_key;
        public final String gw_secret;


        //NOTE 配置的反序列化
        @JSONCreator
        public Config(@JSONField(name = "gw_key") String gw_key,
                      @JSONField(name = "ip_priority") boolean ip_priority,
                      @JSONField(name = "enable_game_retry") boolean enable_game_retry,
                      @JSONField(name = "request_timeout") int request_timeout,
                      @JSONField(name = "SDKRouteDatas") List<Protocol2Data> sDKRouteDatas,
                      @JSONField(name = "authorization") String authorization,
                      @JSONField(name = "gw_secret") String gw_secret
        ) {
            this.gw_key = gw_key;
            this.ip_priority = ip_priority;
            this.gw_secret = gw_secret;
            this.request_timeout = request_timeout;
            this.sDKRouteDatas = sDKRouteDatas;
            this.enable_game_retry = enable_game_retry;
            this.authorizationToken = authorization;
        }
    }

    //NOTE 拼接请求器的协议与当前使用的路由信息
    public String getRequestInfo(IGatewayRequester requester) {
        // Returning "" for no requester lets callers concatenate the result without a null check.
        if (requester == null) {
            return "";
        }

        //SDK线程信息
        ProtocolType protocolType = requester.protocol();
        StringBuilder requestInfoSb = new StringBuilder();
        // An HTTPS requester using route a.com and port 443 gives "线程信息：HTTPS\ta.com:443"; with no
        // route in use only the part up to the tab is returned.
        requestInfoSb.append("线程信息：").append(protocolType.name()).append("\t");

        //当前正在使用的路由信息
        RouteWiringData inUseRouteWiringData = requester.getInUseRouteWiringData();
        if (inUseRouteWiringData != null) {
            requestInfoSb.append(inUseRouteWiringData.getHost()).append(":").append(inUseRouteWiringData.getPort());
        }

        return requestInfoSb.toString();
    }
}
