/*
 * Signs a player in with Google Play Games Services and returns a UidAndToken that carries a
 * server auth code. login chains three asynchronous steps. First it checks whether the player is
 * already authenticated, then it starts an interactive sign-in only if not, and then it requests
 * server-side access with the client id from the Config that onServiceLoad stored, so
 * onServiceLoad must run before login. The last step resolves through mLoginAwaitManager, and the
 * success value is also kept in loginInfo for getLoginInfo.
 */
package com.dc.angry.google_pgs_login.login;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.interfaces.ISocialLifecycle;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.arch.manager.AbstractAwaitManager;
import com.dc.angry.base.proxy.IUserStateListener;
import com.dc.angry.base.task.IAwait;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;

import java.util.concurrent.atomic.AtomicReference;

@ServiceProvider(extra = "pgs", value = ISocialLoginService.class)
public class GooglePGSSocialLoginService implements ISocialLoginService, ISocialLifecycle, IServiceLifecycle<GooglePGSSocialLoginService.Config> {

    /**
     * Holds the awaiter of the last login step, and the Play Games callback completes it through
     * withSuccess or withError. makeException supplies a SOCIAL_CANCEL error with code 808003.
     */
    private final AbstractAwaitManager<UidAndToken> mLoginAwaitManager = new AbstractAwaitManager<UidAndToken>() {
        @Override
        public Throwable makeException() {
            return SocialExFactory.SOCIAL_CANCEL.create(808003);
        }
    };
    /**
     * Null until a server auth code has been obtained, and each successful login replaces it.
     */
    private UidAndToken loginInfo;
    private Config config;

    @Override
    public ITask<UidAndToken> login(Activity activity) {

        // All three steps below share one sign-in client for this activity.
        final GamesSignInClient gamesSignInClient = PlayGames.getGamesSignInClient(activity);

        return Tasker.empty()
                .<Boolean>hookMap((o, await, proxy) -> {
                    // A failed check counts as not authenticated, so the chain goes on to an
                    // interactive sign-in instead of failing the login.
                    gamesSignInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
                        boolean isAuthenticated =
                                (isAuthenticatedTask.isSuccessful() &&
                                        isAuthenticatedTask.getResult().isAuthenticated());

                        await.onSuccess(isAuthenticated);
                    });
                })
                .hookMap((b, await, cancel) -> {
                    // Already signed in, so the sign-in UI is skipped and the chain goes straight
                    // to requesting server access.
                    if (b) {
                        await.onSuccess(null);
                        return;
                    }
                    // The sign-in outcome is not checked here, so the chain moves on either way
                    // and leaves errors to the next step's handler.
                    gamesSignInClient.signIn().addOnCompleteListener(task -> await.onSuccess(null));
                })
                .<UidAndToken>hookMap((Object o, IAwait<UidAndToken> resolver) -> {
                    // The awaiter is registered before the request so that the listener's
                    // withSuccess or withError has a target.
                    mLoginAwaitManager.push(resolver);

                    AtomicReference<String> serverAuthCode = new AtomicReference<>("");
                    // Reads config.mClientId, so config must already be set by onServiceLoad, and
                    // false asks not to force a refresh token.
                    gamesSignInClient.requestServerSideAccess(config.mClientId,
                            false).addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            serverAuthCode.set(task.getResult());
                            // The value is stored before resolving, so getLoginInfo returns it
                            // once the task completes.
                            loginInfo = new UidAndToken("149", "", serverAuthCode.get());
                            mLoginAwaitManager.withSuccess(loginInfo);
                            return;
                        }
                        // Non-ApiException failures and ApiExceptions with any status other than 4
                        // both become SOCIAL_ERROR.
                        final Exception exception = task.getException();
                        if (exception instanceof ApiException) {
                            ApiException apiException = (ApiException) exception;
                            // status code 4 is reported as a cancelled sign-in
                            if (apiException.getStatusCode() == 4) {
                                mLoginAwaitManager.withError(SocialExFactory.SOCIAL_CANCEL.create
                                        (apiException));
                            } else {
                                mLoginAwaitManager.withError(SocialExFactory.SOCIAL_ERROR.create
                                        (task.getException()));
                            }
                        } else {
                            mLoginAwaitManager.withError(SocialExFactory.SOCIAL_ERROR.create
                                    (task.getException()));
                        }
                    });
                })
                .toTask();

    }

    @Override
    public Action0 registerUserStateListener(IUserStateListener userStateListener) {
        // Returns an action that does nothing, because no listener is kept.
        return () -> {};
    }

    @Override
    public UidAndToken getLoginInfo() {
        return this.loginInfo;
    }

    @Override
    public boolean isTourist() {
        return false;
    }

    @Override
    public void logout(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onServiceLoad(Config config) {
        this.config = config;
    }

    @Override
    public void onServiceStart() {

    }

    @Override
    public void onServiceUnload() {

    }


    /**
     * fastjson builds this from the JSON key client_id.
     */
    public static class Config {
        private final String mClientId;

        @JSONCreator
        public Config(@JSONField(name = "client_id") String clientId) {
            this.mClientId = clientId;
        }
    }
}
