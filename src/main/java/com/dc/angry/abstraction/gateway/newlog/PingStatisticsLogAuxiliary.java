/*
 * Holds running ping counters for one host and port within a batch and turns them into a
 * PingStatisticLog with averages and ratios.
 */
package com.dc.angry.abstraction.gateway.newlog;

import java.util.HashSet;
import java.util.Set;

class PingStatisticsLogAuxiliary {

    /**
     * ping 的 host
     */
    String host;

    String port;

    /**
     * ping 时 DNS 解析出的 ip
     */
    String ip;


    /**
     * 成功数量
     */
    int successCount;

    /**
     * 成功耗时
     */
    long successConsumedTime;

    /**
     * 通过 Socket 方式 ping 成功的数量
     */
    int successInSocketCount;

    /**
     * 总数
     */
    int totalCount;

    /**
     * ping 失败的错误信息
     */
    Set<String> errorCollections = new HashSet<>();


    /**
     * One log object per entry; asLog overwrites and returns this same instance on every call.
     */
    final NewDistributeLog.PingStatisticLog statLog = new NewDistributeLog.PingStatisticLog();

    public PingStatisticsLogAuxiliary() {
    }

    public NewDistributeLog.PingStatisticLog asLog() {
        statLog.port = port;
        statLog.host = host;
        statLog.ip = ip;
        // e.g. totalCount 4, successCount 3, successConsumedTime 300 ms and successInSocketCount 1
        // give avgTime 100, successRate 0.75 and socketProportion about 0.33; a zero denominator
        // yields 0.
        statLog.avgTime = successCount == 0 ? 0f : 1f * successConsumedTime / successCount;
        statLog.totalCount = totalCount;
        statLog.successRate = totalCount == 0 ? 0f : 1f * successCount / totalCount;
        statLog.socketProportion = successCount == 0 ? 0f : 1f * successInSocketCount / successCount;
        StringBuilder builder = new StringBuilder();
        // HashSet iteration order is unspecified, so the order of messages in the joined text may
        // vary; the trailing newline is removed afterwards.
        for (String error : errorCollections) {
            builder.append(error).append("\n");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        statLog.error = builder.toString();
        return statLog;
    }

}
