/*
 * Registers UserService under IUserService with one dependency, ILoginHelper, which a curried
 * setter stores in mLoginHelper. init returns one metadata record with a getter through a single
 * InstanceProvider and empty lifecycle hooks.
 */
package com.dc.angry.inner.service.internal;

import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.config.IConfigManager;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$internal$UserService implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    final InstanceProvider<Object> instanceProvider = new InstanceProvider<>(UserService::new);
    final List findings = new ArrayList<>();
    // This finding passes "helper/login" as its path, while every other finding in this package
    // passes an empty string. UserService dereferences mLoginHelper in updateGameUserInfo, so this
    // setter must run before that method is called.
    findings.add(ServiceFindingMetadata.create("helper/login", ILoginHelper.class, "", (mService) -> (mArgs) -> ((UserService) mService).mLoginHelper = mArgs));
    return new ServiceProviderMetadata[] {
        new ServiceProviderMetadata() {{
        path = "";
        serviceType = IUserService.class;
        extra = "";
        serviceGetter = instanceProvider::getSingleTon;
        initialType = InitialType.JUST;
        serviceFindings = findings;
        onLoadAction = (mService, mConfig) -> {};
        onStartAction = (mService) -> {};
        onUnloadAction = (mService) -> {};
      }}
    };
  }
}
