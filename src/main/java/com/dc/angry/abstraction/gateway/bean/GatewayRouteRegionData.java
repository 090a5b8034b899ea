/*
 * Holds one region's id, name and per-protocol source entries parsed from JSON. getSourceItem
 * finds a region's entry for a protocol and remembers it for later lookups. getIPByRegionName
 * reads getSources directly instead.
 */
package com.dc.angry.abstraction.gateway.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GatewayRouteRegionData {

    @JSONField(alternateNames = {"LogicalRegionId", "logical_region_id"})
    private int regionId;

    @JSONField(alternateNames = {"Region", "region"})
    private String regionName;

    @JSONField(alternateNames = {"sources", "Sources"})
    private List<GatewayProtocolWiringData> sources;

    /**
     * Filled only by getSourceItem. setSources does not clear it, so entries cached before a
     * replacement are still returned afterwards.
     */
    private final Map<ProtocolType, GatewayProtocolWiringData> mSourceItemMap = new HashMap<>();

    /**
     * The first source whose protocol string equals the enum name is returned and cached. When
     * nothing matches, null is returned and nothing is cached, so the next call scans the list
     * again.
     */
    public GatewayProtocolWiringData getSourceItem(ProtocolType requesterType) {
        GatewayProtocolWiringData gatewayRouteProtocolWiringData = mSourceItemMap.get(requesterType);

        if (gatewayRouteProtocolWiringData == null && sources != null && !sources.isEmpty()) {
            for (GatewayProtocolWiringData temp : sources) {
                if (!requesterType.name().equals(temp.getProtocol())) {
                    continue;
                }
                gatewayRouteProtocolWiringData = temp;
                mSourceItemMap.put(requesterType, gatewayRouteProtocolWiringData);
                break;
            }
        }

        return gatewayRouteProtocolWiringData;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public List<GatewayProtocolWiringData> getSources() {
        return sources;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSources(List<GatewayProtocolWiringData> sources) {
        this.sources = sources;
    }
}
