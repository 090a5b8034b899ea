/*
 * Contributes the http plugin's single NetService provider and no service definitions, while
 * GenManager$api maps the "NetService" name.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_extra_http.Provider$com$dc$angry$plugin_extra_http$NetService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GenManager$plugin_extra_http implements IGenManager {
    
    @Override
    public IGenProvider[] getServiceProviders() {
        // A new provider instance on every call.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_extra_http$NetService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        return new HashMap<>();
    }
    
}
