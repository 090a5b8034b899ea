/*
 * Registers GzipCompressor as an ICompressHandler under path "net" with the key "GZIP", the same
 * key its annotation carries. Each init call builds one InstanceProvider, and serviceGetter hands
 * out provider.getSingleTon(). The load, start and unload actions do nothing, and the findings
 * list stays empty.
 */
package com.dc.angry.inner.data.compress;

import com.dc.angry.api.interfaces.ICompressHandler;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$data$compress$GzipCompressHandler implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    InstanceProvider<ICompressHandler> provider = new InstanceProvider<ICompressHandler>(GzipCompressor::new );
    List findings =  new ArrayList<>();
    return new ServiceProviderMetadata[] {new ServiceProviderMetadata() {{
      serviceType = ICompressHandler.class;
      path = "net";
      serviceGetter = () -> provider.getSingleTon();
      extra = "GZIP";
      initialType = InitialType.JUST;
      onLoadAction = (b,c) -> {};
      onStartAction = (b) -> {};
      onUnloadAction = (b) -> {};

      serviceFindings = findings;
    }}};
  }
}
