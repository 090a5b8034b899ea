/*
 * Declares FacebookLoginService to the service framework as the ILoginService registered under
 * extra "facebook", served through getSingleTon. Five findings fill its dependencies: the
 * ISocialLoginService with extra "facebook", the Android, notify and user services, and the
 * ILoginHelper at path "helper/login". onServiceStart subscribes through mAndroidService and
 * forwards results to mFacebookSocialLoginService, so both must be set before onStartAction runs.
 * Its config is read with an empty key as a plain Object, and onServiceLoad does nothing with it.
 */
package com.dc.angry.plugin_lsm_facebook.login;

import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.external.INotifyService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_lsm_facebook$login$FacebookLoginService implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        final InstanceProvider<FacebookLoginService> instanceProvider = new InstanceProvider<>(FacebookLoginService::new);
        final List<ServiceFindingMetadata> findings = new ArrayList<>();
        // The "facebook" extra matches the ISocialLoginService that FacebookSocialLoginService
        // registers under the same extra.
        findings.add(
                ServiceFindingMetadata.create("", ISocialLoginService.class, "facebook",
                        provider -> serviceInstance -> ((FacebookLoginService) provider).mFacebookSocialLoginService = serviceInstance)
        );
        // mAndroidService, mNotifyService, mUserService and mLoginHelper are not declared in
        // FacebookLoginService, so these setters write fields it inherits from
        // BaseSocialLoginService.
        findings.add(
                ServiceFindingMetadata.create("", IAndroidService.class, "",
                        provider -> serviceInstance -> ((FacebookLoginService) provider).mAndroidService = serviceInstance)
        );
        findings.add(
                ServiceFindingMetadata.create("", INotifyService.class, "",
                        provider -> serviceInstance -> ((FacebookLoginService) provider).mNotifyService = serviceInstance)
        );
        findings.add(
                ServiceFindingMetadata.create("", IUserService.class, "",
                        provider -> serviceInstance -> ((FacebookLoginService) provider).mUserService = serviceInstance)
        );
        // This dependency is found by the "helper/login" path rather than by type alone.
        findings.add(
                ServiceFindingMetadata.create("helper/login", ILoginHelper.class, "",
                        provider -> serviceInstance -> ((FacebookLoginService) provider).mLoginHelper = serviceInstance)
        );
        return new ServiceProviderMetadata[]{
                new ServiceProviderMetadata() {
                    {
                        {
                            path = "";
                            serviceType = ILoginService.class;
                            extra = "facebook";
                            serviceGetter = instanceProvider::getSingleTon;
                            initialType = InitialType.JUST;
                            serviceFindings = findings;
                            // The empty key and Object type match onServiceLoad(Object), which
                            // ignores the value.
                            onLoadAction = (target, configManager) -> ((FacebookLoginService) target)
                                    .onServiceLoad(configManager.read("", Object.class));
                            onStartAction = target -> ((FacebookLoginService) target)
                                    .onServiceStart();
                            onUnloadAction = target -> ((FacebookLoginService) target)
                                    .onServiceUnload();
                        }
                    }
                }
        };

    }
}
