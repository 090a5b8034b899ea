/*
 * Login service for the "google" key that hands the actual sign-in to an injected
 * ISocialLoginService through getSocialLoginService, and forwards Android activity results to that
 * service. Its generated provider fills mGoogleSocialLoginService and the inherited
 * mAndroidService. onServiceStart then subscribes to the activity-result stream of
 * mAndroidService, so both must be set before start.
 */
package com.dc.angry.google_login.login;

import com.dc.angry.abstraction.impl.login.BaseSocialLoginService;
import com.dc.angry.api.interfaces.ISocialLifecycle;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.base.apt.ano.ServiceProvider;

@ServiceProvider(value = ILoginService.class, extra = "google")
public class GoogleLoginService extends BaseSocialLoginService implements IServiceLifecycle<Object> {

    /**
     * Set by the generated provider's finding for ISocialLoginService with extra "google"; null
     * until that injection runs.
     */
    ISocialLoginService mGoogleSocialLoginService;

    @Override
    public ISocialLoginService getSocialLoginService() {
        return mGoogleSocialLoginService;
    }

    @Override
    public String getSender() {
        return "GOOGLE";
    }

    @Override
    public String getServiceProvider() {
        return "google";
    }

    @Override
    public void onServiceStart() {

        mAndroidService.getLifeCycle().getOnActivityResult()
                .subscribe(tuple -> {
                    // The injected reference is passed through ServiceFinderProxy.revertService
                    // before the cast; a null result means the result is dropped.
                    ISocialLifecycle lifecycle = (ISocialLifecycle) ServiceFinderProxy.revertService(mGoogleSocialLoginService);
                    if (lifecycle != null) {
                        // The tuple items are passed in the order requestCode, resultCode, data,
                        // which is how GoogleSocialLoginService.onActivityResult reads them.
                        lifecycle.onActivityResult(mAndroidService.getActivity(),
                                tuple.getItem1(),
                                tuple.getItem2(),
                                tuple.getItem3()
                        );
                    }
                });
    }

    @Override
    public void onServiceLoad(Object o) {
    }

    @Override
    public void onServiceUnload() {

    }
}
