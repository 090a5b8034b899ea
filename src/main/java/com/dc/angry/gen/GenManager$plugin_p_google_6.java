/*
 * Contributes the single GoogleV6PayService provider of the plugin_p_google_6 module and no
 * service definitions.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_p_google_6.Provider$com$dc$angry$plugin_p_google_6$GoogleV6PayService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GenManager$plugin_p_google_6 implements IGenManager {
    
    @Override
    public IGenProvider[] getServiceProviders() {
        // A new instance on each call; GenManager$api maps the "PayService" name.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_p_google_6$GoogleV6PayService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        return new HashMap<>();
    }
    
}
