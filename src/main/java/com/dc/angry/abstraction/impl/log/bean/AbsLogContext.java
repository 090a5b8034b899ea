/*
 * Base log record that stamps its creation time at construction, carries a trace id and error set
 * by callers, and on each asLog call stores the message and the calling thread's description, then
 * serializes the whole object, subclass getters included, to JSON through fastjson.
 */
package com.dc.angry.abstraction.impl.log.bean;

import com.alibaba.fastjson.JSON;

abstract class AbsLogContext implements ILogContext {
    private final long createTime = System.currentTimeMillis();
    private String traceId;
    private String error;
    private String info;
    private String threadInfo;


    public AbsLogContext() {
    }

    @Override
    public String asLog(String info) {
        this.info = info;
        Thread thread = Thread.currentThread();
        // Taken from the thread that calls asLog, which may differ from the thread that built the
        // context.
        threadInfo = "Id(" + thread.getId() + ")" + thread.toString();
        return JSON.toJSONString(this);
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    public String getError() {
        return error;
    }

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public String getThreadInfo() {
        return threadInfo;
    }

    @Override
    public String getTraceId() {
        return traceId;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
