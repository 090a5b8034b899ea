/*
 * A caller gets a requester for one protocol and region through getRequester, which answers
 * through an ITask. createRequesterByClass instead builds one at once from a region's route data.
 * Region calls go to the region store the gateway supplies. The update...Config calls each take
 * one protocol's NetConfig, and the get...RespondInfo calls each take that protocol's wiring data.
 */
package com.dc.angry.abstraction.gateway.manager;

import com.dc.angry.abstraction.gateway.bean.GatewayProtocolWiringData;
import com.dc.angry.abstraction.gateway.bean.GatewayRouteEntireData;
import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData;
import com.dc.angry.abstraction.gateway.bean.NetConfig;
import com.dc.angry.abstraction.gateway.bean.RouteStage;
import com.dc.angry.abstraction.gateway.requester.IGatewayRequester;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;

/**
 * Keeps a gateway's route data and timeouts, and builds its requesters. BaseRouteManager holds the
 * shared logic; each gateway supplies its region store, its requesters and the route request per
 * protocol.
 */
public interface IRouteManager {

    int getRequestTimeout();

    void setRequestTimeout(int request_timeout);

    int getConnectTimeout();

    void setConnectTimeout(int connect_timeout);

    boolean isNeedIPPriority();

    void setNeedIPPriority(boolean needIPPriority);

    int getCurrentRegionId();

    String getCurrentRegionName();

    /**
     * A saved region is what getCurrentRegionId and getCurrentRegionName report until
     * clearRegionInfo removes it.
     */
    void saveRegionInfo(IBaseGatewayService.RegionInfo regionInfo);

    /**
     * @return whether the stored region was cleared
     */
    boolean clearRegionInfo();

    <T extends IGatewayRequester> ITask<T> getRequester(Class<T> clazz, String regionName, boolean isGame);

    <T extends IGatewayRequester> T createRequesterByClass(Class<T> clazz, GatewayRouteRegionData info);

    /**
     * The route data comes back through an ITask rather than as a direct value, so a caller must
     * wait on the task.
     */
    ITask<GatewayRouteEntireData> getRouteData(boolean isGame);

    RouteStage getRouteStage();

    GatewayRouteEntireData getGameRouteData();

    void setSDKRouteData(GatewayRouteEntireData gatewayRouteEntireData);

    void updateDCDNConfig(NetConfig dcdnNetConfig);

    void updateTcpConfig(NetConfig tcpNetConfig);

    void updateHttpsConfig(NetConfig httpsNetConfig);

    /**
     * These three calls return a Tasker, not an ITask, and each takes the wiring data of its own
     * protocol.
     */
    Tasker<IBaseGatewayService.GatewayRespondInfo> getTcpRespondInfo(GatewayProtocolWiringData data);

    Tasker<IBaseGatewayService.GatewayRespondInfo> getHttpsRespondInfo(GatewayProtocolWiringData data);

    Tasker<IBaseGatewayService.GatewayRespondInfo> getDCDNRespondInfo(GatewayProtocolWiringData data);
}
