/*
 * Fills and sends one ConnectGatewaySingleLog record per gateway connection attempt. logStart
 * stamps the start time and gateway type. Then either logFailed or logSuccess stamps the end time,
 * stage, outcome, region and the device's network type and locale, and hands the record to
 * angryLogEvent.
 */
package com.dc.angry.abstraction.gateway.newlog;

import android.app.Application;

import com.dc.angry.abstraction.abs.exception.AbsBusinessCodeException;
import com.dc.angry.abstraction.gateway.bean.RouteWiringData;
import com.dc.angry.abstraction.gateway.bean.UserNetworkInfo;
import com.dc.angry.abstraction.gateway.bean.WiringInfo;
import com.dc.angry.abstraction.gateway.manager.GatewayErrorMapperManager;
import com.dc.angry.abstraction.gateway.requester.IGatewayRequester;
import com.dc.angry.abstraction.gateway.util.AngrtLogUtilKt;
import com.dc.angry.utils.common.NetworkUtils;
import com.dc.angry.utils.common.Utils;
import com.dc.angry.utils.log.Agl;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ConnectGatewayLogProcessor {

    public ConnectGatewayLogProcessor() {
    }

    public static void logStart(NewDistributeLog.ConnectGateway logInfo, String gatewayType) {
        Agl.d("dc_gateway ConnectGatewayLogProcessor logStart %s", gatewayType);
        //初始化logInfo
        logInfo.startTime = System.currentTimeMillis();
        logInfo.gatewayType = gatewayType;
    }

    /**
     * The locale is read from the application's resource configuration; if that throws, the JVM
     * default locale is used instead.
     */
    private static void fillUserNetworkInfo(NewDistributeLog.ConnectGateway logInfo) {
        UserNetworkInfo userNetworkInfo = new UserNetworkInfo();
        userNetworkInfo.setNetStatus(NetworkUtils.getNetworkType().name());
        try {
            Application app = Utils.getApp();
            Locale locale = app.getResources().getConfiguration().locale;
            userNetworkInfo.setLocale(locale.toString());
        } catch (Exception e) {
            userNetworkInfo.setLocale(Locale.getDefault().toString());
        }
        logInfo.netInfo = userNetworkInfo;
    }

    /**
     * suppressedErrors belongs to the caller and collects messages across attempts. This call adds
     * the current error and any suppressed errors it carries, joins them all into logInfo.error,
     * then clears the set for the next attempt.
     */
    public static void logFailed(NewDistributeLog.ConnectGateway logInfo, Throwable e, Set<String> suppressedErrors, String stage, int regionId) {
        //获取错误信息
        logInfo.endTime = System.currentTimeMillis();
        logInfo.stage = stage;
        logInfo.isSuccess = false;
        logInfo.regionId = regionId;
        fillUserNetworkInfo(logInfo);
        //添加现阶段的错误信息
        suppressedErrors.add(GatewayErrorMapperManager.formatErrorMessage(e));
        // Suppressed errors are taken from the exception and formatted one by one, skipping null
        // entries.
        if (e instanceof AbsBusinessCodeException) {
            List<Throwable> throwables = ((AbsBusinessCodeException) e).takeSuppressedErrors();
            for (Throwable throwable : throwables) {
                if (throwable != null) {
                    suppressedErrors.add(GatewayErrorMapperManager.formatErrorMessage(throwable));
                }
            }
        }
        // Messages are joined with newlines. The set holds at least the current error here, so
        // there is always a trailing newline for deleteCharAt to drop. Because it is a set,
        // identical messages appear once, in the set's own iteration order.
        StringBuilder errorTimes = new StringBuilder();
        for (String throwable : suppressedErrors) {
            errorTimes.append(throwable).append("\n");
        }
        errorTimes.deleteCharAt(errorTimes.length() - 1);
        logInfo.error = errorTimes.toString();
        Agl.d("dc_gateway ConnectGatewayLogProcessor logFailed gatewayType  %s  error: %s", logInfo.gatewayType, logInfo.error);
        suppressedErrors.clear();
        AngrtLogUtilKt.angryLogEvent("ConnectGatewaySingleLog", logInfo);
    }

    public static void logSuccess(NewDistributeLog.ConnectGateway logInfo, IGatewayRequester gatewayRequester, long consumeTime, String stage) {
        Agl.d("dc_gateway ConnectGatewayLogProcessor logSuccess %s", logInfo.gatewayType);
        logInfo.endTime = System.currentTimeMillis();
        logInfo.stage = stage;
        logInfo.isSuccess = true;
        WiringInfo wiringInfo = new WiringInfo();
        // Host, port, consume time and protocol are filled only when a requester with in-use route
        // data exists. Otherwise an empty WiringInfo is still attached; consumeTime is measured by
        // the caller.
        if (gatewayRequester != null && gatewayRequester.getInUseRouteWiringData() != null) {
            RouteWiringData routeWiringData = gatewayRequester.getInUseRouteWiringData();
            if (routeWiringData != null) {
                wiringInfo.setHost(routeWiringData.getHost());
                wiringInfo.setPort(routeWiringData.getPort());
                wiringInfo.setConsumeTime(consumeTime);
                wiringInfo.setProtocolType(gatewayRequester.protocol());
            }
        }
        logInfo.wiringInfo = wiringInfo;
        // Without a requester, the region id keeps whatever value the record already had.
        if (gatewayRequester != null) {
            logInfo.regionId = gatewayRequester.getRegionId();
        }
        fillUserNetworkInfo(logInfo);
        AngrtLogUtilKt.angryLogEvent("ConnectGatewaySingleLog", logInfo);
    }
}
