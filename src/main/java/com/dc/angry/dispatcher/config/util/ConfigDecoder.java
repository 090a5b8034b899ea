/*
 * Decodes a configuration string from a JSON object whose fields "0" to "6" hold Base64 text.
 * Field "0" builds a DcConf, then three getConf calls each take one pair of decoded fields
 * ("1"/"2", "3"/"4", "5"/"6") and write into their own one-slot array. Only the third slot's bytes
 * are returned, and the first two error strings appear only in the failure message.
 */
package com.dc.angry.dispatcher.config.util;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.dc.ee.dcconf.DcConf;

public class ConfigDecoder {


    public static String decodeConfig(JSONObject data) {
        DcConf decoder = new DcConf(decodeBase64(data.getString("0")));
        // One-element arrays serve as out-parameters that getConf can fill in place of a return
        // value.
        byte[][] conf1 = new byte[1][];
        byte[][] conf2 = new byte[1][];
        byte[][] conf3 = new byte[1][];
        String err1 = decoder.getConf(conf1, getPart1(data), getPart2(data));
        String err2 = decoder.getConf(conf2, getPart3(data), getPart4(data));
        String err3 = decoder.getConf(conf3, getPart5(data), getPart6(data));
        byte[] result = conf3[0];
        // Only the third output decides success, so a null there raises an exception that carries
        // all three error strings.
        if (result == null) {
            throw new RuntimeException("config failed,info=[err1:" + err1 + ",err2:" + err2 + ",err3:" + err3 + "]");
        }
        return new String(result);
    }

    public static byte[] getPart1(JSONObject data) {
        return decodeBase64(data.getString("1"));
    }

    public static byte[] getPart2(JSONObject data) {
        return decodeBase64(data.getString("2"));
    }

    public static byte[] getPart3(JSONObject data) {
        return decodeBase64(data.getString("3"));
    }

    public static byte[] getPart4(JSONObject data) {
        return decodeBase64(data.getString("4"));
    }

    public static byte[] getPart5(JSONObject data) {
        return decodeBase64(data.getString("5"));
    }

    public static byte[] getPart6(JSONObject data) {
        return decodeBase64(data.getString("6"));
    }

    /**
     * decodeConfig reads field "0" without checking it, so this lets a caller test for it first.
     */
    public static boolean hasPart0(JSONObject data) {
        return data.getString("0") != null;
    }

    public static byte[] decodeBase64(String source) {
        return Base64.decode(source, Base64.DEFAULT);
    }
}
