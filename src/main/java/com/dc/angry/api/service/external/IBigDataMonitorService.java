package com.dc.angry.api.service.external;

import java.util.Map;

/**
 * Events for the maker's big data service.
 */
public interface IBigDataMonitorService {
    void doMonitor(String msgTag, Map<String, Object> extra);
}
