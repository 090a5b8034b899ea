/*
 * Collects timing and text-length figures for one failed translation and sends them, with the
 * throwable's stack trace and message, as one logged event under fixed event names. Callers set
 * the three public fields, directly or through the setters, before calling reportError; any field
 * left unset stays 0.
 */
package com.dc.angry.plugin_t_translate.log;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.abstraction.impl.log.AKLogger;

import java.util.HashMap;
import java.util.Map;

public class TranslateErrorReporter {
    public static final String GOOGLE_ERROR_EVENT = "googleTranslateError";
    public static final String TRANSLATE_ERROR_EVENT = "translateError";

    public long startTime = 0;
    public long endTime = 0;
    public int textLength = 0;

    public void reportError(Throwable err) {
        Map<String, String> extra = new HashMap<>();
        // Divides the difference by 1000: startTime 1000 and endTime 3500 give "2.5".
        extra.put("costTime", String.valueOf((endTime - startTime) / 1000.0F));
        extra.put("textLength", String.valueOf(textLength));
        extra.put("throwableStack", Log.getStackTraceString(err));
        // err must not be null, since its message is read here.
        extra.put("throwableMessage", err.getMessage());
        AKLogger.event(GOOGLE_ERROR_EVENT, TRANSLATE_ERROR_EVENT, JSONObject.parseObject(JSON.toJSONString(extra)));
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
