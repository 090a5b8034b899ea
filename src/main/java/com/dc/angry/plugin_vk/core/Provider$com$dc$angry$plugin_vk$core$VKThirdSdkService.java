/*
 * Generated registration for VKThirdSdkService: init returns one metadata record saying how to
 * build it, which dependency to inject and which lifecycle calls to forward. It is offered as the
 * IThirdSdkService with extra "vkontakte", served through the InstanceProvider's getSingleTon.
 */
package com.dc.angry.plugin_vk.core;

import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IThirdSdkService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

// ServiceProvider =========>> AUTO-GENERATED CLASS, DO NOT MODIFY !!
public class Provider$com$dc$angry$plugin_vk$core$VKThirdSdkService implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        final InstanceProvider<Object> instanceProvider = new InstanceProvider<Object>(VKThirdSdkService::new);
        List<ServiceFindingMetadata> findings = new ArrayList<>();
        // Writes the found IAndroidService into mAndroidService, which onServiceStart relies on.
        findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "", owner -> service -> ((VKThirdSdkService) owner).mAndroidService = (IAndroidService) service));
        ServiceProviderMetadata spm = new ServiceProviderMetadata() {
            { 
                path = "";
                serviceType = IThirdSdkService.class;
                extra = "vkontakte";
                serviceGetter = instanceProvider::getSingleTon;
                initialType = InitialType.JUST;
                serviceFindings = findings;
                // Reads the plugin_ls_vk config entry as a VKConfig and passes it to
                // onServiceLoad, which sets the account-isolation flag.
                onLoadAction = (service, configManager) -> ((VKThirdSdkService) service).onServiceLoad(configManager.read("plugin_ls_vk", VKConfig.class));
                onStartAction = service -> ((VKThirdSdkService) service).onServiceStart();
                onUnloadAction = service -> ((VKThirdSdkService) service).onServiceUnload();
            } 
        };
        return new ServiceProviderMetadata[] { spm };
    }
}
