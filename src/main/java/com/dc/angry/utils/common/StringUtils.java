/*
 * Standalone string helpers: blank checks, a fastjson validity probe, full-width to half-width
 * conversion, a device-id sanity check, conditional formatting, punctuation normalisation and a
 * toString that swallows errors.
 */
package com.dc.angry.utils.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * 判断字符串是否为null或去除首尾空白后长度为0
     *
     * @param s 待校验字符串
     * @return 【true】 空字符串 【false】 非空字符串
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /***
     * 判断String是否为合法JSON字符串
     * @param json,json字符串
     * @return 是否为合法JSON
     */
    public static boolean isValidJson(String json) {
        try {
            // True only when fastjson's parseObject accepts the text without throwing and yields an object.
            return JSONObject.parseObject(json) != null;
        } catch (Exception e) {
            // nothing
        }
        return false;
    }

    /**
     * 全角字符转半角
     */
    public static String ToDBC(String message) {
        // message must be non-null; the conversion works on a copied char array.
        char[] c = message.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is U+3000, the ideographic space, which maps to the ASCII space 32.
            if (c[i] == 12288) {//对全角空格的转换
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms 65281–65374 sit exactly 65248 above ASCII '!' through '~'. For
            // example, full-width 'Ａ' (65313) becomes 'A' (65).
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public static boolean isDirtyDeviceId(String deviceId) {
        boolean isDirty = "null".equals(deviceId) || TextUtils.isEmpty(deviceId);
        if (isDirty) {
            return true;
        }
        // After removing hyphens, an id is dirty when every character equals the first.
        // "0000-0000" is dirty, while "0a00" gives sum 3 of 4 and is not.
        deviceId = deviceId.replace("-", "");
        char[] ids = deviceId.toCharArray();
        int last = ids[0];
        int sum = 0;
        for (int id : ids) {
            if (last == id) {
                sum++;
            }
        }
        return sum == ids.length;

    }


    /**
     * 安全的字符串格式化
     *
     * @param format 带有格式的字符串
     * @param args   格式字符串中使用变量
     * @return 返回格式化后的字符串
     */
    public static String formatSafely(String format, Object... args) {
        // Without args, the format text is returned untouched, so a '%' in it is not interpreted.
        // With args, String.format still throws on a malformed format.
        if (args != null && args.length > 0) {
            return String.format(format, args);
        }
        return format;
    }

    public static String stringFilter(String str) {
        // replaceAll takes a regex, but these full-width characters have no regex meaning and are
        // replaced literally. For example, "『通知』【重要】！" ends as "通知[重要]!".
        str = str.replaceAll("【", "[").
                replaceAll("】", "]").
                replaceAll("！", "!").
                replaceAll("：", ":");
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    public static String safeToString(Object result) {
        try {
            // A null result, or a toString that throws, yields "".
            return result.toString();
        } catch (Throwable ex) {
            // nothing
        }
        return "";
    }
}
