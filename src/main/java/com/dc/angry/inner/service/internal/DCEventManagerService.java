/*
 * Forwards login and routing notifications to the monitor service. The eventAction callback is
 * registered with the notify service on start or through addEventAction. For six known
 * notification names it wraps the data in a body and calls doMonitor with a matching event id; any
 * other name is only logged.
 */
package com.dc.angry.inner.service.internal;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.service.IServiceLifecycle;
import com.dc.angry.api.service.external.IDcMonitor;
import com.dc.angry.api.service.external.INotifyService;
import com.dc.angry.api.service.internal.IDCEventManagerService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.action.Action3;
import com.dc.angry.utils.log.Agl;

@ServiceProvider(IDCEventManagerService.class)
public class DCEventManagerService implements IDCEventManagerService, IServiceLifecycle<Object> {

    INotifyService mNotifyService;


    IDcMonitor dcMonitorService;

    /**
     * Returns at once when no monitor service is set. The body always has isRepeat set to true,
     * and null data becomes an empty object. A non-empty source is lower-cased into data.platform,
     * so "Google" gives "google". Data is placed in the body before platform is added, but it is
     * the same object, so the platform still appears in the body.
     */
    private final Action3<String, String, JSONObject> eventAction = (String notificationName, String source, JSONObject data) -> {

        if (dcMonitorService == null) {
            return;
        }
        JSONObject body = new JSONObject();
        if (data == null) {
            data = new JSONObject();
        }
        body.put("data", data);
        body.put("isRepeat", true);
        if (!TextUtils.isEmpty(source)) {
            data.put("platform", source.toLowerCase());
        }

        Agl.d("event --> trackName DCeVENTmanagerService eventAction notificationName: %s", notificationName);
        // Names are matched exactly and case-sensitively.
        switch (notificationName) {
            case "social_login_start":
                dcMonitorService.doMonitor("社交账号登录开始", "event_11", body);
                break;
            case "device_login_start":
                dcMonitorService.doMonitor("设备号登陆开始", "event_9", body);
                break;
            case "region_get_start":
                dcMonitorService.doMonitor("获取用户中心路由开始", "event_7", body);
                break;
            case "region_get_end":
                dcMonitorService.doMonitor("获取用户中心路由结束", "event_8", body);
                break;
            case "device_login_end":
                dcMonitorService.doMonitor("设备号登陆结束", "event_10", body);
                break;
            case "social_login_end":
                dcMonitorService.doMonitor("社交账号登录结束", "event_12", body);
                break;
            default:
                break;
        }

    };

    @Override
    public void addEventAction() {
        addEventActionToNotifyService();
    }

    @Override
    public void onServiceLoad(Object context) {
    }

    @Override
    public void onServiceStart() {
        addEventActionToNotifyService();
    }

    private void addEventActionToNotifyService() {
        // With no notify service set, this is skipped silently and the action is not registered.
        if (mNotifyService != null) {
            mNotifyService.observe(eventAction);
        }
    }

    @Override
    public void onServiceUnload() {
    }
}
