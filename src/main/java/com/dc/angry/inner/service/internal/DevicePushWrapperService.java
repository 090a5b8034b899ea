/*
 * Registers the device's push token with the gateway each time a role event arrives, keyed to that
 * role. On each event it fetches the token asynchronously, skips pairs it has already sent, and
 * builds a JSON body from the role, package, gateway, user and device services. It then sends that
 * body through the gateway. A token and role pair is stored in preferences only after a success
 * response, and that stored value is what blocks repeat sends. No dependency field is assigned in
 * this class, so every one except `mDevicePushService` must be set before `onServiceStart`,
 * because they are dereferenced without null checks.
 */
package com.dc.angry.inner.service.internal;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.abstraction.impl.log.AKLogger;
import com.dc.angry.api.bean.service.StatLikeDataBody;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IDevicePushService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IGatewayService;
import com.dc.angry.api.service.external.IPackageService;
import com.dc.angry.api.service.internal.IDevicePushWrapperService;
import com.dc.angry.api.service.internal.IEventInnerService;
import com.dc.angry.api.service.internal.IGatewayInnerService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.utils.common.MapUtils;
import com.dc.angry.utils.sp.PreferManager;

@ServiceProvider(IDevicePushWrapperService.class)
public class DevicePushWrapperService implements IServiceLifecycle<Object>, IDevicePushWrapperService {

    /**
     * Injected collaborators: only `mDevicePushService` is null-checked, and all the others are
     * used directly inside the callbacks.
     */
    IDeviceService mDeviceService;
    IGatewayService mGatewayService;
    IPackageService mPackagerService;
    IDevicePushService mDevicePushService;
    IEventInnerService mEventInnerService;
    IUserService mUserService;
    IPackageInnerService mPackageInnerService;
    IGatewayInnerService mGatewayInnerService;

    @Override
    public void onServiceStart() {
        // The listener is added once, at start, and runs for every role event. Its integer
        // argument is ignored.
        mEventInnerService.addRoleEventListener((integer, role) -> {

            // When there is no push service, role events are silently ignored.
            if (mDevicePushService == null) {
                return;
            }
            Tasker.<String>from(mDevicePushService.getDeviceToken())
                    .await((String token) -> {
                        AKLogger.info("device push get token success, token: " + token);
                        // The dedup key is plain concatenation: token "abc" and role "42" give
                        // "abc42".
                        String roleToken = makeDeviceTokenWithRoleId(token, role.roleId);
                        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(role.roleId)) {
                            return;
                        }

                        // skip registering when this token/role pair was already sent
                        if (roleToken.equals(PreferManager.useEvents().get("devicePushToken", ""))) {
                            AKLogger.warn("device push failed!, token already send!");
                            return;
                        }

                        JSONObject object = new JSONObject();
                        // The body mixes the event's role and server with package, retail, region,
                        // language, user and device identifiers, plus the raw token.
                        object.put("act_id", 1435);
                        object.put("role_id", role.roleId);
                        object.put("server_id", role.serverId);
                        object.put("cert_key", mPackageInnerService.getPackageName());
                        object.put("retail_id", mPackagerService.getRetailId());
                        object.put("app_id", mGatewayInnerService.getGameRegionId());
                        object.put("lang", mPackageInnerService.getEngineLanguage());
                        object.put("u_id", mUserService.getUserId());
                        object.put("extra", "");
                        object.put("token", token);
                        object.put("device_id", mDeviceService.getDcDeviceId());
                        DevicePushRequestInfo request = new DevicePushRequestInfo(this, object);
                        // Sent asynchronously. No retry is made here, so a failure is retried only
                        // on the next role event.
                        Tasker.from(mGatewayService.distribute(request))
                                .await(info -> {
                                    AKLogger.info("device push register success!");
                                    // If the body cannot be parsed to null or reports no success,
                                    // the failure branch runs and the stored key stays unchanged.
                                    StatLikeDataBody body = MapUtils.INSTANCE.convertJsonToObject(info.body, StatLikeDataBody.class);
                                    if (body != null && body.isSuccess()) {
                                        // The key is rebuilt from the same inputs, so it equals
                                        // `roleToken`. The next event with this pair is then
                                        // skipped at the check above.
                                        PreferManager.useEvents().set("devicePushToken", makeDeviceTokenWithRoleId(token, role.roleId));
                                    } else {
                                        AKLogger.info("device push register failed, info: " + JSON.toJSONString(info));
                                    }
                                }, e -> AKLogger.info("device push register failed, message: " + e.getMessage()));
                    }, (e) -> AKLogger.warn("device push get token failed, message: " + Log.getStackTraceString(e)));
        });
    }

    /**
     * No separator is placed between the two parts, so the result is just the token followed by
     * the role id.
     */
    private String makeDeviceTokenWithRoleId(String token, String roleId) {
        return token + roleId;
    }


    /**
     * Does not remove the role listener that was added in `onServiceStart`.
     */
    @Override
    public void onServiceUnload() {

    }

    @Override
    public void onServiceLoad(Object options) {
        // noop
    }
}
