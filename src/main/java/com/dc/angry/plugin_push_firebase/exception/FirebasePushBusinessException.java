/*
 * Marker exception for Firebase push business errors, carrying only a message.
 */
package com.dc.angry.plugin_push_firebase.exception;

import com.dc.angry.base.ex.IBusinessException;

public class FirebasePushBusinessException extends RuntimeException implements IBusinessException {

    public FirebasePushBusinessException(String msg) {
        super(msg);
    }
}
