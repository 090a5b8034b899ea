/*
 * Gives IGenManager callers the Firebase monitor plugin's provider; neither method reads or writes
 * class state.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.firebase.Provider$com$dc$angry$firebase$FirebaseMonitorService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the Firebase analytics monitor.
 */
public class GenManager$plugin_m_firebase implements IGenManager {

    @Override
    public IGenProvider[] getServiceProviders() {
        // One element, freshly constructed each call, so two callers hold different provider
        // objects.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$firebase$FirebaseMonitorService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // A new empty map per call.
        return new HashMap<>();
    }
}
