/*
 * Provides the "pgs" login service and hands social sign-in to the ISocialLoginService held in
 * mGoogleSocialLoginService; its load, start and unload hooks do nothing.
 */
package com.dc.angry.google_pgs_login.login;

import com.dc.angry.abstraction.impl.login.BaseSocialLoginService;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.base.apt.ano.ServiceProvider;

@ServiceProvider(extra = "pgs", value = ILoginService.class)
public class GooglePGSLoginService extends BaseSocialLoginService implements IServiceLifecycle<Object> {

    /**
     * The generated provider fills this with the social login service registered under extra
     * "pgs", and it stays null until then.
     */
    ISocialLoginService mGoogleSocialLoginService;

    @Override
    public String getServiceProvider() {
        return "pgs";
    }

    @Override
    public ISocialLoginService getSocialLoginService() {
        return mGoogleSocialLoginService;
    }

    @Override
    public String getSender() {
        return "PGS";
    }

    @Override
    public void onServiceLoad(Object config) {

    }

    @Override
    public void onServiceStart() {

    }

    @Override
    public void onServiceUnload() {

    }
}
