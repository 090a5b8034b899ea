/*
 * Translates failures from gateway, user-center, social-login and authentication calls into the
 * login and account exception types, and forwards login and auth-upload calls to an edition
 * helper. onServiceLoad must run first: it stores the Config read for this service and creates the
 * EditionV4Helper that the login methods delegate to. When a user-center error carries code 389,
 * both translation paths call saveUnregisterUserInfo, which passes the returned token, provider
 * and tourist flag to the user service before the exception is returned.
 */
package com.dc.angry.inner.service.helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.abstraction.abs.exception.ExceptionUtil;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IAccountService;
import com.dc.angry.api.service.external.IAuthenticateService;
import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.inner.service.helper.edition.EditionLoginHelper;
import com.dc.angry.inner.service.helper.edition.EditionV4Helper;
import com.dc.angry.utils.sp.PreferManager;

@ServiceProvider(ILoginHelper.class)
public class LoginHelper implements ILoginHelper, IServiceLifecycle<LoginHelper.Config> {

    /**
     * Set in onServiceLoad and null before then, so the delegating methods must not be called
     * earlier.
     */
    public EditionLoginHelper edition;
    public IUserService userService;
    public IPackageInnerService packageInnerService;
    public Config config;

    @Override
    public <T> ITask<T> doOnErrorForAccount(Throwable originEx) {
        // Same mapping as wrapperException, delivered as an already-failed task so it can be
        // returned inside a task chain.
        return Tasker.error(wrapperException(originEx));
    }

    @Override
    public ITask<ILoginService.UserInfo> doOnErrorForLogin(Throwable originEx) {
        // Default for any type not matched below; it is built even when a later branch replaces
        // it.
        ILoginService.LoginEx parsedEx = ILoginService.LoginExFactory.LOGIN_UNKNOWN.create(originEx);
        // An exception already of the login type is passed through unchanged rather than wrapped
        // again.
        if (originEx instanceof ILoginService.LoginEx) {
            return Tasker.error(originEx);
        } else if (originEx instanceof IBaseGatewayService.GatewayEx) {
            IBaseGatewayService.GatewayEx gatewayEx = (IBaseGatewayService.GatewayEx) originEx;
            parsedEx = ILoginService.LoginExFactory.LOGIN_GATEWAY_ERROR.create(gatewayEx, gatewayEx.getCode(), gatewayEx.getDescriber());
        } else if (originEx instanceof UserCenterException) {
            UserCenterException ucEx = (UserCenterException) originEx;
            // Code 389 saves the unregistered user's data before reporting; every other code keeps
            // the user-center code and user message in a generic user-center error.
            if (ucEx.getCode() == 389) {
                // 保存登录带回的未注册用户的longeToken&longeProvider&longeTourist
                saveUnregisterUserInfo(ucEx.getData(), ucEx.getPayload());
                parsedEx = ILoginService.LoginExFactory.LOGIN_ACCOUNT_UNREGISTER.create(originEx, ucEx.getCode(), ucEx.getUserMessage());
            } else {
                parsedEx = ILoginService.LoginExFactory.LOGIN_UCENTER_ERROR.create(originEx, ucEx.getCode(), ucEx.getUserMessage());
            }
        } else if (originEx instanceof ISocialLoginService.SocialEx) {
            ISocialLoginService.SocialEx socialEx = (ISocialLoginService.SocialEx) originEx;
            // Code 998002 becomes a cancel and any other code a third-party error; both carry the
            // plugin's code and message rather than getCode.
            parsedEx = socialEx.getCode() == 998002
                    ? ILoginService.LoginExFactory.LOGIN_THIRD_CANCEL.create(socialEx, socialEx.getPluginCode(), socialEx.getPluginMessage())
                    : ILoginService.LoginExFactory.LOGIN_THIRD_ERROR.create(socialEx, socialEx.getPluginCode(), socialEx.getPluginMessage());
        } else if (originEx instanceof IAuthenticateService.AuthEx) {
            IAuthenticateService.AuthEx authEx = (IAuthenticateService.AuthEx) originEx;
            parsedEx = ILoginService.LoginExFactory.LOGIN_AUTHENTICATE_ERROR.create(originEx, authEx.getPluginCode(), authEx.getPluginMessage());
        }
        return Tasker.error(parsedEx);
    }

    @Override
    public boolean isNeedCompareDeviceIdWhenUnregister() {
        // Reads config, which is null until onServiceLoad has run.
        return config.mShouldCompareDeviceIdWhenUnregister;
    }

    @Override
    public Boolean isThirdLoginType() {
        return false;
    }

    @Override
    public ITask<LoginResultInfo> thirdChannelLogin(ISocialLoginService.UidAndToken uidAndToken, String thirdChannelName, boolean isNeedCheckAgreement) {
        // Same edition call as thirdPartTokenLogin; the boolean goes through unchanged as its
        // third argument.
        return edition.thirdLogin(uidAndToken, thirdChannelName, isNeedCheckAgreement);
    }

    @Override
    public void thirdChannelLogout() {
        // 重置用户登录态
        userService.userLogout();
    }

    @Override
    public ITask<LoginResultInfo> thirdSocialLogin(ISocialLoginService.UidAndToken uidAndToken, String thirdChannelName, boolean trackLogin) {
        return edition.socialLogin(uidAndToken, thirdChannelName, trackLogin);
    }

    @Override
    public ITask<LoginResultInfo> thirdPartTokenLogin(ISocialLoginService.UidAndToken uidAndToken, String serviceProvider, boolean isTourist) {
        return edition.thirdLogin(uidAndToken, serviceProvider, isTourist);
    }

    @Override
    public ITask<Void> uploadAuthInfo(boolean isGuest, int biz, int stage, LoginResultInfo loginResultInfo) {
        return edition.uploadAuthInfo(isGuest, biz, stage, loginResultInfo);
    }

    @Override
    public IAccountService.AccountEx wrapperException(Throwable originEx) {
        // Account exceptions are returned as they are. Authentication exceptions have no branch in
        // this method and end as ACCOUNT_UNKNOWN.
        if (originEx instanceof IAccountService.AccountEx) {
            return (IAccountService.AccountEx) originEx;
        }
        IAccountService.AccountEx parsedEx = IAccountService.AccountExFactory.ACCOUNT_UNKNOWN.create(originEx);
        if (originEx instanceof IBaseGatewayService.GatewayEx) {
            IBaseGatewayService.GatewayEx gatewayEx = (IBaseGatewayService.GatewayEx) originEx;
            // Only code 904004 that ExceptionUtil also classes as a token error becomes a
            // session-token error; any other gateway failure, including 904004 without that
            // classification, keeps the gateway code and describer.
            if (gatewayEx.getCode() == 904004
                    && ExceptionUtil.isGatewayTokenError(gatewayEx)) {
                parsedEx = IAccountService.AccountExFactory.ACCOUNT_SESSION_TOKEN_INVALID.create(gatewayEx, gatewayEx.getPluginCode(), gatewayEx.getPluginMessage());
            } else {
                parsedEx = IAccountService.AccountExFactory.ACCOUNT_GATEWAY_ERROR.create(gatewayEx, gatewayEx.getCode(), gatewayEx.getDescriber());
            }
        } else if (originEx instanceof UserCenterException) {
            UserCenterException ucEx = (UserCenterException) originEx;
            int ucErrorCode = ucEx.getCode();
            // The stored preference entry is removed for 304 to 306, but no branch below matches
            // those codes, so they still end as ACCOUNT_UCENTER_ERROR; for example code 305 clears
            // the entry and then reports a user-center error carrying 305 and its message.
            if (ucErrorCode >= 304 && ucErrorCode <= 306) {
                PreferManager.remove("longe_login_user_info", "");
            }
            // With integer codes this range covers only 345 and 346.
            if (ucErrorCode >= 345 && ucErrorCode <= 346) {
                // refreshToken失效
                parsedEx = IAccountService.AccountExFactory.ACCOUNT_REFRESH_TOKEN_INVALID.create(originEx, ucEx.getCode(), ucEx.getUserMessage());
            } else if (ucErrorCode == 389) {
                // 未注册用户
                saveUnregisterUserInfo(ucEx.getData(), ucEx.getPayload());
                parsedEx = IAccountService.AccountExFactory.ACCOUNT_USER_UNREGISTER.create(originEx, ucEx.getCode(), ucEx.getUserMessage());
            } else {
                parsedEx = IAccountService.AccountExFactory.ACCOUNT_UCENTER_ERROR.create(originEx, ucEx.getCode(), ucEx.getUserMessage());
            }
        } else if (originEx instanceof ISocialLoginService.SocialEx) {
            ISocialLoginService.SocialEx socialEx = (ISocialLoginService.SocialEx) originEx;
            parsedEx = socialEx.getCode() == 998002
                    ? IAccountService.AccountExFactory.ACCOUNT_THIRD_CANCEL.create(originEx, socialEx.getPluginCode(), socialEx.getPluginMessage())
                    : IAccountService.AccountExFactory.ACCOUNT_THIRD_ERROR.create(originEx, socialEx.getPluginCode(), socialEx.getPluginMessage());
        }
        return parsedEx;
    }

    @Override
    public void onServiceLoad(Config config) {
        this.config = config;
        // Fixes the login flow to the V4 edition, consistent with isV4UserCenter always returning
        // true.
        edition = new EditionV4Helper();
    }

    @Override
    public boolean isV4UserCenter() {
        return true;
    }

    @Override
    public void onServiceStart() {

    }

    @Override
    public void onServiceUnload() {

    }

    /**
     * 保存登录注册失败的用户返回的用户信息
     */
    public final void saveUnregisterUserInfo(String data, JSONObject unregisterPayloadJson) {
        // Does nothing when data is empty or the payload is missing. The token comes from the
        // parsed data string, while provider and tourist flag come from the payload, and the user
        // service is updated only when the two strings are non-empty and the flag is non-null. A
        // parse failure from JSON.parseObject is not caught here and reaches the caller.
        if (!TextUtils.isEmpty(data) && unregisterPayloadJson != null) {
            JSONObject unregisterDataJsonObj = JSON.parseObject(data);
            String longeToken = unregisterDataJsonObj.getString("longeToken");
            String longeProvider = unregisterPayloadJson.getString("longeProvider");
            Boolean longeTourist = unregisterPayloadJson.getBoolean("longeTourist");
            if (!TextUtils.isEmpty(longeToken) && !TextUtils.isEmpty(longeProvider) && longeTourist != null) {
                IUserService.UnregisterUserInfo unregisterUserInfo = new IUserService.UnregisterUserInfo(longeToken, longeProvider, longeTourist);
                userService.updateUnregisterUserInfo(unregisterUserInfo);
            }
        }
    }

    public static class Config {

        @JSONCreator
        public Config(@JSONField(name = "unregister_need_compare_device") boolean unregisterNeedCompareDevice) {
            this.mShouldCompareDeviceIdWhenUnregister = unregisterNeedCompareDevice;
        }

        private final boolean mShouldCompareDeviceIdWhenUnregister;
    }

}
