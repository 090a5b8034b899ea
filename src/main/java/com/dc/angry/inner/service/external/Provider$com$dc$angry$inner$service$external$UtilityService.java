/*
 * Registers UtilityService as the IUtilityService implementation, injecting IAndroidService into
 * its androidService field. Its load, start and unload hooks are empty lambdas, so the container's
 * lifecycle steps leave the instance untouched. No configuration is read for it.
 */
package com.dc.angry.inner.service.external;

import com.dc.angry.api.service.external.IUtilityService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$external$UtilityService implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    final InstanceProvider provider = new InstanceProvider<com.dc.angry.inner.service.external.UtilityService>(() -> new UtilityService());
    final List findings = new ArrayList<>();
    // The setter returned for a given instance casts it to UtilityService and assigns the resolved
    // Android service. Path and extra are left empty, leaving the interface type as the only
    // non-empty key.
    findings.add(ServiceFindingMetadata.create("", IAndroidService.class,"", service -> value -> ((UtilityService) service).androidService = value));
    return new ServiceProviderMetadata[]{
      new ServiceProviderMetadata() {
        {
          path = "";
          serviceType = IUtilityService.class;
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
