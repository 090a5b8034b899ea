package com.dc.angry.api.service.external;

import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.base.task.ITask;

import java.util.List;
import java.util.Map;

/**
 * The SDK's gateway: sends requests to the maker's services and picks the region to reach them
 * in.
 */
public interface IGatewayService extends IBaseGatewayService {

    ITask<GatewayRespondInfo> distribute(GatewayRequestInfo info);

    /**
     * Sends a request of the network diagnosis.
     */
    ITask<GatewayRespondInfo> distributeDiagnosis(GatewayRequestInfo info);

    ITask<List<String>> getRegionList();

    RegionInfo getCurrentRegion();

    /**
     * The region the client's IP belongs to.
     */
    RegionInfo getRegionInfoByIp();

    void setGameRegionId(String id);

    /**
     * The hosts of a region, by request type.
     */
    Map<String, List<RequesterInfo>> getIPsByRegionName(String regionName);

    /**
     * The requester in use, as text.
     */
    String getRequestInfo();

    void cleanRegionCache();

    String getGwSecret();
}
