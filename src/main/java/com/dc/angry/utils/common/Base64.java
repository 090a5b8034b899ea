package com.dc.angry.utils.common;

/**
 * Standard Base64 (RFC 4648 alphabet, with padding, no line breaks).
 */
public class Base64 {

    private Base64() {
    }

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /**
     * Blanks and line breaks in the text are skipped and the padding may be left out; anything
     * else outside the alphabet, a lone last character or padding in the middle throws.
     */
    public static byte[] decode(String text) throws Base64DecoderException {
        try {
            return java.util.Base64.getDecoder().decode(text.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new Base64DecoderException("not Base64: " + e.getMessage(), e);
        }
    }
}
