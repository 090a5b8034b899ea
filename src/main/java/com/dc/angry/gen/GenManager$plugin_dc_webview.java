/*
 * Contributes the webview plugin's single WebViewService provider and no service definitions,
 * while GenManager$api maps the "WebViewService" name.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_dc_webview.core.Provider$com$dc$angry$plugin_dc_webview$core$WebViewService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GenManager$plugin_dc_webview implements IGenManager {
    
    @Override
    public IGenProvider[] getServiceProviders() {
        // The array is built fresh on every call.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_dc_webview$core$WebViewService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        return new HashMap<>();
    }

}
