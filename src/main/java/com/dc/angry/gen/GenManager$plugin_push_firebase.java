/*
 * Gives IGenManager callers the Firebase device push plugin's provider; both methods build their
 * answers per call and keep nothing in the class.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_push_firebase.Provider$com$dc$angry$plugin_push_firebase$FireBaseDevicePush;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the device push token through Firebase messaging.
 */
public class GenManager$plugin_push_firebase implements IGenManager {

    @Override
    public IGenProvider[] getServiceProviders() {
        // A new provider object in a new one-element array each time.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_push_firebase$FireBaseDevicePush()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // Fresh and empty on each call, with nothing declared.
        return new HashMap<>();
    }
}
