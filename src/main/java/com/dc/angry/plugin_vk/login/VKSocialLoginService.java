/*
 * Runs a VK login as a task: login parks the task's await in an await manager and opens VK's
 * login, and the outcome arrives later through onActivityResult, which VKLoginService forwards
 * here. The callback turns a token into a UidAndToken and completes the await, or completes it
 * with an error; the last success is kept for getLoginInfo.
 */
package com.dc.angry.plugin_vk.login;

import android.app.Activity;
import android.content.Intent;

import com.dc.angry.api.interfaces.ISocialLifecycle;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.external.IPayService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.arch.manager.AbstractAwaitManager;
import com.dc.angry.base.proxy.IUserStateListener;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.plugin_vk.core.VKThirdSdkService;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKAuthCallback;
import com.vk.api.sdk.auth.VKScope;

import java.util.ArrayList;

/**
 * VK social login
 */
@ServiceProvider(value = ISocialLoginService.class, extra = "vkontakte")
public class VKSocialLoginService implements ISocialLoginService, ISocialLifecycle {
    private UidAndToken loginInfo;
    ILoginHelper mLoginHelper;
    IPackageService mPackageService;
    public IPayService mPayService;

    /**
     * Holds pending login awaits; makeException supplies the exception the manager builds on its
     * own, a SOCIAL_ERROR with code 808003.
     */
    private final AbstractAwaitManager<UidAndToken> mLoginAwaitManager = new AbstractAwaitManager<UidAndToken>() {
        @Override
        public Throwable makeException() {
            return SocialExFactory.SOCIAL_ERROR.create(808003);
        }
    };

    @Override
    public ITask<UidAndToken> login(Activity activity) {
        return Tasker.empty()
                .<UidAndToken>hookMap((input, await) -> {
                    // Pushed before VK.login so an await is pending when the result arrives; the
                    // scopes requested are wall and photos.
                    mLoginAwaitManager.push(await);
                    ArrayList<VKScope> scopes = new ArrayList<VKScope>();
                    scopes.add(VKScope.WALL);
                    scopes.add(VKScope.PHOTOS);
                    VK.login(activity, scopes);
                }).toTask();
    }

    @Override
    public void logout(Activity activity) {
        VK.logout();
    }

    @Override
    public boolean isTourist() {
        return false;
    }

    /**
     * The returned unregister action does nothing, as no listener is kept.
     */
    @Override
    public Action0 registerUserStateListener(IUserStateListener listener) {
        return () -> {
        };
    }

    /**
     * Null until the first successful VK login.
     */
    @Override
    public UidAndToken getLoginInfo() {
        return loginInfo;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        VKAuthCallback callback = new VKAuthCallback() {
            @Override
            public void onLogin(VKAccessToken token) {
                String UID = token.getUserId() + "";
                String Token = token.getAccessToken();
                // Company id is "172" only when isolation is on and the rustore pay service was
                // injected; isolation on with no pay service gives "103".
                String companyId = VKThirdSdkService.sIsAccountIsolation && mPayService != null ? "172" : "103";
                loginInfo = new UidAndToken(companyId, UID, Token);
                mLoginAwaitManager.withSuccess(loginInfo);

            }

            @Override
            public void onLoginFailed(int errorCode) {
                // 1 means the login was canceled
                SocialExFactory factory = errorCode == 1
                        ? SocialExFactory.SOCIAL_CANCEL : SocialExFactory.SOCIAL_ERROR;
                mLoginAwaitManager.withError(factory.create(errorCode));
            }
        };

        // Missing result data counts as a cancel: code 1 yields SOCIAL_CANCEL without calling VK.
        if (data == null) {
            callback.onLoginFailed(1);

        } else {
            VK.onActivityResult(requestCode, resultCode, data, callback);
        }
    }
}
