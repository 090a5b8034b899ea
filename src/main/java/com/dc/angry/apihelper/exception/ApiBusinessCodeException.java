/*
 * Defines a business exception that passes an integer code and a message unchanged to
 * AbsBusinessCodeException.
 */
package com.dc.angry.apihelper.exception;

import com.dc.angry.abstraction.abs.exception.AbsBusinessCodeException;

public class ApiBusinessCodeException extends AbsBusinessCodeException {
    public ApiBusinessCodeException(Integer code, String message) {
        super(code, message);
    }
}
