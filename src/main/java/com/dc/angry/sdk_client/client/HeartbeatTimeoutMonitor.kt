/*
 * Schedules a check that reports a connect error to the receiver when no reset has arrived
 * recently. reset refreshes the timestamp and kill stops the check. start cancels any earlier
 * check and restarts the record, so it can be called again after kill.
 */
package com.dc.angry.sdk_client.client

import com.dc.angry.sdk_client.NConnectException
import com.dc.angry.sdk_client.utils.NThreadManager
import java.util.concurrent.ScheduledFuture

/**
 * 心跳检测
 * 延时检查收到最后一次心跳的记录时间与当前时间，
 * 如果差值超过四倍检测间隔则通知给receiver。
 */
class HeartbeatTimeoutMonitor(
    private val receiver: IClientReceiver,
    private val heartbeatInterval: Long
) : IHeartbeatTimeoutMonitor {
    private var timeoutFuture: ScheduledFuture<*>? = null
    private var heartbeatRecord = System.currentTimeMillis()
    private var flag = 0

    @Synchronized
    override fun start() {
        cancel(true)
        heartbeatRecord = System.currentTimeMillis()
        flag = 0
        timeoutFuture = NThreadManager.postSchedule(Runnable {
            when(flag) {
                0 -> {
                    // For example, with an interval of 5000 ms the error fires only when more than
                    // 20000 ms have passed since start or the last reset.
                    if(System.currentTimeMillis() - heartbeatRecord > heartbeatInterval*4) {
                        receiver.connectError(NConnectException.remoteConnectBreak("heartbeat timeout!"))
                    }
                }
                else -> cancel(true)
            }
        }, heartbeatInterval, false)
    }

    @Synchronized
    override fun reset() {
        heartbeatRecord = System.currentTimeMillis()
    }

    @Synchronized
    override fun kill() {
        // Setting the flag to 1 makes a pending run skip the timeout check even if the cancel
        // below does not stop it.
        flag = 1
        cancel(false)
    }

    private fun cancel(interrupt: Boolean) {
        timeoutFuture?.cancel(interrupt)
        timeoutFuture = null
    }

}
