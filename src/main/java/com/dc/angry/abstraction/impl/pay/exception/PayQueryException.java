/*
 * A business-code exception for pay queries that passes the code, user message and cause unchanged
 * to AbsBusinessCodeException.
 */
package com.dc.angry.abstraction.impl.pay.exception;

import com.dc.angry.abstraction.abs.exception.AbsBusinessCodeException;

public class PayQueryException extends AbsBusinessCodeException {

    public PayQueryException(Integer code, String userMessage, Throwable throwable) {
        super(code, userMessage, throwable);
    }
}
