/*
 * Registers FireBaseDevicePush with the service framework as the IDevicePushService
 * implementation. init builds an instance holder, a list of dependency injections and one metadata
 * record that links the load, start and unload lifecycle hooks to the instance. Each injection
 * entry pairs a service interface with a setter factory: given the service instance, the factory
 * returns a consumer that stores the found service in the matching field. The framework uses this
 * record to create, inject and drive the push service.
 */
package com.dc.angry.plugin_push_firebase;

import com.dc.angry.api.service.external.IDevicePushService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IGatewayService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.internal.IAndroidService;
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

/**
 * AngryService Auto Generate Class - - - Do Not Modify !!!
 */
public class Provider$com$dc$angry$plugin_push_firebase$FireBaseDevicePush implements IGenProvider {

    public Provider$com$dc$angry$plugin_push_firebase$FireBaseDevicePush() {

    }

    @Override
    public ServiceProviderMetadata[] init() {
        // Construction is deferred into a supplier, and serviceGetter below hands the instance out
        // through this holder's getSingleTon.
        InstanceProvider<FireBaseDevicePush> provider = new InstanceProvider(()->{
            return new FireBaseDevicePush();
        });

        List<ServiceFindingMetadata> tempList1 = new ArrayList<>();

        // Every finding here passes empty path and extra strings. The setter casts its target to
        // FireBaseDevicePush, so it applies only to that instance.
        tempList1.add(ServiceFindingMetadata.create(
            "",
            IAndroidService.class, "",
            (oo) -> {
                return (value) -> {
                    ((FireBaseDevicePush) oo).mAndroidService = value;
                };
            }));

        tempList1.add(ServiceFindingMetadata.create(
            "",
            IGatewayService.class, "",
            (oo) -> {
                return (value) -> {
                    ((FireBaseDevicePush) oo).mGatewayService = value;
                };
            }));

        tempList1.add(ServiceFindingMetadata.create(
            "",
            IGatewayInnerService.class, "",
            (oo) -> {
                return (value) -> {
                    ((FireBaseDevicePush) oo).mGatewayInnerService = value;
                };
            }));

        tempList1.add(ServiceFindingMetadata.create(
            "",
            IPackageInnerService.class, "",
            (oo) -> {
                return (value) -> {
                    ((FireBaseDevicePush) oo).mPackageInnerService = value;
                };
            }));

        // The target field is named mPackagerService; renaming that field means changing this
        // assignment too.
        tempList1.add(ServiceFindingMetadata.create(
            "",
            IPackageService.class, "",
            (oo) -> {
                return (value) -> {
                    ((FireBaseDevicePush) oo).mPackagerService = value;
                };
            }));

        tempList1.add(ServiceFindingMetadata.create(
            "",
            IUserService.class, "",
            (oo) -> {
                return (value) -> {
                    ((FireBaseDevicePush) oo).mUserService = value;
                };
            }));

        tempList1.add(ServiceFindingMetadata.create(
            "",
            IDeviceService.class, "",
            (oo) -> {
                return (value) -> {
                    ((FireBaseDevicePush) oo).mDeviceService = value;
                };
            }));


        // An anonymous subclass with an instance initializer fills the metadata fields in place.
        ServiceProviderMetadata metadata1 = new ServiceProviderMetadata() {
            {
                this.path = "";
                this.serviceType = IDevicePushService.class;
                this.extra = "";
                this.serviceGetter = (provider)::getSingleTon;
                this.initialType = InitialType.JUST;
                this.serviceFindings = tempList1;

                // The load hook reads configuration under the empty key as a plain Object and
                // passes it to onServiceLoad, which does nothing with it.
                this.onLoadAction = (ob, configManager) -> {
                    ((FireBaseDevicePush) ob).onServiceLoad(configManager.read("", Object.class));
                };

                // Start is where FireBaseDevicePush subscribes Firebase initialization through
                // mAndroidService, so the injections above must already be applied.
                this.onStartAction = (ob) -> {
                    ((FireBaseDevicePush) ob).onServiceStart();
                };

                this.onUnloadAction = (ob)->{
                    ((FireBaseDevicePush) ob).onServiceUnload();
                };
            }

        };

        // This provider exposes a single service, so the array has one element.
        ServiceProviderMetadata[] tempArr = new ServiceProviderMetadata[1];
        tempArr[0] = metadata1;
        return tempArr;
    }
}
