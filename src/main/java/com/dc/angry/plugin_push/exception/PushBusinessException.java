/*
 * Marker exception for push-related business errors, carrying only a message.
 */
package com.dc.angry.plugin_push.exception;

import com.dc.angry.base.ex.IBusinessException;

public class PushBusinessException extends RuntimeException implements IBusinessException {

    public PushBusinessException(String msg) {
        super(msg);
    }
}
