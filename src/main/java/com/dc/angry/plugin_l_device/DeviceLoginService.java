/*
 * Logs a user in by device identity against one of two user-center backends, chosen by
 * mLoginHelper.isV4UserCenter(). onServiceStart fetches only the matching remote API, so login()
 * depends on onServiceStart having run first with the same version answer; otherwise the API field
 * it uses is still null. Each login is a lazy task chain: build the request, log and notify the
 * start, call the backend, turn a nonzero status into an exception, store the user, then log and
 * notify success. The V4 path also picks which device id to send and adds a third-channel login
 * step. Any failure is logged and handed to mLoginHelper.doOnErrorForLogin.
 */
package com.dc.angry.plugin_l_device;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.abstraction.helper.NotifyServiceHelper;
import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.abstraction.impl.log.operator.LoginEventDelegate;
import com.dc.angry.api.IUsercenterV3;
import com.dc.angry.api.IUsercenterV4;
import com.dc.angry.api.gateway.DynamicBackend;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.external.INotifyService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.proxy.IUserStateListener;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.common.DeviceUtil;

@ServiceProvider(value = ILoginService.class, extra = "device")
public class DeviceLoginService implements ILoginService, IServiceLifecycle<Object> {

    IDeviceService mDeviceService;
    IPackageInnerService mPackageInnerService;
    ILoginHelper mLoginHelper;
    INotifyService mNotifyService;
    IUserService mUserService;

    private IUsercenterV3 mUserCenterV3Api;
    private IUsercenterV4 mUserCenterV4Api;

    /**
     * Both ids must be non-null because equals is called on the engine id. When the engine id and
     * DC id are equal, this resolves to false with no network call. Otherwise it asks V4 whether
     * the engine id is registered, and a nonzero code throws.
     */
    private ITask<Boolean> checkCoronaDeviceIdRegistered(){
        boolean deviceIdNotSame = !mDeviceService.getEngineDeviceId().equals(mDeviceService.getDcDeviceId());
        //when both ids are the same, skip the registration check
        if(!deviceIdNotSame){
            return Tasker.success(false);
        }
        return Tasker.just(() ->{
            return new IUsercenterV4.UsercenterDcsdkCheckDeviceRegisteredReqBean(mDeviceService.getEngineDeviceId());
        }).taskMap(bean -> mUserCenterV4Api.usercenterDcsdkCheckDeviceRegistered(bean)).map(bean -> {
            if (bean.getCode() != 0) {
                throw new ILoginHelper.UserCenterException(bean.getInfo(), bean.getCode());
            }
            return bean.getData().getRegistered();
        }).toTask();

    }

    /**
     * This tag is put on every UserInfo built here and on the start log event.
     */
    private String getServiceProvider(){
        return "device";
    }

    private ITask<UserInfo> loginByV3() {
        return Tasker.just(() -> {
            return new IUsercenterV3.DeviceLoginReqBean(
                    10002,
                    mDeviceService.getEngineDeviceId(), mDeviceService.getDeviceType(),
                    mDeviceService.getDeviceOs(),
                    mDeviceService.getDcDeviceId(), mPackageInnerService.getEngineLanguage()

            );
        }).map(bean -> {
            // This runs inside the chain, so the start event fires only when the task executes,
            // after the request bean is built and before the network call.
            LoginEventDelegate.logLoginStart(getServiceProvider(), false);
            mNotifyService.notify("device_login_start", "DEVICE", null);
            return bean;
        }).taskMap(bean -> mUserCenterV3Api.deviceLogin(bean)).map(bean -> {
            // A nonzero stat skips the success steps and jumps to doOnError.
            if (bean.getStat() != 0) {
                throw new ILoginHelper.UserCenterException(bean.getInfo(), bean.getStat());
            }
            UserInfo userInfo = new UserInfo(bean.getUid(), bean.getSessionToken(),
                    true, getServiceProvider(), bean.getRefreshToken());
            // The V3 path stores the result as game user info, while V4 stores it as longe user
            // info.
            mUserService.updateGameUserInfo(userInfo);
            return userInfo;
        }).map(user -> {
            LoginEventDelegate.logLoginSuccess();
            mNotifyService.notify("device_login_end", "DEVICE", null);
            AKLogger.info("V3 device login," + "platform: " + "radical");
            // This cache write happens only on success, after the end notification.
            DeviceUtil.cacheLoginInfoToLong9Json("", "radical",0);
            return user;
        }).doOnError(e -> {
            LoginEventDelegate.logLoginError(Log.getStackTraceString(e));
            return mLoginHelper.doOnErrorForLogin(e);
        }).toTask();
    }

    private ITask<UserInfo> loginByV4(){
        // A registered result sends the engine id, while false sends the DC id. False also covers
        // the case where the two ids match, so the DC id is sent then.
        return Tasker.from(checkCoronaDeviceIdRegistered()).map(registered -> {
            return new IUsercenterV4.UsercenterClientLoginDeviceReqBean(
                    registered ? mDeviceService.getEngineDeviceId() : mDeviceService.getDcDeviceId(),
                    mDeviceService.getDeviceType(),
                    mDeviceService.getDeviceOs());
        }).map(bean -> {
            LoginEventDelegate.logLoginStart(getServiceProvider(), false);
            mNotifyService.notify("device_login_start", "DEVICE", null);
            return bean;
        }).taskMap(bean -> mUserCenterV4Api.usercenterClientLoginDevice(bean)).map(bean -> {
            if (bean.getCode() != 0) {
                // On failure the response data is serialized to JSON and sent with an extra object
                // carrying the provider tag and a tourist flag.
                throw new ILoginHelper.UserCenterException(bean.getInfo(), bean.getCode(),
                        JSON.toJSONString(bean.getData()), new JSONObject(){{
                  put("longeProvider", getServiceProvider());
                  put("longeTourist", true);
                }});
            }
            UserInfo userInfo = new UserInfo(bean.getData().getUid()
                    , bean.getData().getLongeToken(),
                    true, getServiceProvider(),bean.getData().getRefreshToken());
            mUserService.updateLongeUserInfo(userInfo);
            return userInfo;
        }).taskMap(user ->{

            // The longe uid and token from the device login are passed on to a third-channel
            // login; the literal "100" is passed as it stands.
            return mLoginHelper.thirdChannelLogin(new ISocialLoginService.UidAndToken("100",user.getUid(),user.getToken()),user.getServiceProvider(),true);
        }).map(user -> {
            NotifyServiceHelper.notifyRegister(user,user.getServiceProvider());
            // The result keeps the uid and tokens from the third-channel user, but its provider is
            // reset to "device" and its tourist flag to true.
            return new UserInfo(user.getUid(),user.getToken(),true,getServiceProvider(),user.getRefreshToken());
        })
        .map(info -> {
            LoginEventDelegate.logLoginSuccess();
            mNotifyService.notify("device_login_end", "DEVICE", null);
            AKLogger.info("V4 device login," + "platform: " + "radical");
            DeviceUtil.cacheLoginInfoToLong9Json("", "radical",0);
            return info;
        }).doOnError(e -> {
            LoginEventDelegate.logLoginError(Log.getStackTraceString(e));
            return mLoginHelper.doOnErrorForLogin(e);
        }).toTask();
    }

    @Override
    public ITask<UserInfo> login() {
        // This must give the same answer as in onServiceStart, or the chosen path calls an API
        // that was never fetched.
        if(mLoginHelper.isV4UserCenter()){
            return loginByV4();
        }else{
            return loginByV3();
        }
    }

    @Override
    public Action0 registerUserStateListener(IUserStateListener listener) {
        // No listener is kept; callers get null instead of an action to call.
        return null;
    }

    @Override
    public void logout() {

    }

    @Override
    public void onServiceLoad(Object extra) {

    }

    @Override
    public void onServiceUnload() {

    }

    @Override
    public void onServiceStart() {
        // Only one API reference is set; the other field stays null for the life of the service.
        if(mLoginHelper.isV4UserCenter()){
            mUserCenterV4Api = DynamicBackend.getRemoteService(IUsercenterV4.class);
        }else{
            mUserCenterV3Api = DynamicBackend.getRemoteService(IUsercenterV3.class);
        }
    }
}
