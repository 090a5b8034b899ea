/*
 * Registers TradPlusService with the service framework as an IAdManagerService tagged "tradplus".
 * init wraps the constructor in an InstanceProvider and collects three findings. Each finding
 * names a required interface and supplies a setter that assigns the resolved service to a field of
 * the instance. The one metadata entry returned also routes the load, start and unload hooks to
 * the matching TradPlusService methods after a cast.
 */
package com.dc.angry.plugin_ad_tradplus;

import com.dc.angry.api.service.external.IAdManagerService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IMsaMdidService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_ad_tradplus$TradPlusService implements IGenProvider {

    @Override
    public ServiceProviderMetadata[] init() {
        //实例provider
        final InstanceProvider<TradPlusService> instanceProvider = new InstanceProvider<>(TradPlusService::new);

        //依赖的服务
        List<ServiceFindingMetadata> findings = new ArrayList<>();
        // The IMsaMdidService dependency lands in the field oaidService, while the other two
        // fields take the names of their interfaces.
        findings.add(ServiceFindingMetadata.create("", IMsaMdidService.class, "",
                serviceInstanceObj -> service -> ((TradPlusService)serviceInstanceObj).oaidService = service));
        findings.add(ServiceFindingMetadata.create("", IDeviceService.class, "",
                serviceInstanceObj -> service -> ((TradPlusService)serviceInstanceObj).deviceService = service));
        findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "",
                serviceInstanceObj -> service -> ((TradPlusService)serviceInstanceObj).androidService = service));


        ServiceProviderMetadata provider = new ServiceProviderMetadata() {
            {
                path = "";
                serviceType = IAdManagerService.class;
                // With serviceType shared with the Dianchu entry, this tag is what tells the two
                // ad manager registrations apart.
                extra = "tradplus";
                // Instances come from getSingleTon on the provider created at the top of init, not
                // from a fresh constructor call per request.
                serviceGetter = instanceProvider::getSingleTon;
                initialType = InitialType.JUST;
                serviceFindings = findings;
                // The config object is narrowed to the "plugin_ad_tradplus" section, deserialised
                // as TradPlusService.Config, before onServiceLoad sees it.
                onLoadAction = (serviceObj, config) -> ((TradPlusService)serviceObj).onServiceLoad(config.read("plugin_ad_tradplus", TradPlusService.Config.class));
                onStartAction = serviceObj -> ((TradPlusService)serviceObj).onServiceStart();
                onUnloadAction = serviceObj -> ((TradPlusService)serviceObj).onServiceUnload();
            }
        };


        return new ServiceProviderMetadata[]{provider
        };
    }
}
