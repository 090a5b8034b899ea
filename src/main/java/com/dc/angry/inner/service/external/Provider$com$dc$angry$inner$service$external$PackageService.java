/*
 * Registers one PackageService under IPackageService and IPackageInnerService, injecting eight
 * dependencies through curried field setters. Both metadata entries share the provider's
 * getSingleTon getter and the findings list. Both also forward load, start and unload to the same
 * PackageService methods. On load, the inner section of the configuration is read as
 * PackageService.Config and passed to onServiceLoad.
 */
package com.dc.angry.inner.service.external;

import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.helper.IMigrateDataHelper;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IDeviceInnerService;
import com.dc.angry.api.service.internal.IDispatcherService;
import com.dc.angry.api.service.internal.IGameGatewayInnerService;
import com.dc.angry.api.service.internal.IGatewayInnerService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$external$PackageService implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    final InstanceProvider provider = new InstanceProvider<com.dc.angry.inner.service.external.PackageService>(() -> new PackageService());
    final List findings = new ArrayList<>();
    // The first lookup asks for IPackageService, the very interface this class is registered
    // under, and stores the result in mPackageService. The fully qualified name here is the same
    // type as the imported IPackageService.
    findings.add(ServiceFindingMetadata.create("", com.dc.angry.api.service.external.IPackageService.class,"", service -> value -> ((PackageService) service).mPackageService = value));
    findings.add(ServiceFindingMetadata.create("", IGatewayInnerService.class,"", service -> value -> ((PackageService) service).mGateWayInnerService = value));
    findings.add(ServiceFindingMetadata.create("", IAndroidService.class,"", service -> value -> ((PackageService) service).mAndroidService = value));
    findings.add(ServiceFindingMetadata.create("", IGameGatewayInnerService.class,"", service -> value -> ((PackageService) service).mGameGateWayInnerService = value));
    findings.add(ServiceFindingMetadata.create("", IDispatcherService.class,"", service -> value -> ((PackageService) service).dispatcherService = value));
    // The IMigrateDataHelper dependency lands in a field named mCacheHelper. The setter targets
    // that field by name, so renaming either the field or the interface requires changing this
    // line.
    findings.add(ServiceFindingMetadata.create("", IMigrateDataHelper.class,"", service -> value -> ((PackageService) service).mCacheHelper = value));
    // Both the device inner service and the public device service are injected, while
    // DeviceService is itself given an IPackageService. The two services therefore end up
    // referencing each other.
    findings.add(ServiceFindingMetadata.create("", IDeviceInnerService.class,"", service -> value -> ((PackageService) service).mDeviceInnerService = value));
    findings.add(ServiceFindingMetadata.create("", IDeviceService.class,"", service -> value -> ((PackageService) service).mDeviceService = value));
    return new ServiceProviderMetadata[]{
      new ServiceProviderMetadata() {
        {
          path = "";
          serviceType = com.dc.angry.api.service.external.IPackageService.class;
          extra = "";
          serviceGetter = provider::getSingleTon;
          initialType = InitialType.JUST;
          serviceFindings = findings;
          onLoadAction = (service, cm) -> ((PackageService) service).onServiceLoad(cm.read("inner", PackageService.Config.class));
          onStartAction = service -> ((PackageService) service).onServiceStart();
          onUnloadAction = service -> ((PackageService) service).onServiceUnload();
        }
      },
      new ServiceProviderMetadata() {
        {
          // Apart from serviceType, this entry repeats the first one exactly; keep their hooks and
          // the inner config key in step when editing either.
          path = "";
          serviceType = IPackageInnerService.class;
          extra = "";
          serviceGetter = provider::getSingleTon;
          initialType = InitialType.JUST;
          serviceFindings = findings;
          onLoadAction = (service, cm) -> ((PackageService) service).onServiceLoad(cm.read("inner", PackageService.Config.class));
          onStartAction = service -> ((PackageService) service).onServiceStart();
          onUnloadAction = service -> ((PackageService) service).onServiceUnload();
        }
      }
    };
  }
}
