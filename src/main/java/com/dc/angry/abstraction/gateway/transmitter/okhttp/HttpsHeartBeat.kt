/*
 * Probes a gateway host with HEAD requests to its healthcheck path and, after repeated failures,
 * sends a healthcheck request through the gateway service. start wraps the probe in a TimeTask and
 * keeps that task's stop function as releaseAction, which interrupt invokes. An AtomicInteger
 * shared by runs of the block counts consecutive failures.
 */
package com.dc.angry.abstraction.gateway.transmitter.okhttp

import com.dc.angry.abstraction.gateway.util.TimeTask
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.api.service.external.IGatewayService
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.common.NetworkUtils
import com.dc.angry.utils.log.Agl
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpsHeartBeat(private val gatewayServiceGetter: () -> IGatewayService,
                     private val hostAndPort: Pair<String, String>) {

    private var isStart = false
    private var releaseAction: (() -> Unit)? = null
    private val healthCheck = "healthcheck"
    private val failNumber = 3;

    private val client = OkHttpClient()
            .newBuilder()
            .build()

    private val request = Request
            .Builder()
            .url("https://${hostAndPort.first}:${hostAndPort.second}/${healthCheck}")
            .method("HEAD", null)
            .build()


    /**
     * 中断心跳
     */
    fun interrupt() {
        isStart = false
        releaseAction?.invoke()
    }

    /**
     * 开始心跳
     */
    fun start() {
        //防止多个相同的html长连接
        if (isStart) {
            return
        }
        isStart = true
        //释放当前心跳, 准备新的心跳
        releaseAction?.invoke()
        val count = AtomicInteger(0)
        releaseAction = TimeTask {
            try {
                //走200, 则标记一下success
                client.newCall(request).execute().use { it.apply {
                    Agl.lm("--sdk https--心跳--host--${hostAndPort.first}--port--${hostAndPort.second}--${code}--${isSuccessful}")
                    // Any status other than 200, even another 2xx code, counts as a failure, and
                    // only a 200 resets the streak.
                    if (code != 200) {
                        count.addAndGet(1)
                    } else {
                        count.set(0)
                    }
                } }
            } catch (e: IOException) {
                count.addAndGet(1)
            }
            // With failNumber 3, a run such as 503, timeout, 503 in a row reaches here, and a 200
            // between them would restart the count.
            if (count.get() >= failNumber) {
                // Without network the heartbeat just stops, and the gateway is not called.
                if (!NetworkUtils.isConnected()) {
                    Agl.lm("用户网络不可用, 不做保活连接")
                    interrupt()
                    return@TimeTask
                }
                // Stopped before distribute, so the probe stops firing once the healthcheck is
                // handed to the gateway service.
                interrupt()
                gatewayServiceGetter().distribute(IBaseGatewayService.GatewayRequestInfo().apply {
                    servicePath = healthCheck
                }).await(Tasker.StubAwait())
            }
        }::stop
    }
}
