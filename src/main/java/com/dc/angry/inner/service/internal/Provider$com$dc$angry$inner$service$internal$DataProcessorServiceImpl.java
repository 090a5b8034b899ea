/*
 * Registers DataProcessorServiceImpl under IDataProcessorService with an empty findings list, so
 * nothing is injected into it. init returns one metadata record whose getter and lifecycle hooks
 * cast to DataProcessorServiceImpl and delegate to it.
 */
package com.dc.angry.inner.service.internal;

import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.service.internal.IDataProcessorService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.config.IConfigManager;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$internal$DataProcessorServiceImpl implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    final InstanceProvider<Object> instanceProvider = new InstanceProvider<>(DataProcessorServiceImpl::new);
    final List findings = new ArrayList<>();
    return new ServiceProviderMetadata[] {
        new ServiceProviderMetadata() {{
        path = "";
        serviceType = IDataProcessorService.class;
        extra = "";
        // The getter reuses one InstanceProvider built on the constructor reference.
        serviceGetter = instanceProvider::getSingleTon;
        initialType = InitialType.JUST;
        serviceFindings = findings;
        // Unlike the other providers here, the config is read as a fastjson JSONObject rather than
        // Object, so onServiceLoad receives that type.
        onLoadAction = (mService, mConfig) -> ((DataProcessorServiceImpl) mService).onServiceLoad(mConfig.read("", JSONObject.class));
        onStartAction = (mService) -> ((DataProcessorServiceImpl) mService).onServiceStart();
        onUnloadAction = (mService) -> ((DataProcessorServiceImpl) mService).onServiceUnload();
      }}
    };
  }
}
