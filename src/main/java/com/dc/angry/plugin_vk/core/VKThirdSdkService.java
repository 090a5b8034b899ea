/*
 * Sets up the VK SDK: on load it stores the isolation flag from VKConfig, and on start it defers
 * VK initialization to the application-create event.
 */
package com.dc.angry.plugin_vk.core;

import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IThirdSdkService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.vk.api.sdk.VK;

@ServiceProvider(value = IThirdSdkService.class,extra = "vkontakte")
public class VKThirdSdkService implements IThirdSdkService, IServiceLifecycle<VKConfig> {
    /**
     * Static so VKSocialLoginService can read it when choosing the company id.
     */
    public static boolean sIsAccountIsolation;// 是否开启账号隔离
    IAndroidService mAndroidService;

    @Override
    public void onServiceStart() {
        // mAndroidService must already be injected here.
        mAndroidService.getLifeCycle().getOnApplicationCreate().subscribe(
                () -> VK.initialize(mAndroidService.getApplication())
        );
    }

    @Override
    public void onServiceLoad(VKConfig config) {
        sIsAccountIsolation = config.isolation;
    }

    @Override
    public void onServiceUnload() {

    }
}
