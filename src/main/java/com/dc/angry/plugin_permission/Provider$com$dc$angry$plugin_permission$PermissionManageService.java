/*
 * Registers PermissionManageService as IPermissionManageService with no extra tag, backed by an
 * InstanceProvider over its no-arg constructor. Its findings list stays empty, so nothing is
 * injected. Its load, start and unload hooks are empty lambdas, since the service has no lifecycle
 * methods to call.
 */
package com.dc.angry.plugin_permission;

import com.dc.angry.api.service.external.IPermissionManageService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_permission$PermissionManageService implements IGenProvider {
   @Override
   public ServiceProviderMetadata[] init() {
      final InstanceProvider provider = new InstanceProvider<>(PermissionManageService::new);
      List findings = new ArrayList();
      return new ServiceProviderMetadata[]{
         new ServiceProviderMetadata() {
            {
               this.path = "";
               this.serviceType = IPermissionManageService.class;
               this.extra = "";
               this.serviceGetter = provider::getSingleTon;
               this.initialType = InitialType.JUST;
               this.serviceFindings = findings;
               // The config argument u is ignored, so no config section is read for this service.
               this.onLoadAction = (t, u) -> {
                  ;
               };
               this.onStartAction = (t) -> {
                  ;
               };
               this.onUnloadAction = (t) -> {
                  ;
               };
            }
         }
      };
   }
}
