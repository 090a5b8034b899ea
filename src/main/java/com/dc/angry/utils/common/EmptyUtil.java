/*
 * Tells whether a byte array is null or holds no bytes.
 */
package com.dc.angry.utils.common;

public class EmptyUtil {

    private EmptyUtil() {
    }

    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }
}
