/*
 * Lists a single service provider for the ad plugin and declares no service defines.
 */
package com.dc.angry.gen;

import com.dc.angry.plugin_ad.Provider$com$dc$angry$plugin_ad$AdService;
import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the ad service (IAdService) over the platforms' ad managers.
 */
public class GenManager$plugin_ad implements IGenManager {

    @Override
    public IGenProvider[] getServiceProviders() {
        // A new array and a new provider are built on every call.
        return new IGenProvider[]{
                new Provider$com$dc$angry$plugin_ad$AdService()
        };
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // A new empty map is returned on each call, so this manager maps no type to a name.
        return new HashMap<>();
    }
}
