/*
 * Google Sign-In implementation of ISocialLoginService. login creates a task whose await handle is
 * pushed onto mLoginAwaitManager, then tries the cached account, then a silent sign-in, and
 * finally launches the interactive sign-in activity with request code 4113. That activity's result
 * returns through onActivityResult, which completes the pending await with success or an error.
 * The client ID comes from the Config given to onServiceLoad, which has to run before the first
 * login because the sign-in client is built from it.
 */
package com.dc.angry.google_login.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.interfaces.ISocialLifecycle;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.arch.manager.AbstractAwaitManager;
import com.dc.angry.base.proxy.IUserStateListener;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.log.Agl;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

@ServiceProvider(value = ISocialLoginService.class, extra = "google")
public class GoogleSocialLoginService implements ISocialLoginService, ISocialLifecycle, IServiceLifecycle<GoogleSocialLoginService.Config> {

    /**
     * Set only by onServiceLoad; checkGoogleSignClient dereferences it, so a login before load
     * fails there.
     */
    private Config config;

    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Queues await handles pushed by login; withSuccess and withError complete them, and
     * makeException gives the manager a SOCIAL_CANCEL error with code 808003.
     */
    private final AbstractAwaitManager<UidAndToken> mLoginAwaitManager = new AbstractAwaitManager<UidAndToken>() {
        @Override
        public Throwable makeException() {
            return SocialExFactory.SOCIAL_CANCEL.create(808003);
        }
    };

    ILoginHelper mLoginHelper;

    /**
     * Most recent successful login, written by extractUserLoginInfo and by the silent sign-in
     * callback, and returned by getLoginInfo; null until the first success.
     */
    private UidAndToken loginInfo;

    /**
     * Builds the result from the account id and ID token with the literal "105" as first argument,
     * caches it in loginInfo and copies the account email into its user info.
     */
    private UidAndToken extractUserLoginInfo(GoogleSignInAccount account) {
        String uid = account.getId();
        String idToken = account.getIdToken();
        loginInfo = new UidAndToken("105", uid, idToken);
        loginInfo.getUserInfo().setUserEmail(account.getEmail());
        return loginInfo;
    }

    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException for a failed sign-in, handled in the catch; a null
            // account is still reported, as error 808001.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (account == null) {
                mLoginAwaitManager.withError(SocialExFactory.SOCIAL_ERROR.create(808001));
                return;
            }
            UidAndToken googleLoginInfo = extractUserLoginInfo(account);
            mLoginAwaitManager.withSuccess(googleLoginInfo);
        } catch (ApiException e) {
            int errorCode = e.getStatusCode();
            String errorMsg = GoogleSignInStatusCodes.getStatusCodeString(errorCode);
            Agl.d("GoogleServiceFacade handleSignInResult errorCode=%d, errorMsg = %s", errorCode, errorMsg);
            // Both cancel status codes become SOCIAL_CANCEL; any other code becomes SOCIAL_ERROR,
            // carrying the code and its status string.
            SocialExFactory exFactory = errorCode == GoogleSignInStatusCodes.CANCELED || errorCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                    ? SocialExFactory.SOCIAL_CANCEL
                    : SocialExFactory.SOCIAL_ERROR;
            mLoginAwaitManager.withError(exFactory.create(e, errorCode, errorMsg));
        }
    }

    private void loginGoogle(Activity activity) {
        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(activity);
        // An unexpired cached account completes the await at once, without a call through the
        // client.
        if (lastSignedInAccount != null && !lastSignedInAccount.isExpired()) {
            Agl.d("google >> google account signed");
            UidAndToken loginInfo = extractUserLoginInfo(lastSignedInAccount);
            mLoginAwaitManager.withSuccess(loginInfo);
        } else {
            // Silent sign-in success builds the same UidAndToken as extractUserLoginInfo; failure
            // opens the interactive sign-in, whose result arrives only through onActivityResult,
            // so the await stays pending until then.
            mGoogleSignInClient.silentSignIn()
                    .addOnSuccessListener(account -> {
                        Agl.d("google >> google silent signed success");
                        String uid = account.getId();
                        String idToken = account.getIdToken();
                        loginInfo = new UidAndToken("105", uid, idToken);
                        loginInfo.getUserInfo().setUserEmail(account.getEmail());
                        mLoginAwaitManager.withSuccess(loginInfo);
                    })
                    .addOnFailureListener(e -> {
                        Agl.d("google >> google silent signed failed :\n %s", Log.getStackTraceString(e));
                        activity.startActivityForResult(mGoogleSignInClient.getSignInIntent(), 4113);
                    });
        }
    }


    @Override
    public ITask<UidAndToken> login(Activity activity) {
        return Tasker.empty()
                .<UidAndToken>hookMap((o, await) -> {
                    // The await is pushed before loginGoogle runs because the cached-account path
                    // completes it synchronously, and withSuccess needs a pending handle to
                    // finish.
                    mLoginAwaitManager.push(await);
                    // Ensures the client exists before loginGoogle uses it on the silent sign-in
                    // path.
                    checkGoogleSignClient(activity);
                    loginGoogle(activity);
                })
                .toTask();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only the request code used in loginGoogle is handled; results for other codes are
        // ignored and leave any pending await untouched.
        if (requestCode == 4113) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    @Override
    public Action0 registerUserStateListener(IUserStateListener listener) {
        return () -> {
            // do nothing;
        };
    }

    @Override
    public void logout(Activity activity) {
        // Before the first login the client has not been built, so logout then does nothing.
        if (mGoogleSignInClient != null) {
            mGoogleSignInClient.signOut();
        }
    }

    @Override
    public UidAndToken getLoginInfo() {
        return loginInfo;
    }

    private void checkGoogleSignClient(Activity activity) {
        // Built once, with the activity of the first login, requesting email and an ID token for
        // config.mClientId; later logins reuse it even from other activities.
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(config.mClientId)
                    .build());
        }
    }

    @Override
    public void onServiceLoad(Config loader) {
        this.config = loader;
    }

    @Override
    public void onServiceStart() {
    }

    @Override
    public void onServiceUnload() {
    }

    @Override
    public boolean isTourist() {
        return false;
    }

    public static class Config {
        /**
         * Bound from the JSON field "id_token" and passed to requestIdToken as the client ID.
         */
        private final String mClientId;

        @JSONCreator
        public Config(@JSONField(name = "id_token") String clientId) {
            this.mClientId = clientId;
        }
    }
}
