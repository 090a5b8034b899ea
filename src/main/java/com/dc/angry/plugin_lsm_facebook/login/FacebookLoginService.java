/*
 * Facebook entry of ILoginService, built on BaseSocialLoginService, which hands the sign-in itself
 * to the injected ISocialLoginService with extra "facebook". Its own work is forwarding each
 * activity result from the Android lifecycle to that service, because the Facebook login callback
 * only fires after the result reaches it.
 */
package com.dc.angry.plugin_lsm_facebook.login;

import com.dc.angry.abstraction.impl.login.BaseSocialLoginService;
import com.dc.angry.api.interfaces.ISocialLifecycle;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.base.apt.ano.ServiceProvider;

@ServiceProvider(value = ILoginService.class, extra = "facebook")
public class FacebookLoginService extends BaseSocialLoginService implements IServiceLifecycle<Object> {

    /**
     * Filled by the framework's finding with extra "facebook"; null until then.
     */
    ISocialLoginService mFacebookSocialLoginService;

    @Override
    public ISocialLoginService getSocialLoginService() {
        return mFacebookSocialLoginService;
    }

    @Override
    public String getServiceProvider() {
        return "facebook";
    }

    @Override
    public String getSender() {
        // Upper-case sender tag, while getServiceProvider returns the lower-case name.
        return "FACEBOOK";
    }

    @Override
    public void onServiceLoad(Object config) {

    }

    @Override
    public void onServiceStart() {
        mAndroidService.getLifeCycle().getOnActivityResult().subscribe(tuple -> {
            // The injected reference goes through revertService and is cast to ISocialLifecycle; a
            // null result means the activity result is dropped.
            ISocialLifecycle socialLifecycleImpl = (ISocialLifecycle) ServiceFinderProxy.revertService(mFacebookSocialLoginService);
            if (socialLifecycleImpl != null) {
                // Tuple items are passed in order as request code, result code and result Intent.
                socialLifecycleImpl.onActivityResult(mAndroidService.getActivity(), tuple.getItem1(), tuple.getItem2(), tuple.getItem3());
            }
        });
    }

    @Override
    public void onServiceUnload() {

    }
}
