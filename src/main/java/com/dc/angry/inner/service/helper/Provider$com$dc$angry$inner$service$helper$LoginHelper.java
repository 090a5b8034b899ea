/*
 * Registers LoginHelper as the ILoginHelper service under the path helper/login, the same path
 * MigrateDataHelper's provider uses to find it. Its two findings inject the user and package
 * services, and its load hook supplies the Config that LoginHelper needs before its delegating
 * methods work.
 */
package com.dc.angry.inner.service.helper;

import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$inner$service$helper$LoginHelper implements IGenProvider {
  @Override
  public ServiceProviderMetadata[] init() {
    InstanceProvider<LoginHelper> instanceProvider = new InstanceProvider<LoginHelper>(LoginHelper::new);
    List<ServiceFindingMetadata> finding = new ArrayList<>();
    // Each finding pairs a service type with a curried setter: given the instance, it returns the
    // function that stores the found service in the named field.
    finding.add(ServiceFindingMetadata.create("", IUserService.class, "", x -> s -> ((LoginHelper) x).userService = s));
    finding.add(ServiceFindingMetadata.create("", IPackageInnerService.class, "", x -> s -> ((LoginHelper) x).packageInnerService = s));
    return new ServiceProviderMetadata[]{new ServiceProviderMetadata(){{
        path = "helper/login";
        serviceType = ILoginHelper.class;
        extra = "";
        serviceGetter = instanceProvider::getSingleTon;
        initialType = InitialType.JUST;
        serviceFindings = finding;
        // Reads the account_system section and binds it to LoginHelper.Config through that class's
        // JSON constructor.
        onLoadAction = (x, y) -> ((LoginHelper) x).onServiceLoad(y.read("account_system", LoginHelper.Config.class));
        onStartAction = (x) -> ((LoginHelper) x).onServiceStart();
        onUnloadAction = (x) -> ((LoginHelper) x).onServiceUnload();
    }}};
  }
}
