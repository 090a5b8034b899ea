package com.dc.angry.sdk_client.client;

import com.dc.angry.sdk_client.adapter.Message;
import com.dc.angry.sdk_client.callback.INConnectCallback;
import com.dc.angry.sdk_client.callback.INRespondCallback;

/**
 * One link to a gateway: connect reports through the callback, each sent message gets its
 * response (or error) through its own callback, a one-way message takes none. Timeouts are in ms.
 */
public interface INClient {

    void connect(INConnectCallback callback);

    void sendData(Message request, INRespondCallback respondCallback);

    void disconnect();

    String host();

    int port();

    boolean isConnected();

    long connectTimeout();

    long readTimeout();

    long writeTimeout();
}
