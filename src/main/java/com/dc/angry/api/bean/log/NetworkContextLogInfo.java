/*
 * Accumulates request statistics for one host and port over a five-minute window. Callers record
 * each attempt with newCall, then report it with successCall (passing its duration) or brokenCall,
 * and finally stamp the end with archived. The first newCall opens the window, and isExpired turns
 * true once more than PERIOD has passed since then. Average time, success ratio and unknown-status
 * count are not stored; they are computed from the counters each time they are read.
 */
package com.dc.angry.api.bean.log;

import com.alibaba.fastjson.annotation.JSONField;

public class NetworkContextLogInfo extends AbsLogInfo {


    /**
     * Window length in milliseconds: 5 * 60 * 1000 = 300000, i.e. five minutes.
     */
    private static final long PERIOD = 5 * 60 * 1000; //毫秒
    private long start_time;
    private long end_time;
    private int net_total_count; //这个ip的总请求数
    private int net_success_count; //这个ip的成功数
    private int net_err_count; //这个ip的失败数
    private long success_call_exhaust_total_time; //成功的请求总时长

    private String host;
    private String port;

    public void archived() {
        end_time = System.currentTimeMillis();
    }

    /**
     * Kept out of JSON output, so the expiry check is not written out as a property.
     */
    @JSONField(serialize = false)
    public boolean isExpired() {
        long curTime = System.currentTimeMillis();
        // A start_time of 0 means no call has been recorded yet, so an unused record never
        // expires. A record started at 1000 expires once the clock passes 301000.
        return getStart_time() > 0 && curTime - getStart_time() > PERIOD;
    }

    public void newCall() {
        // Only the first call sets the window start; later calls only add to the count.
        if (start_time == 0) {
            start_time = System.currentTimeMillis();
        }
        ++net_total_count;
    }

    public long getAverage_time() {
        if(net_success_count==0)
        {
            return 0;
        }
        // Integer division truncates: 3 successes totalling 1000 ms give 333.
        return success_call_exhaust_total_time / net_success_count;
    }

    public void brokenCall() {
        ++net_err_count;
        // Keeps failures from exceeding attempts, for example when brokenCall runs without a
        // matching newCall.
        if(net_err_count>net_total_count)
        {
            net_err_count=net_total_count;
        }
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getHost() {
        return host;
    }

    public int getNet_err_count() {
        return net_err_count;
    }
    public int getNet_success_count() {
        return net_success_count;
    }
    public double getNet_success_ratio() {
        if (net_total_count <= 0) {
            return 0;
        }
        // Multiplying by 1D forces floating-point division, so 3 of 4 gives 0.75 rather than 0.
        return net_success_count / (net_total_count * 1D);
    }

    public int getNet_total_count() {
        return net_total_count;
    }

    public int getNet_unknown_status_count() {
        // Counts calls that were started but neither succeeded nor failed: 10 total with 6
        // successes and 2 failures gives 2. The result is floored at 0 when outcomes outnumber
        // attempts.
        int sub = net_err_count + net_success_count;
        if (net_total_count < sub) {
            return 0;
        }
        return net_total_count - sub;
    }

    public String getPort() {
        return port;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void successCall(long useTime) {
        ++net_success_count;
        success_call_exhaust_total_time += useTime;
    }
}
