/*
 * Generated registration for VKLoginService as the ILoginService with extra "vkontakte". init
 * lists five dependencies, each written into a field of the new instance, and wires load, start
 * and unload to the service's own methods; the instance comes from the InstanceProvider's
 * getSingleTon.
 */
package com.dc.angry.plugin_vk.login;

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

// ServiceProvider =========>> AUTO-GENERATED CLASS, DO NOT MODIFY !!
public class Provider$com$dc$angry$plugin_vk$login$VKLoginService implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        final InstanceProvider<Object> instanceProvider = new InstanceProvider<Object>(VKLoginService::new);
        List<ServiceFindingMetadata> findings = new ArrayList<>();
        // Picks the social login service under extra "vkontakte", the one VKSocialLoginService
        // registers as; VKLoginService forwards activity results to it and returns it from
        // getSocialLoginService.
        findings.add(ServiceFindingMetadata.create("", ISocialLoginService.class, "vkontakte", owner -> service -> ((VKLoginService) owner).mVKSocialLoginService = (ISocialLoginService) service));
        // The remaining four fields are not declared in VKLoginService, so they come from
        // BaseSocialLoginService; mAndroidService supplies the activity-result events used in
        // onServiceStart.
        findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "", owner -> service -> ((VKLoginService) owner).mAndroidService = (IAndroidService) service));
        findings.add(ServiceFindingMetadata.create("", INotifyService.class, "", owner -> service -> ((VKLoginService) owner).mNotifyService = (INotifyService) service));
        findings.add(ServiceFindingMetadata.create("", IUserService.class, "", owner -> service -> ((VKLoginService) owner).mUserService = (IUserService) service));
        // Unlike the other lookups, this one uses the path helper/login.
        findings.add(ServiceFindingMetadata.create("helper/login", ILoginHelper.class, "", owner -> service -> ((VKLoginService) owner).mLoginHelper = (ILoginHelper) service));
        ServiceProviderMetadata spm = new ServiceProviderMetadata() {
            { 
                path = "";
                serviceType = ILoginService.class;
                extra = "vkontakte";
                serviceGetter = instanceProvider::getSingleTon;
                initialType = InitialType.JUST;
                serviceFindings = findings;
                // Reads the config under an empty key as a plain Object; onServiceLoad ignores it.
                onLoadAction = (service, configManager) -> ((VKLoginService) service).onServiceLoad(configManager.read("", Object.class));
                onStartAction = service -> ((VKLoginService) service).onServiceStart();
                onUnloadAction = service -> ((VKLoginService) service).onServiceUnload();
            } 
        };
        return new ServiceProviderMetadata[] { spm };
    }
}
