/*
 * Registers GoogleLoginService as the ILoginService with extra "google", served through
 * InstanceProvider.getSingleTon. Each of its five finding entries pairs a lookup (path, type,
 * extra) with a curried setter that takes the instance and then the located service and writes one
 * field. Its lifecycle actions cast the instance and forward to onServiceLoad, onServiceStart and
 * onServiceUnload.
 */
package com.dc.angry.google_login.login;

import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.external.INotifyService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$google_login$login$GoogleLoginService implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        final InstanceProvider instanceProvider = new InstanceProvider<>(GoogleLoginService::new);
        final List list = new ArrayList<>();
        // In o -> value -> assignment the outer function binds the instance and the inner one
        // stores the found service; the cast holds because serviceGetter only yields objects made
        // by GoogleLoginService::new.
        list.add(ServiceFindingMetadata.create("", ISocialLoginService.class, "google",
                o -> mGoogleSocialLoginService -> ((GoogleLoginService) o).mGoogleSocialLoginService = mGoogleSocialLoginService));
        // mAndroidService, mNotifyService, mUserService and mLoginHelper are not declared in
        // GoogleLoginService itself, so these setters write fields it inherits from
        // BaseSocialLoginService.
        list.add(ServiceFindingMetadata.create("", IAndroidService.class, "",
                o -> mAndroidService -> ((GoogleLoginService) o).mAndroidService = mAndroidService));
        list.add(ServiceFindingMetadata.create("", INotifyService.class, "",
                o -> mNotifyService -> ((GoogleLoginService) o).mNotifyService = mNotifyService));
        list.add(ServiceFindingMetadata.create("", IUserService.class, "",
                o -> mUserService -> ((GoogleLoginService) o).mUserService = mUserService));
        // The helper is looked up under the "helper/login" path rather than the root path used by
        // the other four entries.
        list.add(ServiceFindingMetadata.create("helper/login", ILoginHelper.class, "",
                o -> mLoginHelper -> ((GoogleLoginService) o).mLoginHelper = mLoginHelper));
        return new ServiceProviderMetadata[]{new ServiceProviderMetadata() {
            {
                this.path = "";
                this.serviceType = ILoginService.class;
                this.extra = "google";
                this.serviceGetter = instanceProvider::getSingleTon;
                this.initialType = InitialType.JUST;
                this.serviceFindings = list;
                // GoogleLoginService.onServiceLoad has an empty body, so the Object read from the
                // empty key is passed only to match its signature.
                this.onLoadAction = (o, manager) -> ((GoogleLoginService) o).onServiceLoad(manager.read("", Object.class));
                this.onStartAction = o -> ((GoogleLoginService) o).onServiceStart();
                this.onUnloadAction = o -> ((GoogleLoginService) o).onServiceUnload();
            }
        }};
    }
}
