package com.dc.angry.api.bean.log;

/**
 * Base of the log records the SDK writes and sends as JSON.
 */
public abstract class AbsLogInfo {
}
