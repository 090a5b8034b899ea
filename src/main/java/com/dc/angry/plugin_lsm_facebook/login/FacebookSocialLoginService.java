/*
 * Runs Facebook login and logout through the Facebook SDK and turns the SDK callback into an ITask
 * result. When the task from login runs, it registers the callback once, queues its awaiter in
 * mLoginAwaitManager and opens the login screen. The result returns through onActivityResult,
 * which FacebookLoginService forwards, and mLoginCallback then completes the awaiter. On success,
 * a Graph "/me" request tries to add the user's email, but a two-second timer completes the login
 * without it if the request is slower. loginInfo keeps the last successful result for
 * getLoginInfo.
 */
package com.dc.angry.plugin_lsm_facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dc.angry.api.interfaces.ISocialLifecycle;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.arch.manager.AbstractAwaitManager;
import com.dc.angry.base.proxy.IUserStateListener;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.time.SingleThread;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

@ServiceProvider(value = ISocialLoginService.class, extra = "facebook")
public class FacebookSocialLoginService implements ISocialLoginService, ISocialLifecycle {

    /**
     * Queues awaiters pushed by login and completes them through withSuccess or withError;
     * makeException gives the base class a SOCIAL_ERROR with code 808003.
     */
    private final AbstractAwaitManager<UidAndToken> mLoginAwaitManager = new AbstractAwaitManager<UidAndToken>() {

        @Override
        public Throwable makeException() {
            return SocialExFactory.SOCIAL_ERROR.create(808003);
        }
    };

    /**
     * Null until a login succeeds.
     */
    private UidAndToken loginInfo;

    /**
     * Null until the first login task runs, so onActivityResult ignores results that arrive before
     * then.
     */
    private CallbackManager mLoginCallbackManager;

    ILoginHelper mLoginHelper;

    private final FacebookCallback<LoginResult> mLoginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // Shared by the Graph response and the timer so that only the first of them completes
            // the awaiter.
            final AtomicBoolean hasCallback = new AtomicBoolean(false);
            final AccessToken accessToken = loginResult.getAccessToken();
            final String uid = accessToken.getUserId();
            final Bundle params = new Bundle();
            // Built before the request so both completion paths deliver the same object; the email
            // is added to it only when the response contains one.
            final UidAndToken token = new UidAndToken("101", uid, accessToken.getToken());
            params.putString("fields", "name,id,email");
            //用户信息请求回调
            final GraphRequest request = new GraphRequest(accessToken, "/me", params, HttpMethod.GET, response -> {
                JSONObject object = response.getJSONObject();
                if (!hasCallback.compareAndSet(false, true)) {
                    //只处理一次回调
                    return;
                }
                // A null body means the user-info request failed; login still succeeds, only
                // without an email.
                if (object == null) {
                    //用户信息请求失败
                    loginInfo = token;
                    FacebookSocialLoginService.this.mLoginAwaitManager.withSuccess(token);
                    return;
                }
                try {
                    String email = object.getString("email");
                    token.getUserInfo().setUserEmail(email);
                    //用户信息请求成功
                    loginInfo = token;
                    FacebookSocialLoginService.this.mLoginAwaitManager.withSuccess(token);
                } catch (JSONException e) {
                    // getString throws when "email" is absent, so a response without it also
                    // completes the login with the bare token.
                    loginInfo = token;
                    FacebookSocialLoginService.this.mLoginAwaitManager.withSuccess(token);
                    e.printStackTrace();
                }
            });
            request.executeAsync();
            // If 2000 ms pass without a Graph response, complete with the token alone; a response
            // that arrives later fails the compareAndSet and is dropped.
            SingleThread.INSTANCE.asyncWait(2000L, () -> {
                //两秒后继续回调
                if (!hasCallback.compareAndSet(false, true)) {
                    return;
                } else {
                    loginInfo = token;
                    FacebookSocialLoginService.this.mLoginAwaitManager.withSuccess(token);
                }
            });
        }

        @Override
        public void onCancel() {
            FacebookSocialLoginService.this.mLoginAwaitManager.withError(SocialExFactory.SOCIAL_CANCEL.create());

        }

        @Override
        public void onError(FacebookException e) {
            // An authorization failure clears any SDK session so the next attempt starts fresh,
            // and reports code 808004; other errors carry a null code.
            if (e instanceof FacebookAuthorizationException) {
                if (AccessToken.getCurrentAccessToken() != null && LoginManager.getInstance() != null) {
                    LoginManager.getInstance().logOut();
                }
                //授权异常时先登出，需要重新登录
                FacebookSocialLoginService.this.mLoginAwaitManager.withError(SocialExFactory.SOCIAL_ERROR.create(e, 808004, e.getMessage()));
            } else {
                FacebookSocialLoginService.this.mLoginAwaitManager.withError(SocialExFactory.SOCIAL_ERROR.create(e, null, e.getMessage()));
            }

        }
    };


    @Override
    public ITask<UidAndToken> login(Activity activity) {

        // Clears the previous SDK session when login is called, before the returned task runs.
        LoginManager.getInstance().logOut();

        final List<String> permissions = new ArrayList<>();
        permissions.add("public_profile");
        permissions.add("email");
        permissions.add("user_friends");

        // The awaiter is queued before the login screen opens so the callback, arriving later
        // through onActivityResult, has a waiter to complete.
        return Tasker.empty().<UidAndToken>hookMap((lastResult, awaiter) -> {
            checkLoginManagerValid();
            mLoginAwaitManager.push(awaiter);
            LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
        }).toTask();

    }

    @Override
    public void logout(Activity activity) {

        // With no current token there is nothing to revoke, and the call returns without doing
        // anything.
        if (AccessToken.getCurrentAccessToken() != null) {
            // A DELETE on /me/permissions revokes the app's grants; after the response the token
            // is refreshed, and the SDK logs out only when the refresh yields no token. Refresh
            // failures are ignored.
            final GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "/me/permissions",
                    response -> AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
                        @Override
                        public void OnTokenRefreshed(AccessToken accessToken) {
                            if (accessToken == null) {
                                LoginManager.getInstance().logOut();
                            }
                        }

                        @Override
                        public void OnTokenRefreshFailed(FacebookException exception) {

                        }
                    }));
            request.setHttpMethod(HttpMethod.DELETE);
            request.executeAsync();
        }

    }

    @Override
    public Action0 registerUserStateListener(IUserStateListener tUserStateListener) {
        // No listener is stored, so the returned unregister action has nothing to undo.
        return () -> {
            //empty
        };
    }


    private void checkLoginManagerValid() {
        // Runs the registration only once per instance; later logins reuse the same
        // CallbackManager and callback.
        if (mLoginCallbackManager == null) {
            mLoginCallbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(mLoginCallbackManager, mLoginCallback);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mLoginCallbackManager != null) {
            mLoginCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public UidAndToken getLoginInfo() {
        return loginInfo;
    }

    @Override
    public boolean isTourist() {
        return false;
    }

}
