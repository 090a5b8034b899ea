/*
 * Registers GoogleV6PayService with the service framework under two types, IPayService and
 * ISocialPayService, both tagged google. One InstanceProvider wrapping the no-arg constructor
 * backs both entries. Both entries also share one findings list, which injects IAndroidService and
 * IGatewayInnerService into the service's fields. Each entry maps the framework's load, start and
 * unload hooks onto onServiceLoad, onServiceStart and onServiceUnload, and the load hook reads the
 * plugin_p_google_6 config section as GoogleV6PayService.Config.
 */
package com.dc.angry.plugin_p_google_6;

import com.dc.angry.api.service.external.IPayService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IGatewayInnerService;
import com.dc.angry.api.service.internal.ISocialPayService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_p_google_6$GoogleV6PayService implements IGenProvider {
   @Override
   public ServiceProviderMetadata[] init() {
      final InstanceProvider provider = new InstanceProvider<>(GoogleV6PayService::new);
      List findings = new ArrayList();
      // Each finding pairs a wanted service type with a function that takes the target instance k
      // and returns a setter, which assigns the found service v to that instance's field.
      ServiceFindingMetadata serviceFinding = ServiceFindingMetadata.create("", IAndroidService.class, "", (k) -> {
         return (v) -> {
            ((GoogleV6PayService) k).mAndroidService = v;
         };
      });
      findings.add(serviceFinding);
      ServiceFindingMetadata serviceFinding1 = ServiceFindingMetadata.create("", IGatewayInnerService.class, "", (k) -> {
         return (v) -> {
            ((GoogleV6PayService) k).mInternalNetEvent = v;
         };
      });
      findings.add(serviceFinding1);
      return new ServiceProviderMetadata[]{
         new ServiceProviderMetadata() {
            {
               this.path = "";
               this.serviceType = IPayService.class;
               this.extra = "google";
               // Both entries take instances from the same provider getter, so the two service
               // types resolve through one InstanceProvider.
               this.serviceGetter = provider::getSingleTon;
               this.initialType = InitialType.JUST;
               this.serviceFindings = findings;
               // The config is read under the plugin_p_google_6 key and mapped into Config, whose
               // JSON constructor takes the product_map field.
               this.onLoadAction = (t, u) -> {
                  ((GoogleV6PayService) t).onServiceLoad(u.read("plugin_p_google_6", GoogleV6PayService.Config.class));
               };
               this.onStartAction = (t) -> {
                  ((GoogleV6PayService) t).onServiceStart();
               };
               this.onUnloadAction = (t) -> {
                  ((GoogleV6PayService) t).onServiceUnload();
               };
            }
         },
         new ServiceProviderMetadata() {
            {
               this.path = "";
               this.serviceType = ISocialPayService.class;
               this.extra = "google";
               this.serviceGetter = provider::getSingleTon;
               this.initialType = InitialType.JUST;
               this.serviceFindings = findings;
               this.onLoadAction = (t, u) -> {
                  ((GoogleV6PayService) t).onServiceLoad(u.read("plugin_p_google_6", GoogleV6PayService.Config.class));
               };
               this.onStartAction = (t) -> {
                  ((GoogleV6PayService) t).onServiceStart();
               };
               this.onUnloadAction = (t) -> {
                  ((GoogleV6PayService) t).onServiceUnload();
               };
            }
         }
      };
   }
}
