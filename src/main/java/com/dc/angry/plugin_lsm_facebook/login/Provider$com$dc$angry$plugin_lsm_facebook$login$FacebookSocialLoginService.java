/*
 * Declares FacebookSocialLoginService to the service framework as the ISocialLoginService
 * registered under extra "facebook", served through getSingleTon. A single finding writes the
 * ILoginHelper found at path "helper/login" into its mLoginHelper field. Load, start and unload
 * actions are empty because the class does not implement IServiceLifecycle; it reads no config,
 * and its Facebook callback is registered lazily by login instead.
 */
package com.dc.angry.plugin_lsm_facebook.login;

import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_lsm_facebook$login$FacebookSocialLoginService implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        final InstanceProvider<FacebookSocialLoginService> instanceProvider = new InstanceProvider<>(FacebookSocialLoginService::new);
        final List<ServiceFindingMetadata> findings = new ArrayList<>();
        findings.add(
                ServiceFindingMetadata.create("helper/login", ILoginHelper.class, "",
                        provider -> serviceInstance -> ((FacebookSocialLoginService) provider).mLoginHelper = serviceInstance)
        );
        return new ServiceProviderMetadata[]{
                new ServiceProviderMetadata() {
                    {
                        {
                            path = "";
                            serviceType = ISocialLoginService.class;
                            // FacebookLoginService looks this service up by the same "facebook"
                            // extra.
                            extra = "facebook";
                            serviceGetter = instanceProvider::getSingleTon;
                            initialType = InitialType.JUST;
                            serviceFindings = findings;
                            onLoadAction = (target, configManager) -> {};
                            onStartAction = target -> {};
                            onUnloadAction = target -> {};
                        }
                    }
                }
        };

    }
}
