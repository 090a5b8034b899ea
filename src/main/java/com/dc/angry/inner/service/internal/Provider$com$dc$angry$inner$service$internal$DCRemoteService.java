/*
 * Registers DCRemoteService under IDCRemoteService with five dependencies: IGatewayService,
 * IGatewayInnerService, IAndroidService, IPackageService and IPackageInnerService. init collects
 * one finding per dependency, each a curried setter that writes its argument into a field of the
 * service object. It then returns one metadata record whose getter and load, start and unload
 * hooks cast to DCRemoteService and delegate to it.
 */
package com.dc.angry.inner.service.internal;

import com.dc.angry.api.service.external.IGatewayService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IDCRemoteService;
import com.dc.angry.api.service.internal.IGatewayInnerService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.config.IConfigManager;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$internal$DCRemoteService implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    final InstanceProvider<Object> instanceProvider = new InstanceProvider<>(DCRemoteService::new);
    final List findings = new ArrayList<>();
    // Each external interface and its inner interface fill separate fields, so the service holds
    // both IGatewayService and IGatewayInnerService at once. The findings list keeps the order in
    // which entries are added.
    findings.add(ServiceFindingMetadata.create("", IGatewayService.class, "", (mService) -> (mArgs) -> ((DCRemoteService) mService).mGatewayService = mArgs));
    findings.add(ServiceFindingMetadata.create("", IGatewayInnerService.class, "", (mService) -> (mArgs) -> ((DCRemoteService) mService).mGatewayInnerService = mArgs));
    findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "", (mService) -> (mArgs) -> ((DCRemoteService) mService).mAndroidService = mArgs));
    findings.add(ServiceFindingMetadata.create("", IPackageService.class, "", (mService) -> (mArgs) -> ((DCRemoteService) mService).mPackageService = mArgs));
    findings.add(ServiceFindingMetadata.create("", IPackageInnerService.class, "", (mService) -> (mArgs) -> ((DCRemoteService) mService).mPackageInnerService = mArgs));
    return new ServiceProviderMetadata[] {
      new ServiceProviderMetadata() {{
        path = "";
        serviceType = IDCRemoteService.class;
        extra = "";
        // All getter calls go through the one InstanceProvider created above.
        serviceGetter = instanceProvider::getSingleTon;
        initialType = InitialType.JUST;
        serviceFindings = findings;
        // The load hook reads the config value as Object and passes it to onServiceLoad.
        onLoadAction = (mService, mConfig) -> ((DCRemoteService) mService).onServiceLoad(mConfig.read("", Object.class));
        onStartAction = (mService) -> ((DCRemoteService) mService).onServiceStart();
        onUnloadAction = (mService) -> ((DCRemoteService) mService).onServiceUnload();
      }}
    };
  }
}
