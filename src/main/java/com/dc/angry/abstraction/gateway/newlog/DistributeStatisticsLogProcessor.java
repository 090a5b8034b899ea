/*
 * Aggregates per-request gateway distribution results into a batch (a StatisticsWrapper) and emits
 * it as one "DistributeStatisticsLog" event. statisticsStart opens a request in the batch and
 * remembers its log object, statisticsEnd adds that request's outcome, and
 * setSuccessInfoMap/setFailInfoMap feed duration and size buckets into the batch's statistics log.
 * A batch is sent and replaced when it reaches 100 started requests, when the in-use host and port
 * differ from the batch's, or on a repeating five-minute task that the first statisticsStart
 * schedules. Batch state is guarded by the instance lock, which the timer task also takes.
 */
package com.dc.angry.abstraction.gateway.newlog;

import android.text.TextUtils;

import com.dc.angry.abstraction.gateway.bean.RouteWiringData;
import com.dc.angry.abstraction.gateway.bean.WiringInfo;
import com.dc.angry.abstraction.gateway.requester.IGatewayRequester;
import com.dc.angry.abstraction.gateway.util.AngrtLogUtilKt;
import com.dc.angry.api.gateway.IBaseGatewayService;
import com.dc.angry.utils.common.NetworkUtils;
import com.dc.angry.utils.common.UIHandler;
import com.dc.angry.utils.log.Agl;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用户处理 分发统计 日志
 * 当 数量达到100 或者 发送ip切换时， 进行日志统计
 */
class DistributeStatisticsLogProcessor {

    /**
     * 每5分钟对过期日志进行处理
     */
    private static final int FIVE_MINUTES = 5 * 60 * 1000;

    /**
     * Hash codes of requests started in the current batch and not yet ended. Its size at send time
     * is reported as the open-request count, and clearing it on send makes statisticsEnd ignore
     * requests that began in an earlier batch.
     */
    private final Set<Integer> statisticsIndicator = new HashSet<>();

    /**
     * Flipped by the first statisticsStart so the five-minute task is scheduled only once per
     * instance.
     */
    private final AtomicBoolean startCheckFlag = new AtomicBoolean(false);

    private String gatewayType;

    /**
     * Current batch; created lazily and replaced with a fresh one after every send.
     */
    private StatisticsWrapper statisticsWrapper;

    /**
     * 用于5分钟之内没有触发发送统计日志时，会执行该统计日志的操作
     */
    private final Runnable checkStatisticsExpire = () -> {
        // Inside a lambda, this is the enclosing processor, so this block shares the lock of the
        // synchronized methods.
        synchronized (this) {
            if (statisticsWrapper == null) {
                return;
            }
            // An empty batch is swapped for a new one, so no event with zero requests is sent.
            if (statisticsWrapper.totalCount == 0) {
                statisticsWrapper = new StatisticsWrapper(gatewayType);
                return;
            }
            sendStatLog();
        }
    };

    public DistributeStatisticsLogProcessor(String gatewayType) {
        this.gatewayType = gatewayType;
    }


    /**
     * 检查 网关连接信息是否发生改变，
     * 如果发生改变则进行发送日志操作
     *
     * @param requester requester
     * @return 是否发生改变
     */
    private boolean checkWiringChange(IGatewayRequester requester) {
        // Host and port are concatenated into one string and compared with the batch's saved
        // address. An empty saved address, as on a fresh batch, never counts as a change. On a
        // change the old batch is sent first, so shareWiringInfo then stores the new address on
        // the fresh batch. statisticsWrapper must already be non-null here.
        boolean isChanged = false;
        if (requester != null && requester.getInUseRouteWiringData() != null) {
            RouteWiringData wiringData = requester.getInUseRouteWiringData();
            String newWithPort = wiringData.getHost() + wiringData.getPort();
            if (!TextUtils.isEmpty(statisticsWrapper.addressWithPort)
                    && !statisticsWrapper.addressWithPort.equals(newWithPort)) {
                sendStatLog();
                isChanged = true;
            }
            // 保存网关连接统计日志
            shareWiringInfo(requester);
        }
        return isChanged;
    }


    /**
     * 组装为log 并且通过埋点发送
     */
    private synchronized void sendStatLog() {
        // Read before clearing: the number of requests still open when the batch closes is passed
        // into the packed log.
        int concurrentSize = statisticsIndicator.size();
        statisticsIndicator.clear();
        if (statisticsWrapper == null) {
            return;
        }
        if (statisticsWrapper.totalCount == 0) {
            // 发现没有日志需要处理时，直接销毁
            statisticsWrapper = new StatisticsWrapper(gatewayType);
            return;
        }
        AngrtLogUtilKt.angryLogEvent("DistributeStatisticsLog", statisticsWrapper.packetLog(concurrentSize));
        statisticsWrapper = new StatisticsWrapper(gatewayType);
    }


    private void shareWiringInfo(IGatewayRequester requester) {
        if (requester != null && requester.getInUseRouteWiringData() != null) {
            WiringInfo wiringInfo = new WiringInfo();
            RouteWiringData wiringData = requester.getInUseRouteWiringData();
            String newWithPort = wiringData.getHost() + wiringData.getPort();
            wiringInfo.setHost(wiringData.getHost());
            wiringInfo.setPort(wiringData.getPort());
            wiringInfo.setProtocolType(requester.protocol());
            statisticsWrapper.statisticsLog.wiringInfo = wiringInfo;
            statisticsWrapper.addressWithPort = newWithPort;
        }
    }

    public synchronized void setFailInfoMap(NewDistributeLog.DistributeLog distributeLog) {
        // Duration is endTime minus startTime in milliseconds; a failure passes length 0, which
        // the failure path never uses.
        statisticsWrapper.statisticsLog.setInfoMap(false, distributeLog.endTime - distributeLog.startTime, 0, NetworkUtils.getNetworkType().name());
    }

    public synchronized void setSuccessInfoMap(NewDistributeLog.DistributeLog distributeLog, IBaseGatewayService.GatewayRespondInfo gatewayRespondInfo) {
        // Body size is the byte count from String.getBytes() in the default charset; a null body
        // passes 0, which the length bucketing maps to -1.
        statisticsWrapper.statisticsLog.setInfoMap(true, distributeLog.endTime - distributeLog.startTime, gatewayRespondInfo.body != null ? gatewayRespondInfo.body.getBytes().length : 0, NetworkUtils.getNetworkType().name());
    }

    public synchronized void statisticsStart(NewDistributeLog.DistributeLog distributeLog, IGatewayRequester requester, boolean fromRetry) {
        Agl.d("dc_gateway DistributeStatisticsLogProcessor.statisticsStart start sdk ");
        // compareAndSet lets only the first call on this instance schedule the repeating task.
        if (startCheckFlag.compareAndSet(false, true)) {
            UIHandler.INSTANCE.scheduledWithFixDelay(checkStatisticsExpire, FIVE_MINUTES, TimeUnit.MILLISECONDS);
        }
        if (statisticsWrapper == null) {
            statisticsWrapper = new StatisticsWrapper(gatewayType);
        }
        // The send happens before this request is counted, so a batch holds at most 100 started
        // requests.
        if (statisticsWrapper.totalCount >= 100) {
            sendStatLog();
        }
        // 检查网关连接信息是否发生改变
        checkWiringChange(requester);
        // Registering the log lets statisticsEnd match it later; DistributeLog declares no
        // hashCode, so Object's identity hash is used.
        statisticsIndicator.add(distributeLog.hashCode());
        statisticsWrapper.totalCount++;
    }

    public synchronized void statisticsSuccessCountWithoutRetry() {
        if (statisticsWrapper == null) {
            statisticsWrapper = new StatisticsWrapper(gatewayType);
        }
        statisticsWrapper.successCountWithoutRetry++;
    }

    public synchronized void statisticsTotalCountWithoutRetry() {
        if (statisticsWrapper == null) {
            statisticsWrapper = new StatisticsWrapper(gatewayType);
        }
        statisticsWrapper.totalCountWithoutRetry++;
    }

    public synchronized void statisticsEnd(NewDistributeLog.DistributeLog distributeLog, IGatewayRequester requester, boolean success, boolean fromRetry) {
        if (statisticsWrapper == null) {
            return;
        }
        int key = distributeLog.hashCode();
        // An end whose start was cleared by a send is dropped, so its outcome never lands in a
        // batch that did not count its start.
        if (!statisticsIndicator.contains(key)) {
            return;
        }
        // 检查网关连接信息是否发生改变
        if (checkWiringChange(requester)) {
            // When the address changed, the old batch was just sent and this request's outcome is
            // not added to the new batch.
            return;
        }
        Agl.d("dc_gateway DistributeStatisticsLogProcessor.statisticsEnd end sdk %s: ", success);

        if (success) {
            statisticsWrapper.successCount++;
            statisticsWrapper.successTotalConsumedTime += distributeLog.endTime - distributeLog.startTime;
        } else {
            statisticsWrapper.failureTotalConsumedTime += distributeLog.endTime - distributeLog.startTime;
        }
        // 请求结束后移除
        statisticsIndicator.remove(key);
    }

}
