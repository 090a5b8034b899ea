/*
 * Registers one DeviceService under two interfaces, IDeviceService and IDeviceInnerService. Both
 * metadata entries take their getter from the same InstanceProvider and share one findings list.
 * As a result, the seven injected dependencies and the lifecycle hooks are identical whichever
 * interface is asked for. Whether a lookup through either interface yields the same object is
 * decided by getSingleTon.
 */
package com.dc.angry.inner.service.external;

import com.dc.angry.api.service.external.IAdjustMonitor;
import com.dc.angry.api.service.external.IAppsFlyer;
import com.dc.angry.api.service.external.IBigDataMonitorService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IMsaMdidService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IDeviceInnerService;
import com.dc.angry.api.service.internal.IDevicePushInnerService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$external$DeviceService implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    final InstanceProvider provider = new InstanceProvider<com.dc.angry.inner.service.external.DeviceService>(() -> new DeviceService());
    final List findings = new ArrayList<>();
    // All seven lookups leave path and extra empty, so the interface type is the only non-empty
    // key. Each setter casts the instance to DeviceService, so it only fits objects built by the
    // provider above.
    findings.add(ServiceFindingMetadata.create("", IAndroidService.class,"", service -> value -> ((DeviceService) service).androidService = value));
    findings.add(ServiceFindingMetadata.create("", IAppsFlyer.class,"", service -> value -> ((DeviceService) service).mAppsFlyer = value));
    findings.add(ServiceFindingMetadata.create("", IAdjustMonitor.class,"", service -> value -> ((DeviceService) service).mAdjustMonitor = value));
    findings.add(ServiceFindingMetadata.create("", IDevicePushInnerService.class,"", service -> value -> ((DeviceService) service).devicePushInnerService = value));
    findings.add(ServiceFindingMetadata.create("", IMsaMdidService.class,"", service -> value -> ((DeviceService) service).msaMdidService = value));
    // DeviceService receives the package service here, while PackageService in turn receives
    // IDeviceService and IDeviceInnerService. Once both are injected, the two hold references to
    // each other.
    findings.add(ServiceFindingMetadata.create("", IPackageService.class,"", service -> value -> ((DeviceService) service).mPackageService = value));
    findings.add(ServiceFindingMetadata.create("", IBigDataMonitorService.class,"", service -> value -> ((DeviceService) service).mBigDataMonitorService = value));
    return new ServiceProviderMetadata[]{
      new ServiceProviderMetadata() {
        {
          path = "";
          serviceType = IDeviceService.class;
          extra = "";
          serviceGetter = provider::getSingleTon;
          initialType = InitialType.JUST;
          serviceFindings = findings;
          // The package section of the configuration is parsed as DeviceService.Config and handed
          // to onServiceLoad.
          onLoadAction = (service, cm) -> ((DeviceService) service).onServiceLoad(cm.read("package", DeviceService.Config.class));
          onStartAction = service -> ((DeviceService) service).onServiceStart();
          onUnloadAction = service -> ((DeviceService) service).onServiceUnload();
        }
      },
      new ServiceProviderMetadata() {
        {
          path = "";
          serviceType = IDeviceInnerService.class;
          extra = "";
          serviceGetter = provider::getSingleTon;
          initialType = InitialType.JUST;
          serviceFindings = findings;
          // Same hooks and config key as the IDeviceService entry; any change to one entry's load,
          // start or unload wiring must be repeated here to keep both interfaces consistent.
          onLoadAction = (service, cm) -> ((DeviceService) service).onServiceLoad(cm.read("package", DeviceService.Config.class));
          onStartAction = service -> ((DeviceService) service).onServiceStart();
          onUnloadAction = service -> ((DeviceService) service).onServiceUnload();
        }
      }
    };
  }
}
