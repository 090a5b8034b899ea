/*
 * Lets IGenManager callers obtain the log plugin's provider; the class keeps no state, so the
 * methods need no call order.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_log.Provider$com$dc$angry$plugin_log$LogServiceImpl;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the log service (code in com.dc.angry.plugin_log).
 */
public class GenManager$plugin_extra_log implements IGenManager {

    @Override
    public IGenProvider[] getServiceProviders() {
        // Each call makes its own provider object in a one-element array.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_log$LogServiceImpl()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // Empty, and a different map object on every call.
        return new HashMap<>();
    }
}
