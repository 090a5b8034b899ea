/*
 * Registers one EventService under two interfaces, IEventService and IEventInnerService, injecting
 * only IGameInfoCacheService. Both entries reuse the same InstanceProvider getter and the same
 * findings list. Every lifecycle hook is an empty lambda, so load, start and unload have no effect
 * on this service.
 */
package com.dc.angry.inner.service.external;

import com.dc.angry.api.service.external.IEventService;
import com.dc.angry.api.service.internal.IEventInnerService;
import com.dc.angry.api.service.internal.IGameInfoCacheService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$external$EventService implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    final InstanceProvider provider = new InstanceProvider<com.dc.angry.inner.service.external.EventService>(() -> new EventService());
    final List findings = new ArrayList<>();
    // The setter casts the supplied instance to EventService before assigning the cache service
    // field, so this finding only fits instances built by the provider above.
    findings.add(ServiceFindingMetadata.create("", IGameInfoCacheService.class,"", service -> value -> ((EventService) service).mGameInfoCacheService = value));
    return new ServiceProviderMetadata[]{
      new ServiceProviderMetadata() {
        {
          path = "";
          serviceType = IEventService.class;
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
      },
      new ServiceProviderMetadata() {
        {
          // This inner-interface entry differs from the first only in serviceType; keep the two in
          // step when editing either.
          path = "";
          serviceType = IEventInnerService.class;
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
