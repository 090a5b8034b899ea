/*
 * Registers the device push token with the server through the gateway, using either a label map or
 * a game role, and reports the notification permission. Both register methods check their input
 * first, then wait for the token from getDeviceToken. They build a JSON body from the injected
 * services and send it under the devicepush service path. An empty token, a gateway error or an
 * unsuccessful response body ends the returned task with an error from DevicePushExFactory. The
 * public service fields are read without null checks, so they must be assigned before these
 * methods run.
 */
package com.dc.angry.abstraction.impl.push;

import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.api.bean.service.StatLikeDataBody;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.api.service.external.IDevicePushService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IGatewayService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.external.IPayService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IGatewayInnerService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.task.IAwait;
import com.dc.angry.base.task.ITask;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.base.task.api.IDisposable;
import com.dc.angry.utils.common.MapUtils;

import java.util.Map;

public abstract class DevicePushWrapperService implements IDevicePushService {
    public IGatewayService mGatewayService;
    public IGatewayInnerService mGatewayInnerService;
    public IDeviceService mDeviceService;
    public IUserService mUserService;
    public IAndroidService mAndroidService;
    public IPackageService mPackagerService;
    public IPackageInnerService mPackageInnerService;

    /**
     * 返回当前的通知权限状态
     * @return 1：代表允许通知；2：禁止通知
     */
    @Override
    public ITask<Integer> checkNotificationStatus() {
        // The permission is read when the task runs, not when this method is called.
        return Tasker.empty().map(o -> {
            boolean enabled = NotificationManagerCompat.from(mAndroidService.getApplication()).areNotificationsEnabled();
            if (enabled) {
                return 1;
            } else {
                return 2;
            }
        }).toTask();
    }

    @Override
    public ITask<Void> registerLabelToService(Map<String, Object> label) {
        // A null or empty label map fails at once with code 815001, before any token is requested.
        if (label == null || label.size() < 1) {
            return Tasker.error(DevicePushExFactory.DEVICE_PUSH_ERROR.create(815001));
        }
        // hookMap hands over the token together with an IAwait. The task completes only when that
        // IAwait is called, and each branch below calls onError or onSuccess exactly once.
        return Tasker.<String>from(getDeviceToken()).<Void>hookMap((token, iAwait) -> {
            if (TextUtils.isEmpty(token)) {
                iAwait.onError(DevicePushExFactory.DEVICE_PUSH_ERROR.create(null, 815002, "token is empty..."));
                return;
            }
            AKLogger.info("device push get token success");
            JSONObject bodyJson = new JSONObject();
            bodyJson.put("lang", mPackageInnerService.getEngineLanguage());
            bodyJson.put("label", label);
            bodyJson.put("cert_key", mPackageInnerService.getPackageName());
            bodyJson.put("token", token);

            IBaseGatewayService.GatewayRequestInfo gatewayRequestInfo = new IBaseGatewayService.GatewayRequestInfo();
            gatewayRequestInfo.servicePath = "devicepush";
            gatewayRequestInfo.httpPath = "token/SaveToken";
            // The body is sent as a JSON string built from the language, label map, package name
            // and token.
            gatewayRequestInfo.setBody(bodyJson.toJSONString());

            mGatewayService.distribute(gatewayRequestInfo).await(new IAwait<IBaseGatewayService.GatewayRespondInfo>() {
                @Override
                public void onError(Throwable e) {
                    // 网关请求失败
                    if (e instanceof IBaseGatewayService.GatewayEx) {
                        // A gateway error is rewrapped with its plugin code and plugin message,
                        // and it keeps the original as the cause.
                        iAwait.onError(DevicePushExFactory.DEVICE_PUSH_USER_CENTER_ERROR.create(e, ((IBaseGatewayService.GatewayEx) e).getPluginCode(), ((IBaseGatewayService.GatewayEx) e).getPluginMessage()));
                    } else {
                        iAwait.onError(DevicePushExFactory.DEVICE_PUSH_UNKNOWN_ERROR.create(e));
                    }
                }

                @Override
                public void onSuccess(IBaseGatewayService.GatewayRespondInfo data) {
                    AKLogger.info("device push register success!");
                    // A body that cannot be parsed, or that parses but is not successful, fails
                    // with the whole response serialized as the message and no code.
                    StatLikeDataBody statLikeDataBody = MapUtils.INSTANCE.convertJsonToObject(data.body, StatLikeDataBody.class);
                    if (statLikeDataBody == null || !statLikeDataBody.isSuccess()) {
                        AKLogger.info("device push register failed, info: " + JSON.toJSONString(data));
                        iAwait.onError(DevicePushExFactory.DEVICE_PUSH_USER_CENTER_ERROR.create(null, null, JSON.toJSONString(data)));
                        return;
                    }
                    // Success carries null because the task result type is Void.
                    iAwait.onSuccess(null);
                }

                @Override
                public void onSubscribe(IDisposable d) {

                }
            });
        }).toTask();
    }

    /**
     * 将推送 token 与角色信息注册到服务端
     */
    @Override
    public ITask<Void> registerRoleToService(IPayService.Role role) {
        // A null role, or one with an empty roleId or serverId, fails at once with code 815001.
        if (role == null || TextUtils.isEmpty(role.roleId) || TextUtils.isEmpty(role.serverId)) {
            return Tasker.error(DevicePushExFactory.DEVICE_PUSH_ERROR.create(815001));
        }
        return Tasker.<String>from(getDeviceToken()).<Void>hookMap((token, iAwait) -> {
            if (TextUtils.isEmpty(token)) {
                iAwait.onError(DevicePushExFactory.DEVICE_PUSH_ERROR.create(null, 815002, "token is empty..."));
                return;
            }
            AKLogger.info("device push get token success");

            JSONObject bodyJson = new JSONObject();
            bodyJson.put("act_id", 1435);
            bodyJson.put("role_id", role.roleId);
            bodyJson.put("server_id", role.serverId);
            bodyJson.put("cert_key", mPackageInnerService.getPackageName());
            bodyJson.put("retail_id", mPackagerService.getRetailId());
            // The app id prefers the gateway's game region id, and falls back to role.label when
            // that is null or empty.
            String appId = mGatewayInnerService.getGameRegionId();
            if (TextUtils.isEmpty(appId)) {
                appId = role.label;
            }
            bodyJson.put("app_id", appId);
            bodyJson.put("lang", mPackageInnerService.getEngineLanguage());
            bodyJson.put("u_id", mUserService.getUserId());
            bodyJson.put("extra", "");
            bodyJson.put("token", token);
            bodyJson.put("device_id", mDeviceService.getDcDeviceId());

            IBaseGatewayService.GatewayRequestInfo gatewayRequestInfo = new IBaseGatewayService.GatewayRequestInfo();
            gatewayRequestInfo.servicePath = "devicepush";
            // Role registration uses a different endpoint from label registration, although both
            // use the devicepush service path.
            gatewayRequestInfo.httpPath = "/device_push";
            gatewayRequestInfo.setBody(bodyJson.toJSONString());
            mGatewayService.distribute(gatewayRequestInfo).await(new IAwait<IBaseGatewayService.GatewayRespondInfo>() {
                @Override
                public void onError(Throwable e) {
                    // 网关请求失败
                    if (e instanceof IBaseGatewayService.GatewayEx) {
                        // The same error mapping as in registerLabelToService: gateway errors keep
                        // their plugin code and message, and other errors become unknown errors.
                        iAwait.onError(DevicePushExFactory.DEVICE_PUSH_USER_CENTER_ERROR.create(e, ((IBaseGatewayService.GatewayEx) e).getPluginCode(), ((IBaseGatewayService.GatewayEx) e).getPluginMessage()));
                    } else {
                        iAwait.onError(DevicePushExFactory.DEVICE_PUSH_UNKNOWN_ERROR.create(e));
                    }
                }

                @Override
                public void onSuccess(IBaseGatewayService.GatewayRespondInfo data) {
                    AKLogger.info("device push register success!");
                    // The same success test as label registration: a missing or unsuccessful
                    // StatLikeDataBody fails the task.
                    StatLikeDataBody statLikeDataBody = MapUtils.INSTANCE.convertJsonToObject(data.body, StatLikeDataBody.class);
                    if (statLikeDataBody == null || !statLikeDataBody.isSuccess()) {
                        AKLogger.info("device push register failed, info: " + JSON.toJSONString(data));
                        iAwait.onError(DevicePushExFactory.DEVICE_PUSH_USER_CENTER_ERROR.create(null, null, JSON.toJSONString(data)));
                        return;
                    }
                    iAwait.onSuccess(null);
                }

                @Override
                public void onSubscribe(IDisposable d) {

                }
            });
        }).toTask();
    }


    /**
     * No-op: calling it sends nothing and changes no state.
     */
    @Deprecated
    @Override
    public void unregister() {

    }
}
