/*
 * Answers IGenManager for the TradPlus ad plugin from two stateless methods, so the order and
 * number of calls don't matter.
 */
package com.dc.angry.gen;

import com.dc.angry.plugin_ad_tradplus.Provider$com$dc$angry$plugin_ad_tradplus$TradPlusService;
import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the TradPlus ad manager (IAdManagerService "tradplus").
 */
public class GenManager$plugin_ad_tradplus implements IGenManager {

    @Override
    public IGenProvider[] getServiceProviders() {
        // A new provider in a new one-element array on every call, so callers get no shared
        // instance.
        return new IGenProvider[]{
                new Provider$com$dc$angry$plugin_ad_tradplus$TradPlusService()
        };
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // Empty and freshly built each time, so writing into it affects no other caller.
        return new HashMap<>();
    }
}
