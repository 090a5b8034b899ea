/*
 * Registers AdjustMonitorService with the service manager under both IAdjustMonitor and
 * IAdjustInnerService, matching its @ServiceProviders annotation. init builds one
 * InstanceProvider, one list of five field injections and two metadata entries. Both entries share
 * that provider and that list, so either interface is served through the same getter and receives
 * the same dependencies. Each entry reads the "plugin_m_adjust" config section as
 * AdjustMonitorService.Config for onServiceLoad and forwards start and unload to the service.
 */
package com.dc.angry.plugin_monitor_adjust;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_monitor_adjust$AdjustMonitorService implements com.dc.angry.base.apt.api.IGenProvider {

    @Override
    public com.dc.angry.base.apt.meta.ServiceProviderMetadata[] init() {
        // Shared by both entries below. Service creation goes through its getSingleTon, with the
        // public no-argument constructor as the source.
        final com.dc.angry.base.global.InstanceProvider<com.dc.angry.plugin_monitor_adjust.AdjustMonitorService> mGetter0 = new com.dc.angry.base.global.InstanceProvider<>(com.dc.angry.plugin_monitor_adjust.AdjustMonitorService::new);
        List<com.dc.angry.base.apt.meta.ServiceFindingMetadata> list0 = new ArrayList<>();
        // Each finding casts the created instance and assigns the resolved service to a
        // package-private field: mAndroidService here, then mDeviceService, mPackageService,
        // mBigDataMonitorService and mDeviceInnerService. onServiceStart, the track methods and
        // the Adjust id handler all dereference these fields.
        list0.add(com.dc.angry.base.apt.meta.ServiceFindingMetadata.create("", com.dc.angry.api.service.internal.IAndroidService.class, "", (instance) -> (com.dc.angry.api.service.internal.IAndroidService _fieldSetter) -> ((com.dc.angry.plugin_monitor_adjust.AdjustMonitorService) instance).mAndroidService = _fieldSetter));
        list0.add(com.dc.angry.base.apt.meta.ServiceFindingMetadata.create("", com.dc.angry.api.service.external.IDeviceService.class, "", (instance) -> (com.dc.angry.api.service.external.IDeviceService _fieldSetter) -> ((com.dc.angry.plugin_monitor_adjust.AdjustMonitorService) instance).mDeviceService = _fieldSetter));
        list0.add(com.dc.angry.base.apt.meta.ServiceFindingMetadata.create("", com.dc.angry.api.service.external.IPackageService.class, "", (instance) -> (com.dc.angry.api.service.external.IPackageService _fieldSetter) -> ((com.dc.angry.plugin_monitor_adjust.AdjustMonitorService) instance).mPackageService = _fieldSetter));
        // Feeds mBigDataMonitorService, which addClientSdkEvent uses to report the Adjust id.
        list0.add(com.dc.angry.base.apt.meta.ServiceFindingMetadata.create("", com.dc.angry.api.service.external.IBigDataMonitorService.class, "", (instance) -> (com.dc.angry.api.service.external.IBigDataMonitorService _fieldSetter) -> ((com.dc.angry.plugin_monitor_adjust.AdjustMonitorService) instance).mBigDataMonitorService = _fieldSetter));
        list0.add(com.dc.angry.base.apt.meta.ServiceFindingMetadata.create("", com.dc.angry.api.service.internal.IDeviceInnerService.class, "", (instance) -> (com.dc.angry.api.service.internal.IDeviceInnerService _fieldSetter) -> ((com.dc.angry.plugin_monitor_adjust.AdjustMonitorService) instance).mDeviceInnerService = _fieldSetter));
        return new com.dc.angry.base.apt.meta.ServiceProviderMetadata[]{new com.dc.angry.base.apt.meta.ServiceProviderMetadata() {
            {
                path = "";
                serviceType = com.dc.angry.api.service.external.IAdjustMonitor.class;
                extra = "";
                serviceGetter = mGetter0::getSingleTon;
                initialType = com.dc.angry.base.global.InitialType.JUST;
                serviceFindings = list0;
                onLoadAction = (svc, manager) -> ((com.dc.angry.plugin_monitor_adjust.AdjustMonitorService) svc).onServiceLoad(manager.read("plugin_m_adjust", com.dc.angry.plugin_monitor_adjust.AdjustMonitorService.Config.class));
                onStartAction = svc -> ((com.dc.angry.plugin_monitor_adjust.AdjustMonitorService) svc).onServiceStart();
                onUnloadAction = svc -> ((com.dc.angry.plugin_monitor_adjust.AdjustMonitorService) svc).onServiceUnload();
            }
        }, new com.dc.angry.base.apt.meta.ServiceProviderMetadata() {
            {
                path = "";
                // The second entry differs from the first only in its service type.
                serviceType = com.dc.angry.api.service.internal.IAdjustInnerService.class;
                extra = "";
                serviceGetter = mGetter0::getSingleTon;
                initialType = com.dc.angry.base.global.InitialType.JUST;
                serviceFindings = list0;
                // It uses the same config key and lifecycle callbacks as the first entry, so both
                // registrations load and start the same service class.
                onLoadAction = (svc, manager) -> ((com.dc.angry.plugin_monitor_adjust.AdjustMonitorService) svc).onServiceLoad(manager.read("plugin_m_adjust", com.dc.angry.plugin_monitor_adjust.AdjustMonitorService.Config.class));
                onStartAction = svc -> ((com.dc.angry.plugin_monitor_adjust.AdjustMonitorService) svc).onServiceStart();
                onUnloadAction = svc -> ((com.dc.angry.plugin_monitor_adjust.AdjustMonitorService) svc).onServiceUnload();
            }
        }};
    }
}
