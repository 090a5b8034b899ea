/*
 * Records one network request for logging. start stamps the start time and a formatted request
 * time, and end stores the elapsed milliseconds. setNetworkContext files the request and response
 * JSON under the keys "request" and "respond" of one object, which getNet_context returns as text.
 * Public fields carry the request's address, path and compression or encryption details.
 */
package com.dc.angry.api.bean.log;

import com.alibaba.fastjson.JSONObject;
import com.dc.angry.utils.common.DateUtil;

public class NetworkLogInfo extends AbsLogInfo {

    private final static long _60KB = 60L * 1024L;
    private String req_time = "";
    public String req_ip = "";
    public String req_path = "";
    public String req_net_type = "";
    public String req_host = "";
    public String req_port = "";
    public String req_compress = "";
    public String req_crypt = "";
    public String rsp_compress = "";
    public String rsp_crypt = "";
    private final JSONObject net_context = new JSONObject();
    public String net_error_stack = "";
    public long exhaust_time = 0;
    public boolean isSuccess = true;
    /**
     * transient keeps the raw start timestamp out of Java serialization. end must follow start,
     * since startAt stays 0 until start runs.
     */
    private transient long startAt = 0;
    /**
     * Stays -1 until setRelateContext assigns a status.
     */
    private int mRelateContext = -1;

    public NetworkLogInfo() {
    }

    public void end() {
        exhaust_time = System.currentTimeMillis() - startAt;
    }

    public String getNet_context() {
        return net_context.toJSONString();
    }

    public int getRelateContext() {
        return mRelateContext;
    }

    public String getReq_time() {
        return req_time;
    }

    public void setNetworkContext(JSONObject context, boolean isRequest) {
        if (context == null) {
            return;
        }
        String string = context.toJSONString();
        // A context whose JSON text exceeds 60 KB (61440 characters) is dropped without notice. A
        // later accepted call for the same side replaces the earlier entry.
        if (string.length() > _60KB) {
            return;
        }
        if (isRequest) {
            net_context.put("request", context);
        } else {
            net_context.put("respond", context);
        }
    }

    public void setRelateContext(int status) {
        mRelateContext = status;
    }

    public void start() {
        startAt = System.currentTimeMillis();
        req_time = DateUtil.date(startAt, "yyyy-MM-dd'T'HH:mm:ssZ");
    }
}
