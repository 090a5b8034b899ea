package com.dc.angry.api.service.external;

import com.alibaba.fastjson.JSONObject;

/**
 * Events for the maker's event service.
 */
public interface IDcMonitor {

    /**
     * Reports the app active in the given region.
     */
    void doActive(int logicalRegionId);

    void doMonitor(String trackName, String trackId, JSONObject extra);
}
