/*
 * Tells IGenManager callers which provider the device login plugin offers; both answers are built
 * per call from nothing kept in the class.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_l_device.Provider$com$dc$angry$plugin_l_device$DeviceLoginService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies one provider: the device login service.
 */
public class GenManager$plugin_l_device implements IGenManager {

    @Override
    public IGenProvider[] getServiceProviders() {
        // The array length is one; each call returns a new provider, not a shared one.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_l_device$DeviceLoginService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // A new empty map each time, which a caller may fill without changing later results.
        return new HashMap<>();
    }

}
