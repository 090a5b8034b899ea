/*
 * Keeps a periodic HTTPS liveness probe running against one host and port. On each tick of a
 * TimeTask it sends a HEAD request to /healthcheck and counts consecutive failures. Any non-200
 * code or IOException adds one, and a 200 resets the count to zero. When the count reaches the
 * limit, the probe stops itself. If the device still has network, it then asks the gateway service
 * from the getter to distribute a healthcheck request. start() and interrupt() share the isStart
 * flag and the releaseAction that stops the current timer.
 */
package com.dc.angry.abstraction.gateway.requester.ok_http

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

class HttpsHeartBeat(
    private val gatewayServiceGetter: () -> IGatewayService,
    private val hostAndPort: Pair<String, String>
) {


    private var isStart = false
    private var releaseAction: (() -> Unit)? = null

    private val healthCheck = "healthcheck"

    /**
     * Number of consecutive failed ticks that ends the probe. For example, failures on three ticks
     * in a row trigger it, but a 200 on any of those ticks starts the count again.
     */
    private val failNumber = 3

    private val client: OkHttpClient = OkHttpClient().newBuilder().build()
    private val request: Request = Request.Builder().url("https://${hostAndPort.first}:${hostAndPort.second}/healthcheck").method("HEAD", null).build()

    fun start() {
        if (isStart) return
        isStart = true
        releaseAction?.invoke()
        // Each start() makes a fresh counter, so a new run never inherits failures from an earlier
        // one.
        val integer = AtomicInteger(0)
        val timeTask = TimeTask {
            try {
                client.newCall(request).execute().use { response ->
                    Agl.lm("--sdk https--心跳--host--${hostAndPort.first}--port--${hostAndPort.second}--${response.code}--${response.isSuccessful}")
                    if (response.code != 200) {
                        integer.addAndGet(1)
                    } else {
                        integer.set(0)
                    }
                }
            } catch (e: IOException) {
                integer.addAndGet(1)
            }

            if (integer.get() >= failNumber) {

                if (!NetworkUtils.isConnected()){
                    Agl.lm("用户网络不可用, 不做保活连接")
                    interrupt()
                    return@TimeTask
                }

                // Too many failed heartbeats: stop and let the gateway reconnect via a health check request
                interrupt()
                gatewayServiceGetter().distribute(IBaseGatewayService.GatewayRequestInfo().apply {
                    servicePath = healthCheck
                }).await(Tasker.StubAwait())
            }
        }

        // Stored only after the timer exists. interrupt() and the next start() call it to stop
        // this timer.
        releaseAction = { timeTask.stop() }

    }

    fun interrupt() {
        isStart = false
        releaseAction?.invoke()
    }


}
