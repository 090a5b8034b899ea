/*
 * Registers GameInfoCacheService under IGameInfoCacheService and lists two dependencies,
 * IPackageInnerService and IUserService. Each comes with a curried setter that stores its argument
 * in a field of the service object. init returns one metadata record; its getter goes through a
 * single InstanceProvider and its lifecycle hooks are empty.
 */
package com.dc.angry.inner.service.internal;

import com.dc.angry.api.service.internal.IGameInfoCacheService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.config.IConfigManager;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$internal$GameInfoCacheService implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    final InstanceProvider<Object> instanceProvider = new InstanceProvider<>(GameInfoCacheService::new);
    final List findings = new ArrayList<>();
    // The IPackageInnerService value is stored in a field named mPackageService, so the field name
    // and the interface type differ.
    findings.add(ServiceFindingMetadata.create("", IPackageInnerService.class, "", (mService) -> (mArgs) -> ((GameInfoCacheService) mService).mPackageService = mArgs));
    findings.add(ServiceFindingMetadata.create("", IUserService.class, "", (mService) -> (mArgs) -> ((GameInfoCacheService) mService).mUserService = mArgs));
    return new ServiceProviderMetadata[] {
        new ServiceProviderMetadata() {{
        path = "";
        serviceType = IGameInfoCacheService.class;
        extra = "";
        serviceGetter = instanceProvider::getSingleTon;
        initialType = InitialType.JUST;
        serviceFindings = findings;
        // Load, start and unload do nothing here, so the config is never read and the service
        // object is not called.
        onLoadAction = (mService, mConfig) -> {};
        onStartAction = (mService) -> {};
        onUnloadAction = (mService) -> {};
      }}
    };
  }
}
