/*
 * Hands IGenManager callers the three Google login providers in a fixed order, and an empty map;
 * the class keeps no fields, so neither method depends on the other having run.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.google_login.core.Provider$com$dc$angry$google_login$core$GoogleThirdSdkService;
import com.dc.angry.google_login.login.Provider$com$dc$angry$google_login$login$GoogleLoginService;
import com.dc.angry.google_login.login.Provider$com$dc$angry$google_login$login$GoogleSocialLoginService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Supplies three providers: the core third-party SDK service, social login and login.
 */
public class GenManager$plugin_l_google implements IGenManager {

    @Override
    public IGenProvider[] getServiceProviders() {
        // The order is kept as written: SDK core first, then social login, then login. A reader
        // walking the array meets them in that order, and each call builds three new instances.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$google_login$core$GoogleThirdSdkService(),
                new Provider$com$dc$angry$google_login$login$GoogleSocialLoginService(),
                new Provider$com$dc$angry$google_login$login$GoogleLoginService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // Fresh and empty per call.
        return new HashMap<>();
    }

}
