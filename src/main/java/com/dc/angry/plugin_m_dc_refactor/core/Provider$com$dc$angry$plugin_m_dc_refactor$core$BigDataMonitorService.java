/*
 * Describes how a service manager creates BigDataMonitorService and wires it in as the
 * IBigDataMonitorService implementation. init builds one InstanceProvider from the no-argument
 * constructor, a list of four field injections and a single metadata entry that ties them to the
 * lifecycle callbacks. The load callback reads the "plugin_m_dc_refactor" config section as
 * BigDataMonitorService.Config and passes it to onServiceLoad. The start and unload callbacks
 * forward to onServiceStart and onServiceUnload on the same cast instance.
 */
package com.dc.angry.plugin_m_dc_refactor.core;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_m_dc_refactor$core$BigDataMonitorService implements com.dc.angry.base.apt.api.IGenProvider {

    @Override
    public com.dc.angry.base.apt.meta.ServiceProviderMetadata[] init() {
        final com.dc.angry.base.global.InstanceProvider<com.dc.angry.plugin_m_dc_refactor.core.BigDataMonitorService> mGetter0 = new com.dc.angry.base.global.InstanceProvider<>(com.dc.angry.plugin_m_dc_refactor.core.BigDataMonitorService::new);
        List<com.dc.angry.base.apt.meta.ServiceFindingMetadata> list0 = new ArrayList<>();
        // Each finding is a curried setter. Given the created instance, it returns a function that
        // casts the instance to BigDataMonitorService and stores the found service in one field,
        // here deviceService. The next three do the same for androidService, appsFlyer and
        // packageService.
        list0.add(com.dc.angry.base.apt.meta.ServiceFindingMetadata.create("", com.dc.angry.api.service.external.IDeviceService.class, "", (instance) -> (com.dc.angry.api.service.external.IDeviceService _fieldSetter) -> ((com.dc.angry.plugin_m_dc_refactor.core.BigDataMonitorService) instance).deviceService = _fieldSetter));
        list0.add(com.dc.angry.base.apt.meta.ServiceFindingMetadata.create("", com.dc.angry.api.service.internal.IAndroidService.class, "", (instance) -> (com.dc.angry.api.service.internal.IAndroidService _fieldSetter) -> ((com.dc.angry.plugin_m_dc_refactor.core.BigDataMonitorService) instance).androidService = _fieldSetter));
        list0.add(com.dc.angry.base.apt.meta.ServiceFindingMetadata.create("", com.dc.angry.api.service.external.IAppsFlyer.class, "", (instance) -> (com.dc.angry.api.service.external.IAppsFlyer _fieldSetter) -> ((com.dc.angry.plugin_m_dc_refactor.core.BigDataMonitorService) instance).appsFlyer = _fieldSetter));
        list0.add(com.dc.angry.base.apt.meta.ServiceFindingMetadata.create("", com.dc.angry.api.service.external.IPackageService.class, "", (instance) -> (com.dc.angry.api.service.external.IPackageService _fieldSetter) -> ((com.dc.angry.plugin_m_dc_refactor.core.BigDataMonitorService) instance).packageService = _fieldSetter));
        return new com.dc.angry.base.apt.meta.ServiceProviderMetadata[]{new com.dc.angry.base.apt.meta.ServiceProviderMetadata() {
            {
                path = "";
                serviceType = com.dc.angry.api.service.external.IBigDataMonitorService.class;
                extra = "";
                // Service lookups go through the getter's getSingleTon rather than calling the
                // constructor directly.
                serviceGetter = mGetter0::getSingleTon;
                initialType = com.dc.angry.base.global.InitialType.JUST;
                serviceFindings = list0;
                onLoadAction = (svc, manager) -> ((com.dc.angry.plugin_m_dc_refactor.core.BigDataMonitorService) svc).onServiceLoad(manager.read("plugin_m_dc_refactor", com.dc.angry.plugin_m_dc_refactor.core.BigDataMonitorService.Config.class));
                onStartAction = svc -> ((com.dc.angry.plugin_m_dc_refactor.core.BigDataMonitorService) svc).onServiceStart();
                onUnloadAction = svc -> ((com.dc.angry.plugin_m_dc_refactor.core.BigDataMonitorService) svc).onServiceUnload();
            }
        }};
    }
}
