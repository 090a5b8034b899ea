/*
 * Login edition that talks to the IUsercenterV4 API, where a non-zero code fails the call.
 * socialLogin is a two-step flow: a social login that yields a token, stored with
 * updateLongeUserInfo, is followed by thirdLogin using that token, so the caller gets thirdLogin's
 * result. Failures in either login carry the response data as JSON and a LoginExtras or
 * ThirdLoginExtras object that records the platform and guest flag. uploadAuthInfo sends the
 * result keyed by token, not by uid.
 */
package com.dc.angry.inner.service.helper.edition;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.api.IUsercenterV4;
import com.dc.angry.api.gateway.DynamicBackend;
import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.common.DeviceUtil;

public class EditionV4Helper extends EditionBaseHelper {

    public final IUsercenterV4 usercenterApi;

    public EditionV4Helper() {

        // The API is resolved in the constructor through the gateway service returned by the base
        // getter.
        usercenterApi = DynamicBackend.getRemoteService(getGatewayService()).getService(IUsercenterV4.class);
    }

    @Override
    public ITask<ILoginHelper.LoginResultInfo> socialLogin(ISocialLoginService.UidAndToken uidAndToken, String realPlatform, boolean isGuest) {
        // The request is built and the API is called when this method is invoked; device type and
        // OS come from the device service.
        ITask<ILoginHelper.LoginResultInfo> socialTask = Tasker.from(usercenterApi.usercenterClientSocialLogin(new IUsercenterV4.UsercenterClientSocialLoginReqBean(
                uidAndToken.token, uidAndToken.uid, uidAndToken.attach, getDeviceService().getDcDeviceId(),
                uidAndToken.getLoginType(false), getDeviceService().getDeviceOs(), getDeviceService().getDeviceType())))
                .map(resp -> {
                    // The exception includes the response data as JSON, plus LoginExtras holding
                    // realPlatform and isGuest.
                    if (resp.getCode() != 0) {
                        throw new ILoginHelper.UserCenterException(resp.getInfo(), resp.getCode(), JSON.toJSONString
                                (resp.getData()), new LoginExtras(this, realPlatform, isGuest));
                    }
                    return resp.getData();
                }).map(resp -> {

                    // The first step stores the token with updateLongeUserInfo; the game user is
                    // stored later, by thirdLogin.
                    getUserService().updateLongeUserInfo(new ILoginService.UserInfo(resp.getUid(), resp.getLongeToken(),
                            isGuest, realPlatform, resp.getRefreshToken()));

                    // This result is only an intermediate value: the next step builds a
                    // UidAndToken from "100" and this result's uid, token and attach, and calls
                    // thirdLogin with getServiceProvider() as the platform.
                    return new ILoginHelper.LoginResultInfo(resp.getUid(), resp.getLongeToken(), isGuest, realPlatform,
                            resp.getRefreshToken(), "");
                }).taskMap(resp -> thirdLogin(new ISocialLoginService.UidAndToken("100", resp.getUid(), resp.getToken(),
                        resp.getAttach()), resp.getServiceProvider(), isGuest))
                .map(resp -> {
                    AKLogger.info("V4 login,uid:" + uidAndToken.uid + ",platform:" + uidAndToken.getLoginType(true));
                    // The log and the cache entry use the caller's original uidAndToken, not the
                    // one built for the second step.
                    DeviceUtil.cacheLoginInfoToLong9Json(uidAndToken.uid, uidAndToken.getLoginType(true), 1);
                    return resp;
                })
                .toTask();

        return socialTask;
    }

    @Override
    public ITask<Void> uploadAuthInfo(boolean isSuccess, int type, int state, ILoginHelper.LoginResultInfo loginResultInfo) {
        // Unlike V3, the result is identified by loginResultInfo.getToken() and no language is
        // sent.
        ITask<Void> authTask = Tasker.from(usercenterApi.usercenterClientSendRetailAuth(new IUsercenterV4.UsercenterClientSendRetailAuthReqBean(loginResultInfo.getToken(),
                convertAuthType(type), state, isSuccess ? 1 : 0)))
                .map(resp -> {
                    if (resp.getCode() != 0) {
                        throw new ILoginHelper.UserCenterException(resp.getInfo(), resp.getCode());
                    }
                    return resp;
                }).<Void>map(resp -> null)
                .toTask();

        return authTask;
    }

    @Override
    public ITask<ILoginHelper.LoginResultInfo> thirdLogin(ISocialLoginService.UidAndToken uidAndToken, String realPlatform, boolean isGuest) {
        // An empty string fills one request field, between the login type and the device OS.
        ITask<ILoginHelper.LoginResultInfo> thirdTask = Tasker.from(usercenterApi.usercenterClientThirdLogin(new IUsercenterV4.UsercenterClientThirdLoginReqBean(
                uidAndToken.token, uidAndToken.uid, uidAndToken.attach, getDeviceService().getDcDeviceId(),
                uidAndToken.getLoginType(false), "", getDeviceService().getDeviceOs(), getDeviceService().getDeviceType())))
                .map(resp -> {
                    if (resp.getCode() != 0) {
                        throw new ILoginHelper.UserCenterException(resp.getInfo(), resp.getCode(), JSON.toJSONString
                                (resp.getData()), new ThirdLoginExtras(this, realPlatform, isGuest));
                    }
                    return resp.getData();
                }).map(resp -> {
                    // Push is disconnected only when a user token came back and a push service
                    // exists.
                    if (!TextUtils.isEmpty(resp.getUserToken()) && getPushService() != null) {
                        getPushService().disconnectPush();
                    }

                    getUserService().updateGameUserInfo(new ILoginService.UserInfo(resp.getUid(), resp.getUserToken(),
                            isGuest, realPlatform, resp.getRefreshToken()));

                    ILoginHelper.LoginResultInfo loginResultInfo = new ILoginHelper.LoginResultInfo(resp.getUid(), resp.getUserToken(), isGuest,
                            realPlatform, resp.getRefreshToken(), resp.getAttach());
                    // The first-login tag from the response is copied onto the result.
                    loginResultInfo.setFirstLoginTag(resp.getFirstLoginTag());
                    return loginResultInfo;
                }).toTask();

        return thirdTask;
    }
}
