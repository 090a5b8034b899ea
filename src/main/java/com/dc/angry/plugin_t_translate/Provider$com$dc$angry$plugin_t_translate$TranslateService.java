/*
 * Registers TranslateService with the service framework as a provider of ITranslateService. init
 * builds one metadata entry: the getter draws on a shared provider of the instance, a finding
 * injects IAndroidService through a field setter, and the load, start and unload hooks forward to
 * the service's lifecycle methods.
 */
package com.dc.angry.plugin_t_translate;

import com.dc.angry.api.service.external.ITranslateService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_t_translate$TranslateService implements IGenProvider{
    @Override
    public ServiceProviderMetadata[] init() {
        // Wraps the TranslateService::new factory; serviceGetter below reads instances through its
        // getSingleTon method.
        final InstanceProvider<TranslateService> instanceProvider = new InstanceProvider<>(TranslateService::new);
        List<ServiceFindingMetadata> findings = new ArrayList<ServiceFindingMetadata>();
        // The curried setter takes the service instance first, then the resolved IAndroidService,
        // and assigns the package-private field that onServiceStart later uses.
        findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "",
                instance -> mAndroidService -> ((TranslateService) instance).mAndroidService = mAndroidService));
        ServiceProviderMetadata[] arr = new ServiceProviderMetadata[1];
        arr[0] = new ServiceProviderMetadata() {
            {
                path = "";
                serviceType = ITranslateService.class;
                extra = "";
                serviceGetter = instanceProvider::getSingleTon;
                initialType = InitialType.JUST;
                serviceFindings = findings;
                // Config is read under the key plugin_t_translate and deserialized through the
                // Config constructor, which maps google_translate_timeout.
                onLoadAction = (service, manager) -> ((TranslateService) service)
                        .onServiceLoad(manager.read("plugin_t_translate", TranslateService.Config.class));
                onStartAction = service -> ((TranslateService) service).onServiceStart();
                onUnloadAction = service -> ((TranslateService) service).onServiceUnload();
            }
        };
        return arr;
    }
}
