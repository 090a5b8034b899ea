/*
 * Top-level route data parsed by fastjson, holding a gateway key, a guide value, a region and one
 * route block per region. Each field accepts a PascalCase or a snake_case JSON key.
 * getIPByRegionName searches routeItemDataList by region name.
 */
package com.dc.angry.abstraction.gateway.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 网关的路由信息
 */
public class GatewayRouteEntireData {

    @JSONField(alternateNames = {"GwKey", "gw_key"})
    private String gwKey;

    @JSONField(alternateNames = {"Guide", "guide"})
    private String guide;

    @JSONField(alternateNames = {"Region", "region"})
    private String region;

    /**
     * This is null when the JSON has no region route data; the getter returns the stored list
     * itself, not a copy.
     */
    @JSONField(alternateNames = {"RegionRouteData", "region_route_data"})
    private List<GatewayRouteRegionData> routeItemDataList;

    public String getGuide() {
        return guide;
    }

    public String getGwKey() {
        return gwKey;
    }

    public String getRegion() {
        return region;
    }

    public List<GatewayRouteRegionData> getRouteItemDataList() {
        return routeItemDataList;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setGwKey(String gwKey) {
        this.gwKey = gwKey;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRouteItemDataList(List<GatewayRouteRegionData> routeItemDataList) {
        this.routeItemDataList = routeItemDataList;
    }

}
