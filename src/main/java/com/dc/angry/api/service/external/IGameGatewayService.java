package com.dc.angry.api.service.external;

import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.base.arch.AngryVoid;
import com.dc.angry.base.task.ITask;

import java.util.List;
import java.util.Map;

/**
 * The game's gateway: sends the game's requests to the game servers of the chosen region.
 */
public interface IGameGatewayService extends IBaseGatewayService {

    ITask<GatewayRespondInfo> distribute(GatewayRequestInfo requestInfo);

    /**
     * Sends the request over the route named routeItemName.
     */
    ITask<GatewayRespondInfo> distributeTo(GatewayRequestInfo gatewayInfo, String routeItemName);

    ITask<GatewayRespondInfo> distributeDiagnosis(GatewayRequestInfo gatewayInfo);

    ITask<List<String>> getRegionList();

    ITask<AngryVoid> chooseRegion(String region);

    RegionInfo getCurrentRegion();

    int getGameRegionId();

    String getGameRegionName();

    Map<String, List<RequesterInfo>> getIPsByRegionName(String regionName);

    String getRequestInfo();

    void setRequestTimeout(int second);

    void cleanRegionCache();

    String getGwSecret();
}
