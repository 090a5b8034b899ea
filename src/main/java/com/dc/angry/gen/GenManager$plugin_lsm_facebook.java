/*
 * Contributes five providers of the Facebook plugin (core SDK, monitor, social login, login and
 * share) and, in its static initializer, pairs the name "FacebookMonitor" with the plugin's own
 * IFacebookMonitor interface. It is the only plugin manager here with a static block. Its mapped
 * interface comes from the plugin package, unlike the fifty shared-API interfaces mapped by
 * GenManager$api.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.global.ExternalApiMapper;
import com.dc.angry.plugin_lsm_facebook.core.Provider$com$dc$angry$plugin_lsm_facebook$core$FacebookThirdSdkService;
import com.dc.angry.plugin_lsm_facebook.login.Provider$com$dc$angry$plugin_lsm_facebook$login$FacebookLoginService;
import com.dc.angry.plugin_lsm_facebook.login.Provider$com$dc$angry$plugin_lsm_facebook$login$FacebookSocialLoginService;
import com.dc.angry.plugin_lsm_facebook.monitor.IFacebookMonitor;
import com.dc.angry.plugin_lsm_facebook.monitor.Provider$com$dc$angry$plugin_lsm_facebook$monitor$FacebookMonitorService;
import com.dc.angry.plugin_lsm_facebook.share.Provider$com$dc$angry$plugin_lsm_facebook$share$FacebookShareService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GenManager$plugin_lsm_facebook implements IGenManager {
    
    static {
        // Runs once, at class initialization, so the "FacebookMonitor" name exists only after this
        // class has been initialized; it follows the same convention of the interface name without
        // its "I".
        ExternalApiMapper.map("FacebookMonitor", IFacebookMonitor.class);
    }

    @Override
    public IGenProvider[] getServiceProviders() {
        // The core FacebookThirdSdkService provider comes first and the monitor provider second;
        // every call builds new instances.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_lsm_facebook$core$FacebookThirdSdkService(),
                new Provider$com$dc$angry$plugin_lsm_facebook$monitor$FacebookMonitorService(),
                new Provider$com$dc$angry$plugin_lsm_facebook$login$FacebookSocialLoginService(),
                new Provider$com$dc$angry$plugin_lsm_facebook$login$FacebookLoginService(),
                new Provider$com$dc$angry$plugin_lsm_facebook$share$FacebookShareService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        return new HashMap<>();
    }
    
}
