/*
 * Registers VKShareService as the IShareService implementation tagged with the extra value
 * "vkontakte", with the instance obtained through provider::getSingleTon and initialised with
 * InitialType.JUST. init returns a single metadata record that ties the service to the framework:
 * one finding injects an IAndroidService into the service's mAndroidService field, and the load,
 * start and unload actions cast the raw instance to VKShareService and forward to its lifecycle
 * methods.
 */
package com.dc.angry.plugin_vk.share;

import com.dc.angry.api.service.external.IShareService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_vk$share$VKShareService implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        final InstanceProvider<VKShareService> provider = new InstanceProvider<>(VKShareService::new);
        final List<ServiceFindingMetadata> findings = new ArrayList<>();
        // The finding is curried: it first takes the service instance, then the located
        // IAndroidService, and stores that into the instance's field.
        findings.add(ServiceFindingMetadata.create(
            "",
            IAndroidService.class,
            "",
            mvk -> ms -> ((VKShareService) mvk).mAndroidService = ms));
        return new ServiceProviderMetadata[]{
            new ServiceProviderMetadata() {{
                path = "";
                serviceType = IShareService.class;
                extra = "vkontakte";
                serviceGetter = provider::getSingleTon;
                initialType = InitialType.JUST;
                serviceFindings = findings;
                // On load, the framework's genService is asked to read an Object, and the value it
                // gives back goes to onServiceLoad.
                onLoadAction = (mvk, genService) -> ((VKShareService) mvk).onServiceLoad(genService.read(
                    "",
                    Object.class));
                onStartAction = mvk -> ((VKShareService) mvk).onServiceStart();
                onUnloadAction = mvk -> ((VKShareService) mvk).onServiceUnload();
            }}
        };
    }
}
