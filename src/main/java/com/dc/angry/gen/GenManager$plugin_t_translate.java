/*
 * Hands IGenManager callers the translate plugin's provider; the class holds no state, so the call
 * order between the two methods doesn't matter.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_t_translate.Provider$com$dc$angry$plugin_t_translate$TranslateService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the translate service and its cache.
 */
public class GenManager$plugin_t_translate implements IGenManager {

    @Override
    public IGenProvider[] getServiceProviders() {
        // Built anew per call, so no two calls return the same provider.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_t_translate$TranslateService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // An empty map, new on each call, that callers may fill without effect on later calls.
        return new HashMap<>();
    }
}
