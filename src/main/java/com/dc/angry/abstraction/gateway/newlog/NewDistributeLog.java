/*
 * Defines the event names, gateway-type tags and plain data classes used by the gateway logging
 * processors, plus a helper that recognises health-check requests. DistributeStatisticsLog also
 * buckets request results: setInfoMap turns a millisecond duration into a time bucket. Failures
 * are then counted per time bucket in FailInfo entries, and successes per combination of time
 * bucket, network type and body-length bucket in SuccessInfo entries.
 */
package com.dc.angry.abstraction.gateway.newlog;

import com.dc.angry.abstraction.gateway.bean.UserNetworkInfo;
import com.dc.angry.abstraction.gateway.bean.WiringInfo;
import com.dc.angry.api.gateway.IBaseGatewayService;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused"})
public class NewDistributeLog {

    public final static String DistributeLog = "DistributeSingleLog";
    public final static String DistributeStatisticsLog = "DistributeStatisticsLog";

    public final static String ConnectGatewayLog = "ConnectGatewaySingleLog";

    /**
     * ping 统计日志的事件名
     */
    public final static String PingStatisticsLog = "PingStatisticsLog";

    // 丟包log
    public final static String MissingPacketLog = "MissingPacketLog";

    /**
     * sdk 的网关类型标识
     */
    public static final String GATEWAY_TYPE_SDK = "sdk";

    /**
     * 游戏的网关类型标识
     */
    public static final String GATEWAY_TYPE_GAME = "game";

    // Per-request record; the statistics processor takes endTime minus startTime as the duration
    // in milliseconds and tracks open requests by this object's hash code.
    public static class DistributeLog {
        public String service;

        public int traceId;

        public int associatedId;

        public long startTime;
        public long endTime;

        public boolean isRetried;

        public WiringInfo wiringInfo;

        public String error;

        public String gatewayType;

    }

    public static class DistributeStatisticsLog {

        public long startTime;
        public long endTime;

        public int totalCount;
        /**
         * 不包括重试的请求总数
         */
        public int totalCountWithoutRetry;

        public int dirtyDataCount;

        public List<SuccessInfo> successInfoMap = new ArrayList<>();

        public List<FailInfo> failInfoMap = new ArrayList<>();


        public float successRate;
        public float avgTime;
        public float failAvgTime;
        public float successRateWithoutRetry;

        public WiringInfo wiringInfo;

        public String gatewayType;

        /**
         * Length only matters for successes; failures are grouped by time bucket alone.
         */
        private void setInfo(boolean success, int time, int length, String networkType) {
            if (success) {
                setCount(time, length, networkType);
            } else {
                setCount(time);
            }
        }

        /**
         * Returns the lower bound of the byte-size range containing length, e.g. 50 gives 0, 750
         * gives 500 and 15000 gives 10000; zero or negative sizes, including a null body, give -1.
         */
        private int getLength(int length) {
            if (length <= 0) {
                return -1;
            }
            int[] lengthArray = new int[]{0, 100, 500, 1000, 2000, 10000};
            for (int i = 1; i < lengthArray.length; i++) {
                if (length < lengthArray[i]) {
                    return lengthArray[i - 1];
                }
            }
            return lengthArray[lengthArray.length - 1];
        }

        /**
         * time is in milliseconds while each array entry is a bound in seconds. The result is the
         * range's lower bound: 2500 ms is below 3000 so it gives 1, 65000 ms gives 60, anything
         * from 300000 ms up gives 300, and 0 or negative gives -1.
         */
        private int getTime(long time) {
            if (time <= 0) {
                return -1;
            }
            int[] timeArray = new int[]{0, 1, 3, 7, 20, 60, 300};
            for (int i = 1; i < timeArray.length; i++) {
                if (time < timeArray[i] * 1000) {
                    return timeArray[i - 1];
                }
            }
            return timeArray[timeArray.length - 1];
        }

        /**
         * A linear scan is enough because getTime yields at most eight distinct buckets; the first
         * matching bucket gets its count raised, otherwise a new entry starts at 1.
         */
        private synchronized void setCount(int time) {
            for (FailInfo info : failInfoMap) {
                if (info.time == time) {
                    info.count++;
                    return;
                }
            }
            failInfoMap.add(new FailInfo(time, 1));
        }

        private synchronized void setCount(int time, int length, String networkType) {
            // Bucketing happens here, so raw sizes with the same bucket, time and network name
            // merge into one entry.
            length = getLength(length);
            for (SuccessInfo info : successInfoMap) {
                if (info.time == time && info.network.equals(networkType) && info.length == length) {
                    info.count++;
                    return;
                }
            }
            successInfoMap.add(new SuccessInfo(time, networkType, length, 1));
        }

        /**
         * Entry point for the processors: time is a duration in milliseconds and length a byte
         * count that failures ignore.
         */
        public void setInfoMap(boolean success, long time, int length, String networkType) {
            int timeIndex = getTime(time);
            setInfo(success, timeIndex, length, networkType);
        }

    }

    // time holds a bucket value from getTime, not a raw duration; count is how many failures fell
    // into it.
    public static class FailInfo {
        public FailInfo(int time, int count) {
            this.time = time;
            this.count = count;
        }

        public int time;

        public int count;
    }

    // time and length hold bucket values from getTime and getLength; count is how many successes
    // share this time, network and length.
    public static class SuccessInfo {
        public SuccessInfo(int time, String network, int length, int count) {
            this.time = time;
            this.network = network;
            this.length = length;
            this.count = count;
        }

        public int time;

        public String network;

        public int length;

        public int count;
    }

    public static class ConnectGateway {

        public boolean isSuccess;
        public long startTime;
        public long endTime;
        public String error;
        public int regionId;

        public int traceId;

        public WiringInfo wiringInfo;

        public UserNetworkInfo netInfo;

        public int type;

        public String stage;

        public String gatewayType;
    }

    // The ping processors set startTime and endTime from System.currentTimeMillis and key their
    // statistics entries on pingHost joined with pingPort.
    public static class PingLog {

        public String pingHost;

        public String pingPort;


        public long pingDnsStartTime;
        public long pingDnsEndTime;
        public boolean dnsIsSuccess = false;
        public String pingDNSIp;



        public String nativePingStartTime;
        public long nativePingEndTime;
        public long javaPingStartTime;
        public long javaPingEndTime;

        public int nativePingTimeout;
        public int javaPingTimeout;

        public boolean nativePingIsSuccess;

        public boolean javaPingIsSuccess;

        public int nativePingTTL;
        public int javaPingTTL;

        public long startTime;
        public long endTime;

        public long configPingTimeout;

        public String nativePingErrMsg;
        public String javaPingErrMsg;

        public String gatewayType;

    }

    // Filled by PingStatisticsLogAuxiliary.asLog from its running counters.
    public static class PingStatisticLog {

        public String host;

        public String port;

        public String ip;

        /**
         * 平均时间
         */
        public float avgTime;

        /**
         * 总次数
         */
        public int totalCount;

        /**
         * 成功率
         */
        public float successRate;

        /**
         * 占用Socket的比例
         */
        public float socketProportion;

        /**
         * Distinct error messages of the entry, joined by newlines.
         */
        public String error;

    }

    public static class MissingPacket {
        public int type;

        public String message;

        public String gatewayType;
    }


    /**
     * 是否是健康检查
     */
    public static boolean isHealthCheck(IBaseGatewayService.GatewayRequestInfo requestInfo) {
        if (requestInfo == null) {
            return false;
        }
        // Substring checks: any service path containing "healthcheck" or HTTP path containing
        // "ping" counts; both paths must be non-null.
        return requestInfo.servicePath.contains("healthcheck") || requestInfo.httpPath.contains("ping");
    }

}
