/*
 * Runtime exception that carries a main code and message, plus an optional plugin sub code and sub
 * message, and a JSON extra object for additional data. The DcCommonExFactory constants build
 * DcCommonEx instances from a fixed code and message, and take the sub message from the cause. A
 * static rule installed through setRule does the dump, string and stack formatting, so setRule
 * must be called before dump, getDcExString or getStack.
 */
package com.dc.angry.base.ex;

import com.alibaba.fastjson.JSONObject;
import com.dc.angry.base.global.constants.CONST_ERROR;

public class DcEx extends RuntimeException implements IExDescriber {

    public enum DcCommonExFactory implements IExFactory<DcEx.DcCommonEx> {

        // @formatter:off
        COMMON_METHOD_SYNC_ERROR              (999001, "接口在结果未返回前，被再次调用"),
        COMMON_UNKNOWN                        (999999, "sdk发生了未捕获的未知异常"),
        COMMON_SAVE_IMAGE_TO_PHOTO_ERROR      (999004, "保存图片到相册出现异常");
        // @formatter:on

        private final int code;
        private final String message;

        DcCommonExFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public DcCommonEx create(Throwable throwable, Integer db_sub_code, String db_sub_message) {
            return new DcCommonEx(message, code, throwable, db_sub_code, db_sub_message);
        }

        @Override
        public DcCommonEx create(Throwable throwable) {
            // With no explicit sub message given, the sub message comes from the cause: its plugin
            // message if the cause is a DcEx, otherwise its ordinary message. The sub code stays
            // null.
            return create(throwable, null, extractSubMessage(throwable));
        }

        @Override
        public DcCommonEx create() {
            return create(null);
        }
    }

    /**
     * This rule is shared by all instances. It stays null until setRule is called, and any call
     * that uses it before then throws NullPointerException.
     */
    private static IExRule mRule;

    private final int mErrorCode;
    private final String mErrorMessage;
    private final Integer mSubCode;
    private final String mSubMessage;
    private final JSONObject extra = new JSONObject();

    protected DcEx(String errorMessage, int errorCode,
                   Throwable e, Integer subCode, String subMessage) {
        // The Throwable message puts all four parts on separate lines; for example, main code
        // 999999 with a null sub code prints "plugin code is: null".
        super(formatMessage(errorMessage, errorCode, subCode, subMessage), e);
        mErrorMessage = errorMessage;
        mErrorCode = errorCode;
        mSubCode = subCode;
        mSubMessage = subMessage;

        // Carry the plugin payload over from wrapped DcEx causes
        while (e instanceof DcEx) {

            DcEx ex = (DcEx) e;
            String pluginPayload = ex.getPluginPayload();
            // The loop walks the cause chain for as long as each link is a DcEx. A deeper
            // non-empty payload overwrites an outer one, so the innermost payload found wins.
            if (pluginPayload != null && !pluginPayload.isEmpty()) {
                getExtra().put(CONST_ERROR.key.payload, pluginPayload);
            }

            e = e.getCause();
            if (e == null) {
                break;
            }
        }
    }

    public static String dump(Throwable throwable) {
        return mRule.dump(throwable);
    }

    public static String getDcExString(Throwable throwable) {
        return mRule.getDcExString(throwable);
    }

    private static String formatMessage(String errorMessage, int errorCode,
                                        Integer subCode, String subMessage) {
        return "\n> main message is: " + errorMessage +
                "\n> main code is: " + errorCode +
                "\n> plugin code is: " + subCode +
                "\n> plugin message is: " + subMessage;
    }

    public String getPluginPayload() {
        // Reads the payload key from extra; the result is null when no wrapped DcEx supplied a
        // payload and nothing else stored one.
        return getExtra().getString(CONST_ERROR.key.payload);
    }

    @Override
    public String getStack() {
        return mRule.getStack(this);
    }

    public static String extractSubMessage(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        return throwable instanceof DcEx ?
                ((DcEx) throwable).getPluginMessage() :
                throwable.getMessage();
    }

    public static void setRule(IExRule rule) {
        mRule = rule;
    }

    @Override
    public int getCode() {
        return mErrorCode;
    }

    @Override
    public String getDescriber() {
        return mErrorMessage;
    }

    @Override
    public JSONObject getExtra() {
        return extra;
    }

    public Integer getPluginCode() {
        return mSubCode;
    }

    public String getPluginMessage() {
        return mSubMessage;
    }

    public static class DcCommonEx extends DcEx {
        DcCommonEx(String errorMessage, int errorCode, Throwable cause, Integer subCode, String subMessage) {
            super(errorMessage, errorCode, cause, subCode, subMessage);
        }
    }
}
