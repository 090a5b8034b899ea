/*
 * Registers GoogleReviewService with the service framework as the IReviewService implementation.
 * init returns one metadata record holding an instance holder, a single injection that fills
 * androidService, and lifecycle hooks that forward to the service's load, start and unload
 * methods.
 */
package com.dc.angry.plugin_review_google;

import com.dc.angry.api.service.internal.IAndroidService;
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
public class Provider$com$dc$angry$plugin_review_google$ReviewService implements IGenProvider {

    public Provider$com$dc$angry$plugin_review_google$ReviewService() {

    }

    @Override
    public ServiceProviderMetadata[] init() {
        // Construction is deferred into a supplier, and serviceGetter below returns the instance
        // through getSingleTon.
        InstanceProvider<GoogleReviewService> provider = new InstanceProvider(()->{
            return new GoogleReviewService();
        });

        List<ServiceFindingMetadata> tempList1 = new ArrayList<>();

        // Only IAndroidService is injected. GoogleReviewService's onServiceStart dereferences
        // androidService, so this must be applied before the start hook.
        tempList1.add(ServiceFindingMetadata.create(
            "",
            IAndroidService.class, "",
            (oo) -> {
                return (value) -> {
                    ((GoogleReviewService) oo).androidService = value;
                };
            }));


        ServiceProviderMetadata metadata1 = new ServiceProviderMetadata() {
            {
                this.path = "";
                this.serviceType = IReviewService.class;
                this.extra = "";
                this.serviceGetter = (provider)::getSingleTon;
                this.initialType = InitialType.JUST;
                this.serviceFindings = tempList1;

                // Configuration is read under the empty key and handed to onServiceLoad, which
                // ignores it.
                this.onLoadAction = (ob, configManager) -> {
                    ((GoogleReviewService) ob).onServiceLoad(configManager.read("", Object.class));
                };

                this.onStartAction = (ob) -> {
                    ((GoogleReviewService) ob).onServiceStart();
                };

                this.onUnloadAction = (ob)->{
                    ((GoogleReviewService) ob).onServiceUnload();
                };
            }

        };

        // This provider exposes a single service, so the array has one element.
        ServiceProviderMetadata[] tempArr = new ServiceProviderMetadata[1];
        tempArr[0] = metadata1;
        return tempArr;
    }
}
