/*
 * Checks ConvertUtils.s2i and the Base64 helper on sample inputs, including the failure paths.
 */
package com.dc.angry.utils.common;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class ConvertAndBase64Test {

    @Test
    public void s2iReadsPortsAndCodesAndFallsBackToZero() {
        // Surrounding spaces are accepted, while null or trailing letters give 0 rather than an
        // exception.
        assertEquals(443, ConvertUtils.s2i(" 443 "));
        assertEquals(-104, ConvertUtils.s2i("-104"));
        assertEquals(0, ConvertUtils.s2i(null));
        assertEquals(0, ConvertUtils.s2i("8080a"));
    }

    @Test
    public void base64DecodesWrappedTextAndRejectsBrokenText() throws Exception {
        // Decoding skips the line break inside the text, and encoding this input gives one
        // unbroken line.
        assertEquals("hello world", new String(Base64.decode("aGVsbG8g\nd29ybGQ="), StandardCharsets.UTF_8));
        assertEquals("aGVsbG8gd29ybGQ=", Base64.encode("hello world".getBytes(StandardCharsets.UTF_8)));
        // Each string must throw Base64DecoderException; fail reports the string that decoded
        // anyway.
        for (String broken : new String[]{"aGVs$G8=", "aGVsb", "aG=VsbG8="}) {
            try {
                Base64.decode(broken);
                fail(broken);
            } catch (Base64DecoderException expected) {
                // the text is no Base64
            }
        }
    }
}
