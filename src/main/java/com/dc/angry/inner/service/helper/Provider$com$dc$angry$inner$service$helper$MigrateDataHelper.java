/*
 * Registers MigrateDataHelper as the IMigrateDataHelper service under an empty path and wires six
 * service dependencies into its fields, among them the event DAO and login helpers registered by
 * the neighbouring providers. The lifecycle hooks forward load, start and unload to the instance,
 * with load receiving the config under the empty key as a plain Object.
 */
package com.dc.angry.inner.service.helper;

import com.dc.angry.api.service.external.IDcMonitor;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.helper.IEventDaoHelper;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.api.service.helper.IMigrateDataHelper;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$helper$MigrateDataHelper implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    // The constructor reference goes to InstanceProvider, and serviceGetter below asks it for
    // getSingleTon rather than calling the constructor directly.
    InstanceProvider<MigrateDataHelper> instanceProvider = new InstanceProvider<MigrateDataHelper>(MigrateDataHelper::new);
    List<ServiceFindingMetadata> finding = new ArrayList<>();
    finding.add(ServiceFindingMetadata.create("", IDcMonitor.class, "", x -> s -> ((MigrateDataHelper) x).monitor = s));
    finding.add(ServiceFindingMetadata.create("", IDeviceService.class, "", x -> s -> ((MigrateDataHelper) x).deviceService = s));
    finding.add(ServiceFindingMetadata.create("", IPackageInnerService.class, "", x -> s -> ((MigrateDataHelper) x).packageInnerService = s));
    // The only finding here with a non-empty path; helper/login matches the path LoginHelper's
    // provider registers under, so this resolves to that LoginHelper.
    finding.add(ServiceFindingMetadata.create("helper/login", ILoginHelper.class, "", x -> s -> ((MigrateDataHelper) x).loginHelper = s));
    finding.add(ServiceFindingMetadata.create("", IUserService.class, "", x -> s -> ((MigrateDataHelper) x).userService = s));
    // Resolved by type with an empty path, matching the empty path EventDao's provider registers
    // under.
    finding.add(ServiceFindingMetadata.create("", IEventDaoHelper.class, "", x -> s -> ((MigrateDataHelper) x).eventDaoHelper = s));
    return new ServiceProviderMetadata[]{new ServiceProviderMetadata(){{
        path = "";
        serviceType = IMigrateDataHelper.class;
        extra = "";
        serviceGetter = instanceProvider::getSingleTon;
        initialType = InitialType.JUST;
        serviceFindings = finding;
        onLoadAction = (x, y) -> ((MigrateDataHelper) x).onServiceLoad(y.read("", Object.class));
        onStartAction = (x) -> ((MigrateDataHelper) x).onServiceStart();
        onUnloadAction = (x) -> ((MigrateDataHelper) x).onServiceUnload();
    }}};
  }
}
