/*
 * Pairs an integer code with a reason text; on success Audience passes SUCCESS, which is code -1
 * with a null reason, to load listeners.
 */
package com.dc.angry.audience;

public enum  AdErrorCode {
    SUCCESS(-1,null),
    PLACE_ID_CREATED(104,"placeId have been create"),
    ;
    private int mCode;
    private String mReason;


    private AdErrorCode(int code, String reason) {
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
