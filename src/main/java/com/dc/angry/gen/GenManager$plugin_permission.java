/*
 * Reports the permission plugin's provider to IGenManager callers; the class is stateless, so the
 * methods can run in any order and any number of times.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_permission.Provider$com$dc$angry$plugin_permission$PermissionManageService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies only the permission management service provider and declares no service definitions.
 */
public class GenManager$plugin_permission implements IGenManager {
    
    @Override
    public IGenProvider[] getServiceProviders() {
        // Each call creates its own one-element array and its own provider.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_permission$PermissionManageService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // Empty and newly allocated, so edits by one caller don't show in another caller's map.
        return new HashMap<>();
    }
    
}
