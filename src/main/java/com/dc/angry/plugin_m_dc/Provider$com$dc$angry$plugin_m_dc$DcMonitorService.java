/*
 * Registers DcMonitorService with the service framework under both IDcMonitor and IDcMonitorNew.
 * Both entries take the service from one InstanceProvider's getSingleTon, share one list of
 * injections that fill the four service fields, and use initial type JUST. Their load, start and
 * unload actions cast the instance and call its lifecycle methods.
 */
package com.dc.angry.plugin_m_dc;

import com.dc.angry.api.service.external.IDcMonitor;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IGatewayInnerService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_m_dc$DcMonitorService implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    InstanceProvider<DcMonitorService> instanceProvider = new InstanceProvider<DcMonitorService>(com.dc.angry.plugin_m_dc.DcMonitorService::new);
    final List<ServiceFindingMetadata> metadataList = new ArrayList<>();
    // Each finding pairs an injected service type with a setter that writes the matching field.
    // These setters live in another class of the same package, which is why those fields cannot be
    // private.
    metadataList.add(ServiceFindingMetadata.create("",IAndroidService.class,"",t -> (IAndroidService service) -> ((com.dc.angry.plugin_m_dc.DcMonitorService)t).mAndroidService = service));
    metadataList.add(ServiceFindingMetadata.create("",IGatewayInnerService.class,"",t -> (IGatewayInnerService service) -> ((com.dc.angry.plugin_m_dc.DcMonitorService)t).mInternalNetEvent = service));
    metadataList.add(ServiceFindingMetadata.create("",IPackageService.class,"",t -> (IPackageService service) -> ((com.dc.angry.plugin_m_dc.DcMonitorService)t).mIPackageService = service));
    metadataList.add(ServiceFindingMetadata.create("",IDeviceService.class,"",t -> (IDeviceService service) -> ((com.dc.angry.plugin_m_dc.DcMonitorService)t).mDeviceService = service));
    return new ServiceProviderMetadata[]{
      new ServiceProviderMetadata() {{
        path = "";
        serviceType = IDcMonitor.class;
        extra = "";
        serviceGetter = instanceProvider::getSingleTon;
        initialType = InitialType.JUST;
        serviceFindings = metadataList;
        // The value read from the manager under an empty key is what onServiceLoad receives, and
        // that method ignores it.
        onLoadAction = (t, manager) -> ((com.dc.angry.plugin_m_dc.DcMonitorService)t).onServiceLoad(manager.read("", Object.class));
        onStartAction = t -> ((com.dc.angry.plugin_m_dc.DcMonitorService)t).onServiceStart();
        onUnloadAction = t -> ((com.dc.angry.plugin_m_dc.DcMonitorService)t).onServiceUnload();
      }},
      new ServiceProviderMetadata() {{
        path = "";
        serviceType = IDcMonitorNew.class;
        extra = "";
        serviceGetter = instanceProvider::getSingleTon;
        initialType = InitialType.JUST;
        serviceFindings = metadataList;
        onLoadAction = (t, manager) -> ((com.dc.angry.plugin_m_dc.DcMonitorService)t).onServiceLoad(manager.read("", Object.class));
        onStartAction = t -> ((com.dc.angry.plugin_m_dc.DcMonitorService)t).onServiceStart();
        onUnloadAction = t -> ((com.dc.angry.plugin_m_dc.DcMonitorService)t).onServiceUnload();
      }}
    };
  }
}
