package com.dc.angry.api.bean.log;

/**
 * An error the SDK handed to the game, with the codes and messages it carried.
 */
public class InteractionLogInfo extends AbsLogInfo {
    public Integer code;
    public Integer subCode;
    public String message;
    public String subMessage;
    public String stack;
    public String traceId;
}
