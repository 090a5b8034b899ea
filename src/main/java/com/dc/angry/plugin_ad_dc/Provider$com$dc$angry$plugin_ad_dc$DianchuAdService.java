/*
 * Tells the service framework how to obtain and wire DianchuAdService as an IAdManagerService.
 * init creates one InstanceProvider around the constructor and lists three dependency findings
 * whose setters write into the service's fields. It then builds a single metadata entry whose
 * lifecycle hooks cast the object back to DianchuAdService and forward the load, start and unload
 * calls to it.
 */
package com.dc.angry.plugin_ad_dc;

import com.dc.angry.api.service.external.IAdManagerService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_ad_dc$DianchuAdService implements IGenProvider {

    @Override
    public ServiceProviderMetadata[] init() {
        //实例provider
        final InstanceProvider<DianchuAdService> instanceProvider = new InstanceProvider<>(DianchuAdService::new);

        //依赖的服务
        List<ServiceFindingMetadata> findings = new ArrayList<>();
        // Each finding pairs a looked-up interface with a curried setter: given the service
        // object, it returns a consumer that stores the found service, so the target fields must
        // stay non-private for this same-package class.
        findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "",
                serviceInstanceObj -> service -> ((DianchuAdService)serviceInstanceObj).mAndroidService = service));
        findings.add(ServiceFindingMetadata.create("", IPackageInnerService.class, "",
                serviceInstanceObj -> service -> ((DianchuAdService)serviceInstanceObj).mPackageInnerService = service));
        findings.add(ServiceFindingMetadata.create("", IDeviceService.class, "",
                serviceInstanceObj -> service -> ((DianchuAdService)serviceInstanceObj).mDeviceService = service));

        ServiceProviderMetadata provider = new ServiceProviderMetadata() {
            {
                path = "";
                serviceType = IAdManagerService.class;
                // The extra tag "dianchu" keeps this IAdManagerService apart from others of the
                // same type, such as the entry tagged "tradplus".
                extra = "dianchu";
                // Every request for the service goes through this one provider's getSingleTon,
                // built on the DianchuAdService constructor above.
                serviceGetter = instanceProvider::getSingleTon;
                initialType = InitialType.JUST;
                serviceFindings = findings;
                // Only the "plugin_ad_dc" section of the configuration is read, parsed as
                // DianchuAdService.Config, and handed to onServiceLoad.
                onLoadAction = (serviceObj, config) -> ((DianchuAdService)serviceObj).onServiceLoad(config.read("plugin_ad_dc", DianchuAdService.Config.class));
                onStartAction = serviceObj -> ((DianchuAdService)serviceObj).onServiceStart();
                onUnloadAction = serviceObj -> ((DianchuAdService)serviceObj).onServiceUnload();
            }
        };


        return new ServiceProviderMetadata[]{provider
        };
    }
}
