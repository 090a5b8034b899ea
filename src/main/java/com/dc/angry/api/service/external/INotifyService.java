package com.dc.angry.api.service.external;

import com.alibaba.fastjson.JSONObject;
import com.dc.angry.base.arch.action.Action3;

/**
 * Notifications from the SDK to the game: a name, a text and an optional JSON object.
 */
public interface INotifyService {

    String SOCIAL_LOGIN_START = "social_login_start";
    String SOCIAL_LOGIN_END = "social_login_end";

    void notify(String notificationName, String data, JSONObject obj);

    /**
     * Returns the key that removes the observer.
     */
    String observe(Action3<String, String, JSONObject> action);

    void remove(String localKey);
}
