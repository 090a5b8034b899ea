/*
 * Push connection callbacks: received data, connect, and disconnect with PushErrInfo details.
 */
package com.dc.angry.base.proxy;

public interface IPushListener {

    void onRespond(String data);

    void onConnect();

    void onDisconnect(PushErrInfo errInfo);

    class PushErrInfo {
        public String code;
        public String message;
        public String stacktrace;
    }
}
