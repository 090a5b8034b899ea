/*
 * Lists the big-data monitor plugin's provider for IGenManager callers from two methods that share
 * no fields and need no call order.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_m_dc_refactor.core.Provider$com$dc$angry$plugin_m_dc_refactor$core$BigDataMonitorService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the big-data monitor.
 */
public class GenManager$plugin_m_dc_refactor implements IGenManager {

    @Override
    public IGenProvider[] getServiceProviders() {
        // New on every call: the array and the provider are never reused between callers.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_m_dc_refactor$core$BigDataMonitorService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // A new, empty, mutable map on every call.
        return new HashMap<>();
    }
}
