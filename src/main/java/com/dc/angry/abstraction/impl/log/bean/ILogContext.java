package com.dc.angry.abstraction.impl.log.bean;

/**
 * What one log line carries besides its message: when and on which thread it was made, its trace.
 */
public interface ILogContext {

    String asLog(String info);

    long getCreateTime();

    String getInfo();

    String getThreadInfo();

    String getTraceId();
}
