/*
 * Gives IGenManager callers the agreement plugin's provider through two independent methods;
 * without fields, there is no state to set up first.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_dc_protocol.Provider$com$dc$angry$plugin_dc_protocol$ProtocolService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies only the agreement service provider and declares no service definitions.
 */
public class GenManager$plugin_dc_protocol implements IGenManager {
    
    @Override
    public IGenProvider[] getServiceProviders() {
        // One element; a second call returns a different array and a different provider instance.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_dc_protocol$ProtocolService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // Fresh and empty, so a caller may add to it without changing what the next call returns.
        return new HashMap<>();
    }
    
}
