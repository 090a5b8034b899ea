package com.dc.angry.plugin_push.exception;

/**
 * The push link could not be asked to connect, such as when the game gave no connect data.
 */
public class PushConnectException extends RuntimeException {

    public PushConnectException(String msg) {
        super(msg);
    }
}
