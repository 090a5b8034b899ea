/*
 * Exposes the deep link plugin to IGenManager; both methods build their result on the spot from
 * nothing the class keeps.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.deeplink.Provider$com$dc$angry$deeplink$DeepLinkService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies only the deep link service provider and declares no service definitions.
 */
public class GenManager$plugin_extra_deeplink implements IGenManager {
    
    @Override
    public IGenProvider[] getServiceProviders() {
        // New array and new provider on each call, so identity comparisons between two calls'
        // results fail.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$deeplink$DeepLinkService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // A new empty HashMap on every call.
        return new HashMap<>();
    }
    
}
