/*
 * Supplies IGenManager callers with the DC monitor plugin's provider; no state is held, so each
 * method answers alone.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_m_dc.Provider$com$dc$angry$plugin_m_dc$DcMonitorService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the DC event monitor (IDcMonitor, IDcMonitorNew).
 */
public class GenManager$plugin_m_dc implements IGenManager {

    @Override
    public IGenProvider[] getServiceProviders() {
        // A single new provider in a new array per call.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_m_dc$DcMonitorService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // Empty; a caller's changes to it don't carry over to the next call.
        return new HashMap<>();
    }
}
