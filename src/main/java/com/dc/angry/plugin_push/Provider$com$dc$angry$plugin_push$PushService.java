/*
 * Registers PushService under IPushService and IPushInnerService, both untagged, backed by one
 * InstanceProvider over its no-arg constructor. A single findings list, shared by both entries,
 * injects IAndroidService into mAndroidService, IGameGatewayService into gameGatewayService and
 * IGameGatewayInnerService into gatewayInnerService. Each entry maps the framework's load, start
 * and unload hooks onto onServiceLoad, onServiceStart and onServiceUnload.
 */
package com.dc.angry.plugin_push;

import com.dc.angry.api.service.external.IGameGatewayService;
import com.dc.angry.api.service.external.IPushService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IGameGatewayInnerService;
import com.dc.angry.api.service.internal.IPushInnerService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_push$PushService implements IGenProvider {
   @Override
   public ServiceProviderMetadata[] init() {
      final InstanceProvider provider = new InstanceProvider<>(PushService::new);
      List findings = new ArrayList();
      // Each creator receives the target instance k and returns a setter that stores the found
      // service v in that instance's field.
      ServiceFindingMetadata serviceFinding = ServiceFindingMetadata.create("", IAndroidService.class, "", (k) -> {
         return (v) -> {
            ((PushService) k).mAndroidService = v;
         };
      });
      findings.add(serviceFinding);
      ServiceFindingMetadata serviceFinding1 = ServiceFindingMetadata.create("", IGameGatewayService.class, "", (k) -> {
         return (v) -> {
            ((PushService) k).gameGatewayService = v;
         };
      });
      findings.add(serviceFinding1);
      ServiceFindingMetadata serviceFinding2 = ServiceFindingMetadata.create("", IGameGatewayInnerService.class, "", (k) -> {
         return (v) -> {
            ((PushService) k).gatewayInnerService = v;
         };
      });
      findings.add(serviceFinding2);
      // The two entries differ only in serviceType. Path, extra, getter, findings and hooks are
      // the same, so both types resolve through the same provider getter.
      return new ServiceProviderMetadata[]{
         new ServiceProviderMetadata() {
            {
               this.path = "";
               this.serviceType = IPushService.class;
               this.extra = "";
               this.serviceGetter = provider::getSingleTon;
               this.initialType = InitialType.JUST;
               this.serviceFindings = findings;
               // The config is read as a plain Object rather than a typed class, so onServiceLoad
               // receives it without any field mapping.
               this.onLoadAction = (t, u) -> {
                  ((PushService) t).onServiceLoad(u.read("", Object.class));
               };
               this.onStartAction = (t) -> {
                  ((PushService) t).onServiceStart();
               };
               this.onUnloadAction = (t) -> {
                  ((PushService) t).onServiceUnload();
               };
            }
         },
         new ServiceProviderMetadata() {
            {
               this.path = "";
               this.serviceType = IPushInnerService.class;
               this.extra = "";
               this.serviceGetter = provider::getSingleTon;
               this.initialType = InitialType.JUST;
               this.serviceFindings = findings;
               this.onLoadAction = (t, u) -> {
                  ((PushService) t).onServiceLoad(u.read("", Object.class));
               };
               this.onStartAction = (t) -> {
                  ((PushService) t).onServiceStart();
               };
               this.onUnloadAction = (t) -> {
                  ((PushService) t).onServiceUnload();
               };
            }
         }
      };
   }
}
