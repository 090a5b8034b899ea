/*
 * Aggregates connection retry and address-switch statistics, kept per string key, into one report.
 * packetLog walks every entry, turns each one with a positive totalCount into a log record, and
 * wraps the records together with the gateway type given at construction.
 */
package com.dc.angry.abstraction.gateway.newlog;

import com.dc.angry.abstraction.gateway.bean.PingStatisticsLogDecorate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 连接状态的上报管理模块, 将连接重试和切换地址的信息聚合为一次上报事件
 * <p>
 */
class PingStatisticsLogWrapper {
    /**
     * Entries are keyed by string and filled by other code; packetLog only reads them and never
     * clears the map.
     */
    final Map<String, PingStatisticsLogAuxiliary> statisticLogCollections = new HashMap<>();
    // 仅在packet时, 用作上报到 gatewayType
    String gatewayType;

    int counter;

    public PingStatisticsLogWrapper(String gatewayType) {
        this.gatewayType = gatewayType;
    }

    /**
     * 打包进行上报
     */
    public PingStatisticsLogDecorate packetLog() {
        List<NewDistributeLog.PingStatisticLog> wiringPingStat = new ArrayList<>();
        // 打包上报
        for (PingStatisticsLogAuxiliary value : statisticLogCollections.values()) {
            // Null entries and entries with no recorded attempts are left out, so an empty or
            // all-zero map gives an empty list rather than null.
            if (value != null && value.totalCount > 0) {
                wiringPingStat.add(value.asLog());
            }
        }
        PingStatisticsLogDecorate pingStatisticsLogDecorate = new PingStatisticsLogDecorate();
        pingStatisticsLogDecorate.wiringPingStat = wiringPingStat;
        pingStatisticsLogDecorate.gatewayType = gatewayType;
        return pingStatisticsLogDecorate;
    }
}
