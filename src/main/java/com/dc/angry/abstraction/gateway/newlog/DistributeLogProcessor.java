/*
 * Records per-request gateway logs for one gateway type and feeds every outcome into a
 * DistributeStatisticsLogProcessor. Each request goes through logStart and then logFailed or
 * logSuccess with the same log object, and every method skips health-check requests. Failures are
 * also sent as individual DistributeSingleLog events, capped per service and in total, while
 * successes only update statistics.
 */
package com.dc.angry.abstraction.gateway.newlog;

import com.dc.angry.abstraction.gateway.bean.RouteWiringData;
import com.dc.angry.abstraction.gateway.bean.WiringInfo;
import com.dc.angry.abstraction.gateway.manager.GatewayErrorMapperManager;
import com.dc.angry.abstraction.gateway.requester.IGatewayRequester;
import com.dc.angry.abstraction.gateway.util.AngrtLogUtilKt;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.utils.common.PathUtils;

import java.util.HashMap;
import java.util.Map;

public class DistributeLogProcessor {

    /**
     * Cap on DistributeSingleLog events sent by this instance across all services.
     */
    private static final int S_LIMIT_TOTAL_SEND_COUNT = 500;
    /**
     * Cap on DistributeSingleLog events sent by this instance for any one service.
     */
    private static final int S_LIMIT_SERVER_SEND_COUNT = 30;
    private final DistributeStatisticsLogProcessor mStatisticsLogProcessor;
    /**
     * Instance field keyed by formatted service route, counting the single failure logs sent so
     * far. It is also the lock guarding totalSendCount; nothing in this class resets either count.
     */
    private final Map<String, Integer> sBlacklistServer = new HashMap<>();
    private final String mGatewayType;
    private int totalSendCount = 0;

    public DistributeLogProcessor(String gatewayType) {
        mGatewayType = gatewayType;
        mStatisticsLogProcessor = new DistributeStatisticsLogProcessor(mGatewayType);
    }


    public void logStart(NewDistributeLog.DistributeLog baseDistributeLog, IBaseGatewayService.GatewayRequestInfo gatewayRequestInfo,
                         IGatewayRequester requester, final boolean fromRetry) {
        // A null request info is not treated as a health check, so logging still proceeds.
        if (gatewayRequestInfo != null && NewDistributeLog.isHealthCheck(gatewayRequestInfo)) {
            return;
        }
        baseDistributeLog.gatewayType = mGatewayType;
        //初始化baseDistributeLog
        baseDistributeLog.startTime = System.currentTimeMillis();
        mStatisticsLogProcessor.statisticsStart(baseDistributeLog, requester, fromRetry);
    }

    public void logFailed(NewDistributeLog.DistributeLog baseDistributeLog, IBaseGatewayService.GatewayRequestInfo gatewayRequestInfo,
                          IGatewayRequester requester, boolean isRetried, Throwable throwable) {
        if (gatewayRequestInfo != null && NewDistributeLog.isHealthCheck(gatewayRequestInfo)) {
            return;
        }

        baseDistributeLog.endTime = System.currentTimeMillis();
        baseDistributeLog.isRetried = isRetried;
        WiringInfo wiringInfo = new WiringInfo();
        // Host, port and protocol are filled only when the requester has in-use route data;
        // otherwise an empty WiringInfo is attached.
        if (requester != null && requester.getInUseRouteWiringData() != null) {
            RouteWiringData routeWiringData = requester.getInUseRouteWiringData();
            if (routeWiringData != null) {
                wiringInfo.setHost(routeWiringData.getHost());
                wiringInfo.setPort(routeWiringData.getPort());
                wiringInfo.setProtocolType(requester.protocol());
            }
        }
        baseDistributeLog.wiringInfo = wiringInfo;
        // Without request info, service and traceId keep their previous values. traceId is the
        // request object's hash code, not an id from the server.
        if (gatewayRequestInfo != null) {
            baseDistributeLog.service = PathUtils.formatHttpRoute(gatewayRequestInfo.servicePath, gatewayRequestInfo.httpPath);
            baseDistributeLog.traceId = gatewayRequestInfo.hashCode();
        }
        baseDistributeLog.error = GatewayErrorMapperManager.formatErrorMessage(throwable);
        // Failures with no service are counted together under "unknown".
        String service = baseDistributeLog.service != null ? baseDistributeLog.service : "unknown";
        // limit single logs per service and in total
        synchronized (sBlacklistServer) {
            Integer errorCount = sBlacklistServer.get(service);
            if (errorCount == null) {
                errorCount = 0;
            }
            if (errorCount < S_LIMIT_SERVER_SEND_COUNT && totalSendCount < S_LIMIT_TOTAL_SEND_COUNT) {
                errorCount++;
                totalSendCount++;
                sBlacklistServer.put(service, errorCount);
                AngrtLogUtilKt.angryLogEvent("DistributeSingleLog", baseDistributeLog);
            }
        }
        // Statistics are updated for every failure that is not a health check, whether or not its
        // single log was sent.
        mStatisticsLogProcessor.setFailInfoMap(baseDistributeLog);
        mStatisticsLogProcessor.statisticsEnd(baseDistributeLog, requester, false, isRetried);
    }

    public void logSuccess(NewDistributeLog.DistributeLog baseDistributeLog, IBaseGatewayService.GatewayRequestInfo gatewayRequestInfo,
                           IGatewayRequester requester, IBaseGatewayService.GatewayRespondInfo gatewayRespondInfo, boolean isRetried) {
        // Unlike the other methods, this one needs a non-null gatewayRequestInfo, since its fields
        // are read below without a check.
        if (NewDistributeLog.isHealthCheck(gatewayRequestInfo)) {
            return;
        }

        baseDistributeLog.endTime = System.currentTimeMillis();
        baseDistributeLog.isRetried = isRetried;
        baseDistributeLog.service = PathUtils.formatHttpRoute(gatewayRequestInfo.servicePath, gatewayRequestInfo.httpPath);
        WiringInfo wiringInfo = new WiringInfo();
        if (requester != null && requester.getInUseRouteWiringData() != null) {
            RouteWiringData routeWiringData = requester.getInUseRouteWiringData();
            if (routeWiringData != null) {
                wiringInfo.setHost(routeWiringData.getHost());
                wiringInfo.setPort(routeWiringData.getPort());
                wiringInfo.setProtocolType(requester.protocol());
            }
        }
        baseDistributeLog.wiringInfo = wiringInfo;
        baseDistributeLog.traceId = gatewayRequestInfo.hashCode();
        // Successes are never sent as single logs; only the statistics processor sees them,
        // together with the response info.
        mStatisticsLogProcessor.setSuccessInfoMap(baseDistributeLog, gatewayRespondInfo);
        mStatisticsLogProcessor.statisticsEnd(baseDistributeLog, requester, true, isRetried);
    }

    /**
     * This and the next method forward counter updates without a log object, after the same
     * health-check filter.
     */
    public void statisticsSuccessCountWithoutRetry(IBaseGatewayService.GatewayRequestInfo gatewayRequestInfo) {
        if (gatewayRequestInfo != null && NewDistributeLog.isHealthCheck(gatewayRequestInfo)) {
            return;
        }
        mStatisticsLogProcessor.statisticsSuccessCountWithoutRetry();
    }

    public void statisticsTotalCountWithoutRetry(IBaseGatewayService.GatewayRequestInfo gatewayRequestInfo) {
        if (gatewayRequestInfo != null && NewDistributeLog.isHealthCheck(gatewayRequestInfo)) {
            return;
        }
        mStatisticsLogProcessor.statisticsTotalCountWithoutRetry();
    }
}
