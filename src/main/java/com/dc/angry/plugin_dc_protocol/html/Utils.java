package com.dc.angry.plugin_dc_protocol.html;

/**
 * Text helpers of the renderer.
 */
public class Utils {

    /**
     * Collapses each run of whitespace into one space, as HTML shows text; trims the ends too
     * when asked.
     */
    public static String normalizeWhitespace(String text, boolean trim) {
        String normalized = text.replaceAll("[ \\t\\n\\r\\f]+", " ");
        return trim ? normalized.trim() : normalized;
    }
}
