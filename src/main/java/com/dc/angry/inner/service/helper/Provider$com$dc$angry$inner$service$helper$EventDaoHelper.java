/*
 * Registers EventDao as the IEventDaoHelper service: one metadata entry with an empty path, a
 * getter that returns the instance provider's getSingleTon instance, one dependency, and lifecycle
 * hooks that forward to EventDao's own methods.
 */
package com.dc.angry.inner.service.helper;

import com.dc.angry.api.service.helper.IEventDaoHelper;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$helper$EventDaoHelper implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    InstanceProvider<EventDao> instanceProvider = new InstanceProvider<EventDao>(EventDao::new);
    List<ServiceFindingMetadata> finding = new ArrayList<>();
    // Puts the Android service into androidService; EventDao's onServiceStart dereferences that
    // field, so this injection must be done before onStartAction runs.
    finding.add(ServiceFindingMetadata.create("", IAndroidService.class, "", x -> s -> ((EventDao) x).androidService = s));
    return new ServiceProviderMetadata[]{new ServiceProviderMetadata(){{
        path = "";
        serviceType = IEventDaoHelper.class;
        extra = "";
        serviceGetter = instanceProvider::getSingleTon;
        initialType = InitialType.JUST;
        serviceFindings = finding;
        // Reads the config under the empty key as a plain Object, which EventDao ignores.
        onLoadAction = (x, y) -> ((EventDao) x).onServiceLoad(y.read("", Object.class));
        onStartAction = (x) -> ((EventDao) x).onServiceStart();
        onUnloadAction = (x) -> ((EventDao) x).onServiceUnload();
    }}};
  }
}
