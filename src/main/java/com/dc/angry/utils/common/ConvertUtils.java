package com.dc.angry.utils.common;

public class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * The decimal number in the text, blanks around it ignored; 0 for null or text that is no
     * int.
     */
    public static int s2i(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String notNull(String s) {
        return s == null ? "" : s;
    }
}
