/*
 * Offers the Adjust monitor plugin's provider to IGenManager callers; with no state in the class,
 * the two methods may run in any order.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_monitor_adjust.Provider$com$dc$angry$plugin_monitor_adjust$AdjustMonitorService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the Adjust monitor.
 */
public class GenManager$plugin_m_adjust implements IGenManager {

    @Override
    public IGenProvider[] getServiceProviders() {
        // Newly built per call, so callers never share a provider instance through this method.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_monitor_adjust$AdjustMonitorService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // A new empty map, distinct on every call.
        return new HashMap<>();
    }
}
