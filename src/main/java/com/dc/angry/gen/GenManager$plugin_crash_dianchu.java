/*
 * Hands the crash plugin's provider to IGenManager callers; the class holds no fields, so each
 * method stands alone and can be called in any order.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_crash_dianchu.Provider$com$dc$angry$plugin_crash_dianchu$DianchuCrashService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies only the crash service provider and declares no service definitions.
 */
public class GenManager$plugin_crash_dianchu implements IGenManager {
    
    @Override
    public IGenProvider[] getServiceProviders() {
        // Built anew per call: each caller gets its own array and its own provider object.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_crash_dianchu$DianchuCrashService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // A new mutable map per call, left empty.
        return new HashMap<>();
    }
    
}
