/*
 * Login entry for VK, built on BaseSocialLoginService: it names the sender and provider and hands
 * out the injected VK social login service. On start it subscribes to activity results and passes
 * each to that service's onActivityResult, which finishes a pending VK login.
 */
package com.dc.angry.plugin_vk.login;

import com.dc.angry.abstraction.impl.login.BaseSocialLoginService;
import com.dc.angry.api.interfaces.ISocialLifecycle;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.base.apt.ano.ServiceProvider;

/**
 * VK登录服务
 */

@ServiceProvider(value = ILoginService.class, extra = "vkontakte")
public class VKLoginService extends BaseSocialLoginService implements IServiceLifecycle<Object> {

    ISocialLoginService mVKSocialLoginService;

    @Override
    public void onServiceLoad(Object config) {

    }

    @Override
    public void onServiceStart() {

        mAndroidService.getLifeCycle().getOnActivityResult()
                .subscribe(payload -> {
                    // The injected reference goes through revertService before the cast; if that
                    // yields null the result is dropped.
                    ISocialLifecycle lifecycle = (ISocialLifecycle) ServiceFinderProxy.revertService(mVKSocialLoginService);

                    if (lifecycle != null) {
                        lifecycle.onActivityResult(mAndroidService.getActivity(), payload.getItem1(), payload.getItem2(), payload.getItem3());
                    }
                });
    }

    @Override
    public void onServiceUnload() {
    }

    @Override
    public String getSender() {
        return "VKONTAKTE";
    }

    /**
     * Lowercase, matching the extra used in the registrations.
     */
    @Override
    public String getServiceProvider() {
        return "vkontakte";
    }

    @Override
    public ISocialLoginService getSocialLoginService() {
        return mVKSocialLoginService;
    }
}
