/*
 * Broadcasts named notifications to registered callbacks away from the calling thread. Callbacks
 * sit in a concurrent map keyed by the string form of their hashCode; observe returns that key and
 * remove takes it back.
 */
package com.dc.angry.inner.service.external;

import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.service.external.INotifyService;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angry.base.arch.action.Action3;
import com.dc.angry.utils.common.UIHandler;
import com.dc.angry.utils.log.Agl;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

@ServiceProvider(INotifyService.class)
public class NotifyService implements INotifyService {
    private Map<String, Action3<String, String, JSONObject>> mActionMap = new ConcurrentHashMap<>();

    @Override
    public void notify(final String notificationName, final String data, final JSONObject obj) {
        Agl.d( "event --> trackName NotifyService notify notificationName:%s", notificationName);
        // 事件推送在子线程执行
        UIHandler.INSTANCE.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                Agl.d( "event --> trackName NotifyService notify-->exec() notificationName:%s", notificationName);
                for (Action3<String, String, JSONObject> action : mActionMap.values()) {
                    try {
                        Agl.d( "event --> trackName NotifyService notify-->exec(开始执行action.call) notificationName:%s", notificationName);
                        action.call(notificationName, data, obj);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }::run);
    }

    @Override
    public String observe(Action3<String, String, JSONObject> action) {
        // 采用 hash 动态化索引
        String key = String.valueOf(action.hashCode());
        // Registering the same action again returns its existing key without adding an entry; a
        // different action with a colliding hashCode is not stored and gets the earlier key.
        if (mActionMap.get(key) != null) return key;
        mActionMap.put(key, action);
        return key;
    }

    @Override
    public void remove(String localKey) {
        // ConcurrentHashMap rejects null keys, so this guard turns a null into a no-op.
        if (localKey != null) mActionMap.remove(localKey);
    }
}
