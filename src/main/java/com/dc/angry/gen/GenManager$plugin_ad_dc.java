/*
 * Answers IGenManager's two queries for the in-house video ad plugin, one from each method; with
 * no shared fields, the calls may come in any order and as often as wanted.
 */
package com.dc.angry.gen;

import com.dc.angry.plugin_ad_dc.Provider$com$dc$angry$plugin_ad_dc$DianchuAdService;
import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the in-house video ad manager (IAdManagerService "dianchu").
 */
public class GenManager$plugin_ad_dc implements IGenManager {

    @Override
    public IGenProvider[] getServiceProviders() {
        // Each call builds a new array holding a new provider, so two calls never share an
        // instance.
        return new IGenProvider[]{
                new Provider$com$dc$angry$plugin_ad_dc$DianchuAdService()
        };
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // A fresh empty map per call, so a caller that fills it changes no later result.
        return new HashMap<>();
    }
}
