/*
 * Thrown by Base64.decode, with the decoder's IllegalArgumentException as its cause.
 */
package com.dc.angry.utils.common;

public class Base64DecoderException extends Exception {

    public Base64DecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
