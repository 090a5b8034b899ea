/*
 * Registers GoogleSocialLoginService as the ISocialLoginService with extra "google", the same type
 * and extra that GoogleLoginService's provider looks up. It injects the ILoginHelper found at
 * "helper/login" and, on load, reads the "plugin_l_google" section as a Config.
 */
package com.dc.angry.google_login.login;

import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$google_login$login$GoogleSocialLoginService implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        final InstanceProvider instanceProvider = new InstanceProvider<>(GoogleSocialLoginService::new);
        final List list = new ArrayList<>();
        list.add(ServiceFindingMetadata.create("helper/login", ILoginHelper.class, "",
                o -> mLoginHelper -> ((GoogleSocialLoginService) o).mLoginHelper = mLoginHelper));
        return new ServiceProviderMetadata[]{new ServiceProviderMetadata() {
            {
                this.path = "";
                this.serviceType = ISocialLoginService.class;
                this.extra = "google";
                this.serviceGetter = instanceProvider::getSingleTon;
                this.initialType = InitialType.JUST;
                this.serviceFindings = list;
                // This Config is the only source of the client ID that checkGoogleSignClient
                // passes to requestIdToken, so this load has to run before any login.
                this.onLoadAction = (o, manager) -> ((GoogleSocialLoginService) o)
                        .onServiceLoad(manager.read("plugin_l_google", GoogleSocialLoginService.Config.class));
                this.onStartAction = o -> ((GoogleSocialLoginService) o).onServiceStart();
                this.onUnloadAction = o -> ((GoogleSocialLoginService) o).onServiceUnload();
            }
        }};
    }
}
