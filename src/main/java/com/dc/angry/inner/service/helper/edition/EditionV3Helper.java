/*
 * Login edition that talks to the IUsercenterV3 API. socialLogin and thirdLogin build a request
 * from device, language and uid/token data, reject a non-zero stat, disconnect push once a session
 * token is returned, store the game user, and return a LoginResultInfo. socialLogin also logs the
 * login and caches its uid and platform through DeviceUtil. uploadAuthInfo reports an auth result
 * and completes with null.
 */
package com.dc.angry.inner.service.helper.edition;

import android.text.TextUtils;

import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.api.IUsercenterV3;
import com.dc.angry.api.gateway.DynamicBackend;
import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.common.DeviceUtil;

public class EditionV3Helper extends EditionBaseHelper {

    public final IUsercenterV3 usercenterApi;

    public EditionV3Helper() {

        // The API is resolved in the constructor, so the gateway service must already be findable
        // when this helper is created.
        usercenterApi = DynamicBackend.getRemoteService(getGatewayService()).getService(IUsercenterV3.class);
    }

    @Override
    public ITask<ILoginHelper.LoginResultInfo> socialLogin(ISocialLoginService.UidAndToken uidAndToken, String realPlatform, boolean isGuest) {
        // The request is built and usercenterApi.socialLogin is called as soon as this method
        // runs; only the response handling is chained. The request uses getLoginType(false), and
        // the logging step below uses getLoginType(true).
        ITask<ILoginHelper.LoginResultInfo> socialTask = Tasker.from(usercenterApi.socialLogin(new IUsercenterV3.SocialLoginReqBean(
                10003, getDeviceService().getEngineDeviceId(), getDeviceService().getDeviceType(), getDeviceService().getDeviceOs(), uidAndToken.uid,
                uidAndToken.token, uidAndToken.attach, getDeviceService().getDcDeviceId(), uidAndToken.getLoginType(false),
                getPackageInnerService().getEngineLanguage())))
                .map(resp -> {
                    if (resp.getStat() != 0) {
                        throw new ILoginHelper.UserCenterException(resp.getInfo(), resp.getStat());
                    }
                    return resp;
                })
                .map(resp -> {
                    // Push is disconnected only when a session token came back and a push service
                    // exists.
                    if (!TextUtils.isEmpty(resp.getSessionToken()) && getPushService() != null) {
                        getPushService().disconnectPush();
                    }
                    // The stored user takes realPlatform and isGuest from the caller, not from the
                    // response.
                    getUserService().updateGameUserInfo(new ILoginService.UserInfo(resp.getUid(), resp.getSessionToken(),
                            isGuest, realPlatform, resp.getRefreshToken()));

                    return new ILoginHelper.LoginResultInfo(resp.getUid(), resp.getSessionToken(), isGuest, realPlatform,
                            resp.getRefreshToken(), resp.getAttach());
                }).map(resp -> {
                    AKLogger.info("V3 login,uid:" + uidAndToken.uid + ",platform:" + uidAndToken.getLoginType(true));
                    // This step runs only after a successful response, because a non-zero stat has
                    // already thrown above.
                    DeviceUtil.cacheLoginInfoToLong9Json(uidAndToken.uid, uidAndToken.getLoginType(true), 1);
                    return resp;
                }).toTask();

        return socialTask;
    }

    @Override
    public ITask<Void> uploadAuthInfo(boolean isSuccess, int type, int state, ILoginHelper.LoginResultInfo loginResultInfo) {
        // The request carries the uid, the converted auth type, the state, isSuccess as 1 or 0,
        // and the engine language.
        ITask<Void> authTask = Tasker.from(usercenterApi.uploadAuth(new IUsercenterV3.UploadAuthReqBean(1209,
                loginResultInfo.getUid(), convertAuthType(type), state, isSuccess ? 1 : 0,
                getPackageInnerService().getEngineLanguage()))).map(resp -> {
                    if (resp.getStat() != 0) {
                        throw new ILoginHelper.UserCenterException(resp.getInfo(), resp.getStat());
                    }
                    return resp;
                }).<Void>map(resp -> null)
                .toTask();

        return authTask;
    }

    @Override
    public ITask<ILoginHelper.LoginResultInfo> thirdLogin(ISocialLoginService.UidAndToken uidAndToken, String realPlatform, boolean isGuest) {
        // Same flow as socialLogin with request code 10000, but without the logging and DeviceUtil
        // caching step.
        ITask<ILoginHelper.LoginResultInfo> thirdTask = Tasker.from(usercenterApi.thirdLogin(new IUsercenterV3.ThirdLoginReqBean(
                10000, getDeviceService().getEngineDeviceId(), getDeviceService().getDeviceType(), getDeviceService().getDeviceOs(), uidAndToken.uid,
                uidAndToken.token, uidAndToken.attach, getDeviceService().getDcDeviceId(), uidAndToken.getLoginType(false),
                getPackageInnerService().getEngineLanguage())))
                .map(resp -> {
                    if (resp.getStat() != 0) {
                        throw new ILoginHelper.UserCenterException(resp.getInfo(), resp.getStat());
                    }
                    return resp;
                }).map(resp -> {
                    if (!TextUtils.isEmpty(resp.getSessionToken()) && getPushService() != null) {
                        getPushService().disconnectPush();
                    }
                    getUserService().updateGameUserInfo(new ILoginService.UserInfo(resp.getUid(), resp.getSessionToken(),
                            isGuest, realPlatform, resp.getRefreshToken()));

                    return new ILoginHelper.LoginResultInfo(resp.getUid(), resp.getSessionToken(), isGuest, realPlatform,
                            resp.getRefreshToken(), resp.getAttach());
                }).toTask();

        return thirdTask;
    }


}
