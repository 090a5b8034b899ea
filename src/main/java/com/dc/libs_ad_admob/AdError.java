/*
 * Ad error kinds, each with a numeric code and a reason string that code() and reason() return.
 * The codes are not consecutive: 0 to 3, then 100 to 103, then 106 and 107.
 */
package com.dc.libs_ad_admob;

public enum AdError {
    /**
     * SUCCESS has code -1 and a null reason, so callers of reason() must allow null.
     */
    SUCCESS(-1, null),
    INTERNAL_ERROR(0, "INTERNAL_ERROR"),
    // 请检查广告位id是否正确
    INVALID_REQUEST(1, "INVALID_REQUEST"),
    // 请检查网络是否正常
    NETWORK_ERROR(2, "NETWORK_ERROR"),
    // 联盟暂无填充
    NO_FILL(3, "NO_FILL"),
    // 超时
    TIMEOUT(100, "TIMEOUT"),
    // placeId 找不到
    @Deprecated
    PLACE_ID_MISSING(101, "placeId Missing"),
    // 未知错误
    UNKNOWN(102, "UNKNOWN"),
    // 插件错误
    PLUGIN_ERROR(103, "PLUGIN_ERROR"),
    // 参数不全, 引用丢失
    REF_PARAM_ERROR(106, "REF_PARAM_ERROR"),
    // 参数不全, 超时为0
    TIMEOUT_PARAM_ERROR(107, "TIMEOUT_PARAM_ERROR");

    private int mCode;
    private String mReason;

    AdError(int code, String reason) {
        this.mCode = code;
        this.mReason = reason;
    }

    public int code() {
        return mCode;
    }

    public String reason() {
        return mReason;
    }
}
