/*
 * Registers EngineLogService as the IEngineLogService implementation, with IBackendLogService as
 * its single injected dependency. Its load, start and unload hooks are empty lambdas, so the
 * container's lifecycle calls do nothing for this service. All its behaviour therefore relies on
 * the injected field being set before use.
 */
package com.dc.angry.inner.service.external;

import com.dc.angry.api.service.external.IEngineLogService;
import com.dc.angry.api.service.internal.IBackendLogService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$external$EngineLogService implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    final InstanceProvider provider = new InstanceProvider<com.dc.angry.inner.service.external.EngineLogService>(() -> new EngineLogService());
    final List findings = new ArrayList<>();
    // The backend log service is requested with empty path and extra and written straight into
    // mBackendLogService on the EngineLogService instance.
    findings.add(ServiceFindingMetadata.create("", IBackendLogService.class,"", service -> value -> ((EngineLogService) service).mBackendLogService = value));
    return new ServiceProviderMetadata[]{
      new ServiceProviderMetadata() {
        {
          path = "";
          serviceType = IEngineLogService.class;
          extra = "";
          serviceGetter = provider::getSingleTon;
          initialType = InitialType.JUST;
          serviceFindings = findings;
          onLoadAction = (service, cm) -> {
          };
          onStartAction = service -> {
          };
          onUnloadAction = service -> {
          };
        }
      }
    };
  }
}
