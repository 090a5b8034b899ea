/*
 * Registers AccountService with the service container as the implementation of IAccountService.
 * The init method wraps the AccountService constructor in an InstanceProvider and builds a list of
 * four field injections. It then returns one metadata entry that ties the getter, the injections
 * and the load, start and unload hooks together. Each hook only casts the instance and forwards to
 * the matching AccountService method.
 */
package com.dc.angry.inner.service.external;

import com.dc.angry.api.service.external.IAccountService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$external$AccountService implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    final InstanceProvider provider = new InstanceProvider<com.dc.angry.inner.service.external.AccountService>(() -> new AccountService());
    final List findings = new ArrayList<>();
    // Each finding pairs a lookup key with a curried setter: given the AccountService instance, it
    // returns a consumer that stores the resolved dependency into the named field.
    findings.add(ServiceFindingMetadata.create("", IAndroidService.class,"", service -> value -> ((AccountService) service).mAndroidService = value));
    findings.add(ServiceFindingMetadata.create("", IUserService.class,"", service -> value -> ((AccountService) service).mUserService = value));
    findings.add(ServiceFindingMetadata.create("", IDeviceService.class,"", service -> value -> ((AccountService) service).mDeviceService = value));
    // Unlike the other three lookups, the login helper is requested under the helper/login path
    // rather than an empty one.
    findings.add(ServiceFindingMetadata.create("helper/login", ILoginHelper.class,"", service -> value -> ((AccountService) service).mLoginHelper = value));
    return new ServiceProviderMetadata[]{
      new ServiceProviderMetadata() {
        {
          path = "";
          serviceType = IAccountService.class;
          extra = "";
          serviceGetter = provider::getSingleTon;
          initialType = InitialType.JUST;
          serviceFindings = findings;
          // The configuration value under the empty key is read as a plain Object and passed
          // unchanged to onServiceLoad.
          onLoadAction = (service, cm) -> ((AccountService) service).onServiceLoad(cm.read("", Object.class));
          onStartAction = service -> ((AccountService) service).onServiceStart();
          onUnloadAction = service -> ((AccountService) service).onServiceUnload();
        }
      }
    };
  }
}
