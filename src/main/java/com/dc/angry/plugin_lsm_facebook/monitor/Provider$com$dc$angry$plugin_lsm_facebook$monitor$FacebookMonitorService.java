/*
 * Builds the registration metadata that exposes FacebookMonitorImpl as the IFacebookMonitor
 * service. One InstanceProvider hands out a singleton, a finding injects the IAndroidService
 * dependency into the instance's androidService field, and the load, start and unload actions
 * forward to the matching lifecycle methods on that same instance.
 */
package com.dc.angry.plugin_lsm_facebook.monitor;

import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_lsm_facebook$monitor$FacebookMonitorService implements IGenProvider {

    @Override public ServiceProviderMetadata[] init() {
        InstanceProvider<FacebookMonitorImpl> instanceProvider = new InstanceProvider<>(FacebookMonitorImpl::new);
        final List                            findings         = new ArrayList<>();
        // The finding is curried: given the service instance it returns a setter that stores the
        // resolved IAndroidService, which onServiceStart later relies on.
        findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "", instance -> it -> (((FacebookMonitorImpl) instance).androidService) = it));
        return new ServiceProviderMetadata[] { new ServiceProviderMetadata() {{
            path = "";
            serviceType = IFacebookMonitor.class;
            extra = "";
            serviceGetter = instanceProvider::getSingleTon;
            initialType = InitialType.JUST;
            serviceFindings = findings;
            onLoadAction = (instance, manager) -> ((FacebookMonitorImpl) instance).onServiceLoad(manager.read("", Object.class));
            onStartAction = instance -> ((FacebookMonitorImpl) instance).onServiceStart();
            onUnloadAction = instance -> ((FacebookMonitorImpl) instance).onServiceUnload();
        }} };
    }
}
