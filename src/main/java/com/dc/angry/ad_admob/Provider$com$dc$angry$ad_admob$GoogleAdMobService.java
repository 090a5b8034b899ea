/*
 * Registers GoogleAdMobService as the IAdManagerService implementation tagged "google". The
 * registration says how to obtain the instance, which dependencies to inject into it, and which
 * lifecycle hooks to call. init returns one metadata record. It holds an instance getter backed by
 * InstanceProvider, three injection entries for the Android, device and Firebase services, and
 * load, start and unload callbacks that cast the generic service back to GoogleAdMobService.
 */
package com.dc.angry.ad_admob;

import com.dc.angry.api.service.external.IAdManagerService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IFirebase;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$ad_admob$GoogleAdMobService implements IGenProvider {

    @Override
    public ServiceProviderMetadata[] init() {
        InstanceProvider<GoogleAdMobService> instanceProvider = new InstanceProvider<>(GoogleAdMobService::new);
        List findingList = new ArrayList<>();
        // Each finding takes the service and returns a consumer that stores the located dependency
        // into the matching GoogleAdMobService field.
        findingList.add(ServiceFindingMetadata.create("", IAndroidService.class, "", service -> androidModule -> ((GoogleAdMobService)service).androidService = androidModule));
        findingList.add(ServiceFindingMetadata.create("", IDeviceService.class, "", service -> deviceService -> ((GoogleAdMobService)service).deviceService = deviceService));
        findingList.add(ServiceFindingMetadata.create("", IFirebase.class, "", service -> mFirebase -> ((GoogleAdMobService)service).mFirebase = mFirebase));

        return new ServiceProviderMetadata[]{
                new ServiceProviderMetadata() {
                    {
                        path = "";
                        serviceType = IAdManagerService.class;
                        extra = "google";
                        serviceGetter = instanceProvider::getSingleTon;
                        initialType = InitialType.JUST;
                        serviceFindings = findingList;
                        // Loading reads the "plugin_ad_admob" configuration as an AdMobConfig and
                        // hands it to onServiceLoad.
                        onLoadAction = (service, manager) -> ((GoogleAdMobService) service).onServiceLoad(manager.read("plugin_ad_admob", GoogleAdMobService.AdMobConfig.class));
                        onStartAction = service -> ((GoogleAdMobService) service).onServiceStart();
                        onUnloadAction = service -> ((GoogleAdMobService) service).onServiceUnload();
                    }
                }
        };
    }
}
