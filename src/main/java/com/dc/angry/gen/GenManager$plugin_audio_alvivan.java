/*
 * Adds no ExternalApiMapper names; the "AlviVan" name for IAlviVan is registered by
 * GenManager$api.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_audio_alvivan.Provider$com$dc$angry$plugin_audio_alvivan$AlviVanService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies only the AlviVan service provider and no service definitions.
 */
public class GenManager$plugin_audio_alvivan implements IGenManager {
    
    @Override
    public IGenProvider[] getServiceProviders() {
        // A new provider object is built on every call.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_audio_alvivan$AlviVanService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        return new HashMap<>();
    }

}
