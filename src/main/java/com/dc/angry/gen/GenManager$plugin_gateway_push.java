/*
 * Feeds the gateway push plugin's provider to IGenManager callers; nothing is stored between
 * calls, so each result is built from scratch.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_push.Provider$com$dc$angry$plugin_push$PushService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies the push link over the game gateway (IPushService, IPushInnerService).
 */
public class GenManager$plugin_gateway_push implements IGenManager {

    @Override
    public IGenProvider[] getServiceProviders() {
        // One provider, newly constructed per call, in a one-element array.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_push$PushService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // No definitions: a new empty map each time, so one caller's edits never reach another.
        return new HashMap<>();
    }
}
