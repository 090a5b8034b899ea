/*
 * Registers NotifyService as the INotifyService implementation, with no injected dependencies and
 * no lifecycle behaviour.
 */
package com.dc.angry.inner.service.external;

import com.dc.angry.api.service.external.INotifyService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$external$NotifyService implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    final InstanceProvider provider = new InstanceProvider<com.dc.angry.inner.service.external.NotifyService>(() -> new NotifyService());
    // The findings list stays empty but is still assigned to serviceFindings, so the metadata
    // carries an empty list rather than null.
    final List findings = new ArrayList<>();
    return new ServiceProviderMetadata[]{
      new ServiceProviderMetadata() {
        {
          path = "";
          serviceType = INotifyService.class;
          extra = "";
          serviceGetter = provider::getSingleTon;
          initialType = InitialType.JUST;
          serviceFindings = findings;
          // All three hooks are empty lambdas rather than null, so each is a callable no-op.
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
