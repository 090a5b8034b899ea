/*
 * Sums request counts and timings, both with and without retries, and packetLog turns them into
 * one DistributeStatisticsLog. The start time is stamped at construction and the end time at
 * packing. The log object is created once and reused, so each packetLog call overwrites and
 * returns the same instance.
 */
package com.dc.angry.abstraction.gateway.newlog;

/**
 * @Description: 数据上报模块, 将数据包和接口的统计数据聚合一起统一进行上报.
 * <p>
 */
class StatisticsWrapper {
    final NewDistributeLog.DistributeStatisticsLog statisticsLog = new NewDistributeLog.DistributeStatisticsLog();
    int totalCount;
    int successCount;
    long successTotalConsumedTime;
    long failureTotalConsumedTime;
    String addressWithPort;

    //排除重试数据后的统计
    int totalCountWithoutRetry;
    int successCountWithoutRetry;

    public StatisticsWrapper(String gatewayType) {
        statisticsLog.startTime = System.currentTimeMillis();
        statisticsLog.gatewayType = gatewayType;
    }

    /**
     * Success counts are capped at their totals before the ratios are computed, so successRate and
     * successRateWithoutRetry stay within 0..1.
     */
    public NewDistributeLog.DistributeStatisticsLog packetLog(int dirtyDataCount) {
        if (successCount > totalCount) {
            successCount = totalCount;
        }
        if (successCountWithoutRetry > totalCountWithoutRetry) {
            successCountWithoutRetry = totalCountWithoutRetry;
        }
        statisticsLog.endTime = System.currentTimeMillis();
        statisticsLog.dirtyDataCount = dirtyDataCount;
        statisticsLog.totalCount = totalCount;
        // Every ratio guards its zero divisor and yields 0 instead of NaN or infinity; for
        // example, 7 successes out of 10 gives 0.7.
        statisticsLog.successRate = totalCount == 0 ? 0 : successCount * 1.0f / totalCount;
        statisticsLog.avgTime = successCount == 0 ? 0 : successTotalConsumedTime * 1.0f / successCount;
        // The failure average divides only by the failed attempts; for example, totalCount 10,
        // successCount 7 and failureTotalConsumedTime 900 give 900 / 3 = 300.
        statisticsLog.failAvgTime = totalCount == 0 || totalCount - successCount == 0 ? 0 : failureTotalConsumedTime * 1.0f / (totalCount - successCount);

        statisticsLog.totalCountWithoutRetry = totalCountWithoutRetry;
        statisticsLog.successRateWithoutRetry = totalCountWithoutRetry == 0 ? 0 : successCountWithoutRetry * 1.0f / totalCountWithoutRetry;
        return statisticsLog;
    }
}
