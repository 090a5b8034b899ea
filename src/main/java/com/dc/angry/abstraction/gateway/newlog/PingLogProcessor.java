/*
 * Collects SDK-gateway ping outcomes in process-wide static state and reports them as a
 * "PingStatisticsLog" event tagged with the sdk gateway type. pingStart stamps the start time and
 * counts the ping under an entry keyed by host and port. pingEnd stamps the end time and adds
 * success, socket-success, duration and errors to that entry. The batch is sent and replaced after
 * 100 started pings or on a repeating five-minute task scheduled by the first pingStart.
 */
package com.dc.angry.abstraction.gateway.newlog;

import android.text.TextUtils;

import com.dc.angry.abstraction.gateway.manager.GatewayErrorMapperManager;
import com.dc.angry.abstraction.gateway.util.AngrtLogUtilKt;
import com.dc.angry.utils.common.UIHandler;
import com.dc.angry.utils.log.Agl;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用于处理 sdk 网关 ping 的统计日志
 */
public class PingLogProcessor {

    /**
     * 每5分钟对过期日志进行处理
     */
    private static final int FIVE_MINUTES = 5 * 60 * 1000;

    /**
     * Static, so only the first pingStart in the process schedules the repeating task.
     */
    private static final AtomicBoolean startCheckFlag = new AtomicBoolean(false);

    /**
     * Batch shared by every caller; each send replaces it, so an entry counted at pingStart may no
     * longer exist at pingEnd.
     */
    private static PingStatisticsLogWrapper statisticsLogWrapper;


    /**
     * 用于5分钟之内没有触发发送统计日志时，会执行该统计日志的操作
     */
    private static final Runnable checkStatisticsExpire = () -> {
        // Not synchronized itself; the actual send takes the class lock in sendStatLog.
        if (statisticsLogWrapper == null) {
            return;
        }
        // A batch with no pings is replaced silently instead of emitting an empty event.
        if (statisticsLogWrapper.counter == 0) {
            statisticsLogWrapper = new PingStatisticsLogWrapper(NewDistributeLog.GATEWAY_TYPE_SDK);
            return;
        }
        sendStatLog();
    };


    private static synchronized void sendStatLog() {
        if (statisticsLogWrapper == null) {
            return;
        }
        if (statisticsLogWrapper.counter == 0) {
            // 发现没有日志需要处理时，直接销毁
            statisticsLogWrapper = new PingStatisticsLogWrapper(NewDistributeLog.GATEWAY_TYPE_SDK);
            return;
        }
        AngrtLogUtilKt.angryLogEvent(NewDistributeLog.PingStatisticsLog, statisticsLogWrapper.packetLog());
        statisticsLogWrapper = new PingStatisticsLogWrapper(NewDistributeLog.GATEWAY_TYPE_SDK);
    }

    public static void pingEnd(NewDistributeLog.PingLog log, Throwable throwable) {
        // Stamped unconditionally, even when the result ends up dropped below.
        log.endTime = System.currentTimeMillis();
        if (statisticsLogWrapper == null) {
            return;
        }
        String key = log.pingHost + log.pingPort;
        PingStatisticsLogAuxiliary logAuxiliary = statisticsLogWrapper.statisticLogCollections.get(key);
        if (logAuxiliary == null) {
            // Missing entry: the batch was sent after this ping began and no newer ping used this
            // host and port, so the outcome is discarded.
            return;
        }
        logAuxiliary.ip = log.pingDNSIp;
        if (log.nativePingIsSuccess || log.javaPingIsSuccess) {
            Agl.d("dc_gateway PingLogProcessor.pingEnd success " + NewDistributeLog.GATEWAY_TYPE_SDK);
            // 当有一个PING 成功后，处理为成功
            logAuxiliary.successCount++;
            // Socket successes count only Java ping successes, so socketProportion is their share
            // of all successes.
            if (log.javaPingIsSuccess) {
                logAuxiliary.successInSocketCount++;
            }
            logAuxiliary.successConsumedTime += log.endTime - log.startTime;
        } else {
            Agl.d("dc_gateway PingLogProcessor.pingEnd error " + NewDistributeLog.GATEWAY_TYPE_SDK);
            // All available messages are kept, and the set stores each distinct text once.
            if (throwable != null) {
                logAuxiliary.errorCollections.add(GatewayErrorMapperManager.formatErrorMessage(throwable));
            }
            if (!TextUtils.isEmpty(log.javaPingErrMsg)) {
                logAuxiliary.errorCollections.add(log.javaPingErrMsg);
            }
            if (!TextUtils.isEmpty(log.nativePingErrMsg)) {
                logAuxiliary.errorCollections.add(log.nativePingErrMsg);
            }
        }

    }

    public static void pingStart(NewDistributeLog.PingLog log) {
        Agl.d("dc_gateway PingLogProcessor.pingStart " + NewDistributeLog.GATEWAY_TYPE_SDK);
        if (startCheckFlag.compareAndSet(false, true)) {
            UIHandler.INSTANCE.scheduledWithFixDelay(checkStatisticsExpire, FIVE_MINUTES, TimeUnit.MILLISECONDS);
        }
        if (statisticsLogWrapper == null) {
            statisticsLogWrapper = new PingStatisticsLogWrapper(NewDistributeLog.GATEWAY_TYPE_SDK);
        }
        // Checked before counting, so no batch ever exceeds 100 pings.
        if (statisticsLogWrapper.counter >= 100) {
            sendStatLog();
        }
        // Host and port concatenated without a separator, e.g. "gw" and "443" give "gw443".
        String key = log.pingHost + log.pingPort;
        PingStatisticsLogAuxiliary logAuxiliary = statisticsLogWrapper.statisticLogCollections.get(key);
        if (logAuxiliary == null) {
            logAuxiliary = new PingStatisticsLogAuxiliary();
            logAuxiliary.host = log.pingHost;
            logAuxiliary.port = log.pingPort;
            statisticsLogWrapper.statisticLogCollections.put(key, logAuxiliary);
        }
        // Epoch milliseconds; pingEnd subtracts this from its own stamp to get the duration.
        log.startTime = System.currentTimeMillis();
        logAuxiliary.totalCount++;
        statisticsLogWrapper.counter++;
    }
}
