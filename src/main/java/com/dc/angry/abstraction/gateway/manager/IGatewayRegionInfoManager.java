package com.dc.angry.abstraction.gateway.manager;

import com.dc.angry.api.gateway.IBaseGatewayService;

/**
 * Stores the region a gateway is bound to.
 */
public interface IGatewayRegionInfoManager {

    int getCurrentRegionId();

    String getCurrentRegionName();

    IBaseGatewayService.RegionInfo getRegionInfo();

    void saveRegionInfo(IBaseGatewayService.RegionInfo regionInfo);

    void removeRegionInfo();
}
