/*
 * Hashes a string with MD5 and writes the 16-byte digest as 32 hex characters, two per byte with
 * the high nibble first.
 */
package com.dc.angry.utils.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private EncryptUtils() {
    }

    /**
     * MD5 of the UTF-8 bytes as 32 upper-case hex digits; "" for null.
     */
    public static String encryptMD5ToString(String data) {
        if (data == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            char[] hex = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask drops the sign bits that the shift carries in: byte 0xAB is -85, so >>
                // 4 gives -6, and & 0x0f turns that into 10, which is 'A'.
                hex[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0f];
                hex[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0f];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            // The checked exception becomes unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
