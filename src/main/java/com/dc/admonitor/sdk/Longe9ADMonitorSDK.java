package com.dc.admonitor.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.admonitor.sdk.utils.ADinfo;
import com.dc.admonitor.sdk.utils.Config;
import com.dc.admonitor.sdk.utils.Tools;
import com.dc.admonitor.sdk.utils.UrlToos;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Reports the app's activation and its ad events to the ad-monitor server of the app's region.
 * Events come after activate: before it, the app id and so the server are unknown, and they are
 * dropped.
 */
public class Longe9ADMonitorSDK {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static Longe9ADMonitorSDK instance;

    static {
        // The test region's server is a setting (system property admonitor.test_url), by default
        // on this machine.
        Config.Test = System.getProperty("admonitor.test_url", "http://127.0.0.1:30672/frontend/distribute");
        Config.AreaUrl[0] = Config.Test;
    }

    private final ADinfo info = new ADinfo();
    private final OkHttpClient client = new OkHttpClient();
    private boolean activated;

    private Longe9ADMonitorSDK() {
    }

    public static synchronized Longe9ADMonitorSDK getInstance() {
        if (instance == null) {
            instance = new Longe9ADMonitorSDK();
        }
        return instance;
    }

    /**
     * A non-empty url replaces the region's server for every later report.
     */
    public void setADUrl(String url) {
        ADinfo.ad_monitor_url = url;
    }

    public void activate(Activity activity, int appId, int retailId) {
        Context context = activity.getApplicationContext();
        info.cp_app_id = appId;
        info.retail_id = retailId;
        info.deviceId = Tools.getDeviceId(context);
        info.deviceType = context.getSharedPreferences("DCDeviceId", Context.MODE_PRIVATE).getString("deviceType", "");
        info.mac = Tools.getMac();
        info.user_agent = Tools.getUseragent();
        activated = true;
        send("activate", new JSONObject());
    }

    public void custom(String eventId, String eventName, String jsonStr) {
        JSONObject event = new JSONObject();
        event.put("event_id", eventId);
        event.put("event_name", eventName);
        event.put("data", jsonStr);
        send("custom", event);
    }

    public void extensionEvent(String jsonStr) {
        JSONObject event = new JSONObject();
        event.put("data", jsonStr);
        send("extension", event);
    }

    /**
     * Posts the device facts with the event to <server>/v2/<function>. The device id spreads the
     * devices over the region's servers.
     */
    private void send(String function, JSONObject event) {
        if (!activated) {
            Log.w(Config.APP_TAG, "not activated, " + function + " dropped");
            return;
        }
        JSONObject body = (JSONObject) JSON.toJSON(info);
        body.putAll(event);
        body.put("sdk_version", Config.version);
        body.put("ts", System.currentTimeMillis());
        String url = UrlToos.getUrl(info.cp_app_id, Math.abs(info.deviceId.hashCode() % 10), function);
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(body.toJSONString(), JSON_TYPE))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(Config.APP_TAG, function + " failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.d(Config.APP_TAG, function + " answered " + response.code());
                response.close();
            }
        });
    }
}
