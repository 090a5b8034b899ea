/*
 * Contributes the two providers of the google_pgs_login plugin's login package,
 * GooglePGSSocialLoginService and GooglePGSLoginService, and defines no service paths.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.google_pgs_login.login.Provider$com$dc$angry$google_pgs_login$login$GooglePGSLoginService;
import com.dc.angry.google_pgs_login.login.Provider$com$dc$angry$google_pgs_login$login$GooglePGSSocialLoginService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GenManager$plugin_l_pgs implements IGenManager {
    
    @Override
    public IGenProvider[] getServiceProviders() {
        // The social-login provider is listed first; GenManager$api, not this class, maps the
        // SocialLoginService and LoginService names.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$google_pgs_login$login$GooglePGSSocialLoginService(),
                new Provider$com$dc$angry$google_pgs_login$login$GooglePGSLoginService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        return new HashMap<>();
    }
    
}
