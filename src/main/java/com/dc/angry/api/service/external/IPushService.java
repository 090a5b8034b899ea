package com.dc.angry.api.service.external;

import com.alibaba.fastjson.JSONObject;
import com.dc.angry.base.proxy.IPushListener;

/**
 * The game's push connection: the server sends to the labels the client added.
 */
public interface IPushService {

    /**
     * extra is the game's data for the connect request.
     */
    void connectPush(JSONObject extra);

    void disconnectPush();

    void addPushLabel(String label);

    void removePushLabel(String label);

    void registerPushListener(IPushListener pushListener);
}
