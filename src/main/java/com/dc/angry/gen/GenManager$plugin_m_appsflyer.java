/*
 * Hands IGenManager callers two providers, SDK core and monitor, plus an empty map; no field links
 * the methods, so the calls need no order.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_m_appsflyer.core.Provider$com$dc$angry$plugin_m_appsflyer$core$AppsFlyerThirdSdkService;
import com.dc.angry.plugin_m_appsflyer.monitor.Provider$com$dc$angry$plugin_m_appsflyer$monitor$AppsFlyerMonitorService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the AppsFlyer SDK start and the AppsFlyer monitor.
 */
public class GenManager$plugin_m_appsflyer implements IGenManager {

    @Override
    public IGenProvider[] getServiceProviders() {
        // Index 0 is the SDK core provider and index 1 the monitor. Both are new objects on each
        // call, and reordering changes the order in which a reader of the array meets them.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_m_appsflyer$core$AppsFlyerThirdSdkService(),
                new Provider$com$dc$angry$plugin_m_appsflyer$monitor$AppsFlyerMonitorService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // New and empty each time.
        return new HashMap<>();
    }
}
