/*
 * Registers PayHelper as the IPayHelper service under the path helper/pay, so a lookup must give
 * that path as well as the type. Six findings inject gateway, package, device, account and user
 * services, the public and the inner package service among them, each by type with an empty path.
 * Load, start and unload forward to the instance, with load reading the config under the empty key
 * as a plain Object.
 */
package com.dc.angry.inner.service.helper;

import com.dc.angry.api.service.external.IAccountService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.helper.IPayHelper;
import com.dc.angry.api.service.internal.IGatewayInnerService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$helper$PayHelper implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    InstanceProvider<PayHelper> instanceProvider = new InstanceProvider<PayHelper>(PayHelper::new);
    List<ServiceFindingMetadata> finding = new ArrayList<>();
    // Each setter casts the instance it receives to PayHelper, so it relies on being given the
    // object produced by this provider's getter.
    finding.add(ServiceFindingMetadata.create("", IGatewayInnerService.class, "", x -> s -> ((PayHelper) x).gatewayService = s));
    finding.add(ServiceFindingMetadata.create("", IPackageService.class, "", x -> s -> ((PayHelper) x).packageService = s));
    finding.add(ServiceFindingMetadata.create("", IPackageInnerService.class, "", x -> s -> ((PayHelper) x).packageInnerService = s));
    finding.add(ServiceFindingMetadata.create("", IDeviceService.class, "", x -> s -> ((PayHelper) x).deviceService = s));
    finding.add(ServiceFindingMetadata.create("", IAccountService.class, "", x -> s -> ((PayHelper) x).accountService = s));
    finding.add(ServiceFindingMetadata.create("", IUserService.class, "", x -> s -> ((PayHelper) x).userService = s));
    return new ServiceProviderMetadata[]{new ServiceProviderMetadata(){{
        // Consumers that find this service must name the same helper/pay path, as
        // MigrateDataHelper's provider does with helper/login for LoginHelper.
        path = "helper/pay";
        serviceType = IPayHelper.class;
        extra = "";
        serviceGetter = instanceProvider::getSingleTon;
        initialType = InitialType.JUST;
        serviceFindings = finding;
        onLoadAction = (x, y) -> ((PayHelper) x).onServiceLoad(y.read("", Object.class));
        onStartAction = (x) -> ((PayHelper) x).onServiceStart();
        onUnloadAction = (x) -> ((PayHelper) x).onServiceUnload();
    }}};
  }
}
