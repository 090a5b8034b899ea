/*
 * Registers BackendLogService under IBackendLogService and declares the three services it needs.
 * init builds one InstanceProvider and a findings list, then returns a single metadata record.
 * Each finding pairs a required interface with a curried setter: given the service object, it
 * returns a function that stores its argument in the matching field. The lifecycle hooks cast the
 * object and forward load, start and unload to it.
 */
package com.dc.angry.inner.service.internal;

import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IBackendLogService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.config.IConfigManager;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$internal$BackendLogService implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    final InstanceProvider<Object> instanceProvider = new InstanceProvider<>(BackendLogService::new);
    final List findings = new ArrayList<>();
    // Every setter casts the object it receives to BackendLogService, so any other object throws
    // ClassCastException before a field is written.
    findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "", (mService) -> (mArgs) -> ((BackendLogService) mService).mAndroidService = mArgs));
    findings.add(ServiceFindingMetadata.create("", IDeviceService.class, "", (mService) -> (mArgs) -> ((BackendLogService) mService).mDeviceService = mArgs));
    findings.add(ServiceFindingMetadata.create("", IPackageService.class, "", (mService) -> (mArgs) -> ((BackendLogService) mService).mPackageService = mArgs));
    return new ServiceProviderMetadata[] {
        new ServiceProviderMetadata() {{
        path = "";
        serviceType = IBackendLogService.class;
        extra = "";
        serviceGetter = instanceProvider::getSingleTon;
        initialType = InitialType.JUST;
        serviceFindings = findings;
        // onServiceLoad gets the config value read as Object.
        onLoadAction = (mService, mConfig) -> ((BackendLogService) mService).onServiceLoad(mConfig.read("", Object.class));
        onStartAction = (mService) -> ((BackendLogService) mService).onServiceStart();
        onUnloadAction = (mService) -> ((BackendLogService) mService).onServiceUnload();
      }}
    };
  }
}
