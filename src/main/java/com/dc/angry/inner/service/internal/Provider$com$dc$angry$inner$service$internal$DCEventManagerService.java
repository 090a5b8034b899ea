/*
 * Registers DCEventManagerService under IDCEventManagerService with two dependencies,
 * INotifyService and IDcMonitor. init returns one metadata record, and its findings list holds one
 * curried setter per dependency. Its getter and lifecycle hooks cast the object they receive to
 * DCEventManagerService and delegate to it.
 */
package com.dc.angry.inner.service.internal;

import com.dc.angry.api.service.external.IDcMonitor;
import com.dc.angry.api.service.external.INotifyService;
import com.dc.angry.api.service.internal.IDCEventManagerService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.config.IConfigManager;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$internal$DCEventManagerService implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    final InstanceProvider<Object> instanceProvider = new InstanceProvider<>(DCEventManagerService::new);
    final List findings = new ArrayList<>();
    findings.add(ServiceFindingMetadata.create("", INotifyService.class, "", (mService) -> (mArgs) -> ((DCEventManagerService) mService).mNotifyService = mArgs));
    // Unlike the line above, this writes dcMonitorService, which has no m prefix; renaming either
    // field means updating the matching setter here.
    findings.add(ServiceFindingMetadata.create("", IDcMonitor.class, "", (mService) -> (mArgs) -> ((DCEventManagerService) mService).dcMonitorService = mArgs));
    return new ServiceProviderMetadata[] {
      new ServiceProviderMetadata() {{
        path = "";
        serviceType = IDCEventManagerService.class;
        extra = "";
        // The getter goes through the single InstanceProvider built on the constructor reference
        // above.
        serviceGetter = instanceProvider::getSingleTon;
        initialType = InitialType.JUST;
        serviceFindings = findings;
        onLoadAction = (mService, mConfig) -> ((DCEventManagerService) mService).onServiceLoad(mConfig.read("", Object.class));
        onStartAction = (mService) -> ((DCEventManagerService) mService).onServiceStart();
        onUnloadAction = (mService) -> ((DCEventManagerService) mService).onServiceUnload();
      }}
    };
  }
}
