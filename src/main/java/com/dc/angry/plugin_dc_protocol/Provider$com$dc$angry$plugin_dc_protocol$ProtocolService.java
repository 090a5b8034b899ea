/*
 * Registers ProtocolService with the service framework under two interfaces, IProtocolService and
 * IProtocolInnerService. init builds one InstanceProvider and one list of dependency findings, and
 * hands both to each of the two metadata entries, so both interfaces are served through the same
 * ip::getSingleTon getter and receive the same injected fields. Each finding pairs a service type
 * with a curried setter: given the ProtocolService instance, it returns a function that casts the
 * found service and stores it in one field. The lifecycle hooks forward load, start and unload to
 * that instance, with load first reading a ProtocolConfig from the plugin's configuration.
 */
package com.dc.angry.plugin_dc_protocol;

import com.dc.angry.api.service.external.IBigDataMonitorService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IGatewayService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.external.IProtocolService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IDeviceInnerService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IProtocolInnerService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;
import com.dc.angry.plugin_dc_protocol.bean.ProtocolConfig;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_dc_protocol$ProtocolService implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        // ProtocolService::new is the factory for this one holder; both entries below take their
        // getter from it rather than from separate providers.
        InstanceProvider<ProtocolService> ip = new InstanceProvider<>(ProtocolService::new);
        List<ServiceFindingMetadata> ls = new ArrayList<>();
        // The outer lambda receives the target object and casts it to ProtocolService, so it
        // throws ClassCastException if handed any other type; the inner lambda then casts and
        // stores the found service.
        ls.add(ServiceFindingMetadata.create("", IAndroidService.class, "", o -> (serviceIn)-> ((ProtocolService) o).mAndroidService = (IAndroidService) serviceIn));
        ls.add(ServiceFindingMetadata.create("", IDeviceInnerService.class, "", o -> (serviceIn)-> ((ProtocolService) o).mDeviceInnerService = (IDeviceInnerService) serviceIn));
        ls.add(ServiceFindingMetadata.create("", IDeviceService.class, "", o -> (serviceIn)-> ((ProtocolService) o).mDeviceService = (IDeviceService) serviceIn));
        // IPackageInnerService is listed here and again below; each finding writes only its own
        // field, mInnerService here and mPackageInnerService there.
        ls.add(ServiceFindingMetadata.create("", IPackageInnerService.class, "", o -> (serviceIn)-> ((ProtocolService) o).mInnerService = (IPackageInnerService) serviceIn));
        ls.add(ServiceFindingMetadata.create("", IGatewayService.class, "", o -> (serviceIn)-> ((ProtocolService) o).mGatewayService = (IGatewayService) serviceIn));
        ls.add(ServiceFindingMetadata.create("", IBigDataMonitorService.class, "", o -> (serviceIn)-> ((ProtocolService) o).mBigDataMonitorService = (IBigDataMonitorService) serviceIn));
        ls.add(ServiceFindingMetadata.create("", IPackageInnerService.class, "", o -> (serviceIn)-> ((ProtocolService) o).mPackageInnerService = (IPackageInnerService) serviceIn));
        ls.add(ServiceFindingMetadata.create("", IPackageService.class, "", o -> (serviceIn)-> ((ProtocolService) o).mPackageService = (IPackageService) serviceIn));
        // The two entries are identical except for serviceType, so the same findings list and the
        // same hooks are attached to both interfaces.
        return new ServiceProviderMetadata[]{
                new ServiceProviderMetadata() {{
                    path = "";
                    serviceType = IProtocolService.class;
                    extra = "";
                    serviceGetter = ip::getSingleTon;
                    initialType = InitialType.JUST;
                    serviceFindings = ls;
                    // v.read looks up the section keyed plugin_dc_protocol as a ProtocolConfig,
                    // and onServiceLoad receives whatever that returns.
                    onLoadAction = (o, v) -> ((ProtocolService) o).onServiceLoad(v.read("plugin_dc_protocol", ProtocolConfig.class));
                    onStartAction = o -> ((ProtocolService) o).onServiceStart();
                    onUnloadAction = o -> ((ProtocolService) o).onServiceUnload();
                }},
                new ServiceProviderMetadata() {{
                    path = "";
                    serviceType = IProtocolInnerService.class;
                    extra = "";
                    serviceGetter = ip::getSingleTon;
                    initialType = InitialType.JUST;
                    serviceFindings = ls;
                    onLoadAction = (o, v) -> ((ProtocolService) o).onServiceLoad(v.read("plugin_dc_protocol", ProtocolConfig.class));
                    onStartAction = o -> ((ProtocolService) o).onServiceStart();
                    onUnloadAction = o -> ((ProtocolService) o).onServiceUnload();
                }}
        };
    }
}
