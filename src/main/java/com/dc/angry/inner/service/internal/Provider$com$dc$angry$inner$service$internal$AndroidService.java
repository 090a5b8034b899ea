/*
 * Registers AndroidService under IAndroidService with nothing to inject. init returns one metadata
 * record. Its getter and its load, start and unload hooks cast the object they receive to
 * AndroidService and forward the call to it.
 */
package com.dc.angry.inner.service.internal;

import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.config.IConfigManager;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$internal$AndroidService implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    final InstanceProvider<Object> instanceProvider = new InstanceProvider<>(AndroidService::new);
    final List findings = new ArrayList<>();
    return new ServiceProviderMetadata[] {
        new ServiceProviderMetadata() {{
        path = "";
        serviceType = IAndroidService.class;
        extra = "";
        // Every getter call goes through the one InstanceProvider built above around the
        // AndroidService constructor.
        serviceGetter = instanceProvider::getSingleTon;
        initialType = InitialType.JUST;
        serviceFindings = findings;
        // Reads the config value as Object and hands it straight to onServiceLoad.
        onLoadAction = (mService, mConfig) -> ((AndroidService) mService).onServiceLoad(mConfig.read("", Object.class));
        onStartAction = (mService) -> ((AndroidService) mService).onServiceStart();
        onUnloadAction = (mService) -> ((AndroidService) mService).onServiceUnload();
      }}
    };
  }
}
