/*
 * Builds registration metadata that exposes FirebaseMonitorService under two interfaces, IFirebase
 * and IFirebaseInnerService. Both entries take their instance from the same InstanceProvider
 * getter and share one list of dependency findings. Through these findings, found IAndroidService
 * and IDeviceService values are written into fields of the instance. The load, start and unload
 * hooks cast the service and forward to its matching methods.
 */
package com.dc.angry.firebase;

import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IFirebase;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IFirebaseInnerService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$firebase$FirebaseMonitorService implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        // Both entries use this one provider's getSingleTon, so neither entry constructs the
        // service separately.
        InstanceProvider<FirebaseMonitorService> instanceProvider = new InstanceProvider<>(FirebaseMonitorService::new);
        List<ServiceFindingMetadata> findings = new ArrayList<>();
        // Each finding pairs a wanted type and extra with a setter. Given the service, the setter
        // returns a consumer that casts the found value and stores it in the named field.
        findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "", service -> value -> ((FirebaseMonitorService)service).mAndroidService = (IAndroidService) value));
        findings.add(ServiceFindingMetadata.create("", IDeviceService.class, "", service -> value -> ((FirebaseMonitorService)service).mDeviceService = (IDeviceService) value));
        ServiceProviderMetadata metadata_0 = new ServiceProviderMetadata() {{
            path = "";
            serviceType = IFirebase.class;
            extra = "";
            serviceGetter = instanceProvider::getSingleTon;
            initialType = InitialType.JUST;
            serviceFindings = findings;
            // Load reads the configuration under the empty key as a plain Object and passes it to
            // onServiceLoad.
            onLoadAction = (service, manager) -> ((FirebaseMonitorService) service).onServiceLoad(manager.read("",Object.class));
            onStartAction = service -> ((FirebaseMonitorService) service).onServiceStart();
            onUnloadAction = service -> ((FirebaseMonitorService) service).onServiceUnload();
        }};
        ServiceProviderMetadata metadata_1 = new ServiceProviderMetadata() {{
            path = "";
            serviceType = IFirebaseInnerService.class;
            extra = "";
            serviceGetter = instanceProvider::getSingleTon;
            initialType = InitialType.JUST;
            // This is the same list object as in metadata_0, so both entries declare identical
            // dependencies.
            serviceFindings = findings;
            onLoadAction = (service, manager) -> ((FirebaseMonitorService) service).onServiceLoad(manager.read("",Object.class));
            onStartAction = service -> ((FirebaseMonitorService) service).onServiceStart();
            onUnloadAction = service -> ((FirebaseMonitorService) service).onServiceUnload();
        }};
        // Callers receive both entries, with IFirebase first.
        return new ServiceProviderMetadata[]{metadata_0,metadata_1};
    }
}
