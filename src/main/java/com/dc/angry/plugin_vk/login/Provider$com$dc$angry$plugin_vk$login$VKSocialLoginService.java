/*
 * Generated registration for VKSocialLoginService as the ISocialLoginService with extra
 * "vkontakte", served through the InstanceProvider's getSingleTon. init lists three dependencies
 * to inject into its fields.
 */
package com.dc.angry.plugin_vk.login;

import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.external.IPayService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

// ServiceProvider =========>> AUTO-GENERATED CLASS, DO NOT MODIFY !!
public class Provider$com$dc$angry$plugin_vk$login$VKSocialLoginService implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        final InstanceProvider<Object> instanceProvider = new InstanceProvider<Object>(VKSocialLoginService::new);
        List<ServiceFindingMetadata> findings = new ArrayList<>();
        // The login helper is looked up under the path helper/login.
        findings.add(ServiceFindingMetadata.create("helper/login", ILoginHelper.class, "", owner -> service -> ((VKSocialLoginService) owner).mLoginHelper = (ILoginHelper) service));
        findings.add(ServiceFindingMetadata.create("", IPackageService.class, "", owner -> service -> ((VKSocialLoginService) owner).mPackageService = (IPackageService) service));
        // Looks for the pay service registered with extra "rustore"; whether mPayService is set
        // decides, together with the isolation flag, which company id a VK login reports.
        findings.add(ServiceFindingMetadata.create("", IPayService.class, "rustore", owner -> service -> ((VKSocialLoginService) owner).mPayService = (IPayService) service));
        ServiceProviderMetadata spm = new ServiceProviderMetadata() {
            { 
                path = "";
                serviceType = ISocialLoginService.class;
                extra = "vkontakte";
                serviceGetter = instanceProvider::getSingleTon;
                initialType = InitialType.JUST;
                serviceFindings = findings;
                // All three lifecycle actions do nothing, since VKSocialLoginService does not
                // implement IServiceLifecycle and has no load, start or unload methods.
                onLoadAction = (service, configManager) -> {};
                onStartAction = service -> {};
                onUnloadAction = service -> {};
            } 
        };
        return new ServiceProviderMetadata[] { spm };
    }
}
