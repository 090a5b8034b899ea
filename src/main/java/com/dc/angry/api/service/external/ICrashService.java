/*
 * Crash-reporting contract: record exceptions and log lines, tag reports with a user id and custom
 * keys, forward system signals, and register a crash callback.
 */
package com.dc.angry.api.service.external;

import com.dc.angry.base.arch.action.Action0;

import java.util.Map;

public interface ICrashService {

    void logException(String msg);

    void logException2(int src, String errorType, String title, String msg, Map<String, String> extra_trace_info);


    void setUserId(String uid);

    void log(String msg);

    void sendSystemSignal(int signal);

    void registerCrashEvent(Action0 action);

    void setCustomKey(String key, String value);

    void addStackCustomKey(String key, String value);
}
