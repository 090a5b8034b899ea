/*
 * Gives the service framework a factory, a dependency setter and lifecycle hooks for
 * AlviVanService. init builds these into a single metadata entry. The framework can then create
 * the instance, fill in its Android dependency and call load, start and unload on it.
 */
package com.dc.angry.plugin_audio_alvivan;

import com.dc.angry.api.service.external.IAlviVan;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers AlviVanService as the IAlviVan service with an empty extra tag. Its only dependency is
 * IAndroidService.
 */
public class Provider$com$dc$angry$plugin_audio_alvivan$AlviVanService implements IGenProvider {

    @Override
    public ServiceProviderMetadata[] init() {
        //实例provider
        final InstanceProvider<AlviVanService> instanceProvider = new InstanceProvider<>(AlviVanService::new);

        //依赖的服务
        List<ServiceFindingMetadata> findings = new ArrayList<>();
        // The setter writes the resolved IAndroidService into mAndroidService, which
        // onServiceStart reads when it subscribes to onCreate.
        findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "",
                serviceInstanceObj -> service -> ((AlviVanService)serviceInstanceObj).mAndroidService = service));

        ServiceProviderMetadata provider = new ServiceProviderMetadata() {
            {
                path = "";
                serviceType = IAlviVan.class;
                extra = "";
                // Requests are served by getSingleTon on the InstanceProvider wrapping the
                // AlviVanService constructor.
                serviceGetter = instanceProvider::getSingleTon;
                initialType = InitialType.JUST;
                serviceFindings = findings;
                // The "plugin_audio_alvivan" entry is parsed as AlviVanService.Config, whose keys are
                // appKey, secretKey and serverZone.
                onLoadAction = (serviceObj, config) -> ((AlviVanService)serviceObj).onServiceLoad(config.read("plugin_audio_alvivan", AlviVanService.Config.class));
                // Start only subscribes the SDK init to onCreate, so the config stored by the load
                // hook must already be present when that event fires.
                onStartAction = serviceObj -> ((AlviVanService)serviceObj).onServiceStart();
                onUnloadAction = serviceObj -> ((AlviVanService)serviceObj).onServiceUnload();
            }
        };


        return new ServiceProviderMetadata[]{provider
        };
    }
}
