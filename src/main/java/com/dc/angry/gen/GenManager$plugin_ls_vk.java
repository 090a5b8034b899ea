/*
 * Contributes the VK plugin's four providers from its login, share and core packages, and adds no
 * service definitions or ExternalApiMapper names.
 */
package com.dc.angry.gen;

import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.plugin_vk.core.Provider$com$dc$angry$plugin_vk$core$VKThirdSdkService;
import com.dc.angry.plugin_vk.login.Provider$com$dc$angry$plugin_vk$login$VKLoginService;
import com.dc.angry.plugin_vk.login.Provider$com$dc$angry$plugin_vk$login$VKSocialLoginService;
import com.dc.angry.plugin_vk.share.Provider$com$dc$angry$plugin_vk$share$VKShareService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GenManager$plugin_ls_vk implements IGenManager {
    
    @Override
    public IGenProvider[] getServiceProviders() {
        // The two login providers, plain and social, come first, then share, with the core
        // VKThirdSdkService last; a new set is built on each call.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$plugin_vk$login$VKLoginService(),
                new Provider$com$dc$angry$plugin_vk$login$VKSocialLoginService(),
                new Provider$com$dc$angry$plugin_vk$share$VKShareService(),
                new Provider$com$dc$angry$plugin_vk$core$VKThirdSdkService()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // Empty, because this plugin adds no type-to-path definitions.
        return new HashMap<>();
    }
    
}
