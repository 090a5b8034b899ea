/*
 * Reports the game gateway plugin's single provider to IGenManager callers; no fields link the two
 * methods, so they may be called in any order.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.game_gateway.Provider$com$dc$angry$game_gateway$GameGatewayServiceImpl;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies only the GameGatewayServiceImpl provider and declares no service definitions.
 */
public class GenManager$plugin_gateway_game_tcp implements IGenManager {

    @Override
    public IGenProvider[] getServiceProviders() {
        // Creates the provider on each call instead of caching it, so two calls yield two
        // instances.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$game_gateway$GameGatewayServiceImpl()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // New and empty on every call; changes a caller makes stay in its own copy.
        return new HashMap<>();
    }
}
