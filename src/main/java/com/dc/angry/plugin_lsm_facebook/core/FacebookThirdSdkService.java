/*
 * Supplies the configured Facebook app id to the Facebook SDK once the host application is
 * created. onServiceLoad stores the config and onServiceStart subscribes to the application-create
 * event, so the config must be loaded before that event fires, because the subscriber reads it
 * then.
 */
package com.dc.angry.plugin_lsm_facebook.core;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IThirdSdkService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.facebook.FacebookSdk;

@ServiceProvider(value = IThirdSdkService.class, extra = "facebook")
public class FacebookThirdSdkService implements IThirdSdkService, IServiceLifecycle<FacebookThirdSdkService.Config> {

    private Config config;

    IAndroidService mAndroidService;

    @Override
    public void onServiceStart() {
        mAndroidService.getLifeCycle().getOnApplicationCreate().subscribe(() -> {
            // A null or empty app_id skips the call and leaves the SDK's application id as it
            // already was.
            if (!TextUtils.isEmpty(config.mAppId)) {
                FacebookSdk.setApplicationId(config.mAppId);
            }
        });
    }

    @Override
    public void onServiceLoad(Config config) {
        this.config = config;
    }

    @Override
    public void onServiceUnload() {

    }

    public static class Config {
        private final String mAppId;

        @JSONCreator
        public Config(
                @JSONField(name = "app_id") String appId
        ) {
            this.mAppId = appId;
        }
    }

}
