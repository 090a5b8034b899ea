/*
 * Watches two gateway channels with timers on a main-looper Handler: an HTTPS HEAD probe to the
 * current route's healthcheck path, and a keep-alive over the push channel. Each probe result arms
 * the next timer. A passed HTTPS probe re-arms MSG_HTTPS_HEARTBEAT after 10 s, and a failed one
 * arms MSG_HTTPS_HEARTBEAT_RETRY after 5 s. failCount decides when the HTTPS requester is fetched
 * again through refreshRequester. Probe results are also written to isConnectState of the https
 * entry in GameGatewayServiceImpl.mRequesterMap. RequesterAwaitCallback receives refreshRequester
 * results, and init must run before getInstance.
 */
package com.dc.angry.game_gateway

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import com.dc.angry.abstraction.gateway.newlog.GetRequestStatisticsProcessor
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.api.service.internal.IGameGatewayInnerService
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.api.IDisposable
import com.dc.angry.utils.log.Agl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

class GatewayHealthChecker private constructor(private val gatewayService: IGameGatewayInnerService) {
    private val httpClient: OkHttpClient = OkHttpClient().newBuilder().build()

    /**
     * Route of the last heartbeat, which the handler reuses on each timer. scheduleHttpsReselect
     * blanks host and port, and sendHttpsHeartbeat returns without work on a blank value.
     */
    private var host: String = ""
    private var port: String = ""
    private var regionName: String = ""

    /**
     * Round-trip time in milliseconds of the latest passed check, set to 0 on failure. The field
     * is volatile because OkHttp delivers callbacks on its own threads.
     */
    @Volatile
    private var httpsRttMillis = 0L

    @Volatile
    private var pushRttMillis = 0L

    /**
     * HTTPS heartbeat failures since the last resetHttpsRequester. A passed heartbeat does not
     * lower it.
     */
    private val failCount = AtomicInteger()

    internal var statisticsProcessor: GetRequestStatisticsProcessor? = null

    companion object {
        /**
         * Message codes for handleMessage. Senders clear pending messages of a code before arming
         * it again.
         */
        const val MSG_RETRY_HTTPS_REQUESTER = 0x102
        const val MSG_HTTPS_HEARTBEAT = 0x103
        const val MSG_HTTPS_HEARTBEAT_RETRY = 0x104
        const val MSG_PUSH_KEEP_ALIVE = 0x106
        const val MSG_DCDN_REFRESH = 0x107

        const val HEALTHCHECK_PATH = "healthcheck"

        @Volatile
        private var instance: GatewayHealthChecker? = null

        /**
         * Keeps the first service given and ignores later calls.
         */
        fun init(gatewayService: IGameGatewayInnerService) {
            if (instance == null) {
                instance = GatewayHealthChecker(gatewayService)
            }
        }

        fun getInstance(): GatewayHealthChecker {
            return instance ?: throw IllegalStateException("GameCheckNetwork not init... ")
        }
    }

    /**
     * Drops any pending keep-alive timer, then probes the push channel. On success it records the
     * round trip and schedules the next probe in 5 s, so probing repeats only while it succeeds.
     * On error the gateway is told the push channel dropped, and no further probe is scheduled.
     */
    fun checkPushConnection() {
        val info = IBaseGatewayService.GatewayRequestInfo()
        info.servicePath = HEALTHCHECK_PATH
        handler.removeMessages(MSG_PUSH_KEEP_ALIVE)
        val startRequestTime = SystemClock.elapsedRealtime()
        gatewayService
            .pushKeepLive(info)
            .await(object : IAwait<IBaseGatewayService.GatewayRespondInfo> {
                override fun onSuccess(tr: IBaseGatewayService.GatewayRespondInfo) {
                    pushRttMillis = SystemClock.elapsedRealtime() - startRequestTime
                    Agl.d("--game --PushLog 推送健康检查正常 push request time : $pushRttMillis")
                    handler.sendEmptyMessageDelayed(MSG_PUSH_KEEP_ALIVE, 5_000)
                }

                override fun onError(e: Throwable) {
                    Agl.i("--GAME --PushLog 推送健康检查异常")
                    gatewayService.pushDisconnected(e)
                    pushRttMillis = 0
                }

                override fun onSubscribe(disposable: IDisposable) {
                }

            })
    }

    /**
     * removeCallbacksAndMessages(null) also drops the runnable posted by scheduleHttpsReselect,
     * which removeMessages cannot reach.
     */
    fun cancelAll() {
        handler.removeCallbacksAndMessages(null)
    }

    fun cancelPushCheck() {
        handler.removeMessages(MSG_PUSH_KEEP_ALIVE)
    }

    /**
     * Replaces any pending DCDN refresh with one 497 s from now.
     */
    fun scheduleDcdnRefresh() {
        handler.removeMessages(MSG_DCDN_REFRESH)
        handler.sendEmptyMessageDelayed(MSG_DCDN_REFRESH, 497000L)
    }

    /**
     * Stops the HTTPS heartbeat, retry and DCDN timers and clears the route, then runs
     * restartRouteSelection after 60 s.
     */
    fun scheduleHttpsReselect() {
        Agl.d("--game 60秒后重新选择https线路")
        host = ""
        port = ""
        handler.removeMessages(MSG_RETRY_HTTPS_REQUESTER)
        handler.removeMessages(MSG_DCDN_REFRESH)
        handler.removeMessages(MSG_HTTPS_HEARTBEAT)
        handler.removeMessages(MSG_HTTPS_HEARTBEAT_RETRY)
        handler.postDelayed({ restartRouteSelection() }, 60000L)
    }

    /**
     * If the HTTPS requester in the map still reports connected, only the heartbeat is re-armed,
     * for 15 s. Otherwise a new HTTPS requester is fetched. The DCDN requester is refreshed in
     * both cases.
     */
    private fun restartRouteSelection() {
        Agl.d("--game https dndn 重新选路开始")
        val mHttpsRequester = GameGatewayServiceImpl.mRequesterMap["https_requester_type"]
        if (mHttpsRequester != null && mHttpsRequester.isConnectState) {
            handler.removeMessages(MSG_HTTPS_HEARTBEAT)
            handler.sendEmptyMessageDelayed(MSG_HTTPS_HEARTBEAT, 15000L)
        } else {
            refreshRequester("https_requester_type")
        }
        refreshRequester("dcdn_requester_type")
    }

    /**
     * Marks the HTTPS requester disconnected and zeroes failCount before fetching, so the failure
     * count starts fresh for the new requester.
     */
    fun resetHttpsRequester() {
        Agl.i("--game https 重新获取请求器 start")
        val mHttpsRequester = GameGatewayServiceImpl.mRequesterMap["https_requester_type"]
        if (mHttpsRequester != null) {
            mHttpsRequester.isConnectState = false
        }
        failCount.set(0)
        refreshRequester("https_requester_type")
    }

    /**
     * Sends a keep-alive through the given requester type. RequesterAwaitCallback gets the result
     * and re-arms a retry on failure.
     */
    fun refreshRequester(requestType: String) {
        var info = IBaseGatewayService.GatewayRequestInfo()
        info.servicePath = HEALTHCHECK_PATH
        gatewayService
            .distributeKeepAlive(info, requestType)
            .await(
                RequesterAwaitCallback(requestType, this)
            )
    }

    /**
     * The route is stored before the region check, so retry timers probe the same values. If the
     * region differs from the gateway's current region, the probe is replaced by
     * scheduleHttpsReselect. Example: a call for region A after the gateway moved to region B
     * clears the route and reselects in 60 s.
     */
    fun sendHttpsHeartbeat(host: String, port: String, regionName: String) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(port)) {
            return
        }
        this.host = host
        this.port = port
        this.regionName = regionName
        if (TextUtils.isEmpty(host) || gatewayService.currentRegion.regionName != regionName) {
            scheduleHttpsReselect()
            return
        }
        // A HEAD request returns no body, so only the status and headers are judged.
        val request = Request.Builder()
            .url("https://$host:$port/healthcheck")
            .method("HEAD", null)
            .build()

        val startRequestTime = SystemClock.elapsedRealtime()
        httpClient.newCall(request).enqueue(object : Callback {
            // Network failure: counts it, zeroes the RTT, marks the requester disconnected, and
            // retries in 5 s.
            override fun onFailure(call: Call, e: IOException) {
                handler.removeMessages(MSG_HTTPS_HEARTBEAT_RETRY)
                failCount.addAndGet(1)
                Agl.d("--game https 心跳请求失败" + failCount.get() + "次")
                httpsRttMillis = 0
                GameGatewayServiceImpl.mRequesterMap["https_requester_type"]?.apply {
                    isConnectState = false
                }
                handler.sendEmptyMessageDelayed(MSG_HTTPS_HEARTBEAT_RETRY, 5000)
            }

            override fun onResponse(call: Call, response: Response) {
                // A status outside 200–299 is handled the same way as a network failure.
                if (!response.isSuccessful) {
                    response.close()
                    handler.removeMessages(MSG_HTTPS_HEARTBEAT_RETRY)
                    failCount.addAndGet(1)
                    Agl.d("--game https 心跳请求失败" + failCount.get() + "次")
                    httpsRttMillis = 0
                    GameGatewayServiceImpl.mRequesterMap["https_requester_type"]?.apply {
                        isConnectState = false
                    }
                    handler.sendEmptyMessageDelayed(MSG_HTTPS_HEARTBEAT_RETRY, 5000)
                    return
                }

                // The gateway marks its own answers with a Gw-Code header
                var isVerification = false
                // response.header matches names regardless of case.
                if (!TextUtils.isEmpty(response.header("Gw-Code"))) {
                    isVerification = true
                }
                if (!TextUtils.isEmpty(response.header("gw-code"))) {
                    isVerification = true
                }
                // A 2xx answer without the header is counted as a failure.
                if (!isVerification) {
                    response.close()
                    GameGatewayServiceImpl.mRequesterMap["https_requester_type"]?.apply {
                        isConnectState = false
                    }
                    handler.removeMessages(MSG_HTTPS_HEARTBEAT_RETRY)
                    failCount.addAndGet(1)
                    Agl.d("--game https 心跳请求失败" + failCount.get() + "次")
                    httpsRttMillis = 0
                    handler.sendEmptyMessageDelayed(MSG_HTTPS_HEARTBEAT_RETRY, 5000)
                    return
                }
                // This is the only place the heartbeat marks the requester connected.
                GameGatewayServiceImpl.mRequesterMap["https_requester_type"]?.apply {
                    isConnectState = true
                }
                httpsRttMillis = SystemClock.elapsedRealtime() - startRequestTime
                Agl.d("--game https" + "--心跳--" + "host--$host--port--$port--" + response.code + "--" + response.isSuccessful + "--" + httpsRttMillis)
                response.body?.close()
                handler.removeMessages(MSG_HTTPS_HEARTBEAT)
                handler.sendEmptyMessageDelayed(MSG_HTTPS_HEARTBEAT, 10000L)
            }
        })
    }

    /**
     * Bound to the main looper, so all timer work below runs on the main thread. Each branch first
     * removes its own code, which drops any duplicate still queued.
     */
    internal val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_RETRY_HTTPS_REQUESTER -> {
                    Agl.i("--game https 重新获取请求器 start")
                    removeMessages(MSG_RETRY_HTTPS_REQUESTER)
                    refreshRequester("https_requester_type")
                }
                MSG_HTTPS_HEARTBEAT -> {
                    removeMessages(MSG_HTTPS_HEARTBEAT)
                    sendHttpsHeartbeat(host, port, regionName)
                }
                MSG_HTTPS_HEARTBEAT_RETRY -> {
                    removeMessages(MSG_HTTPS_HEARTBEAT_RETRY)
                    // After two failed heartbeats the https requester is fetched again
                    if (failCount.get() >= 2) {
                        resetHttpsRequester()
                    } else {
                        sendHttpsHeartbeat(host, port, regionName)
                    }
                }
                MSG_PUSH_KEEP_ALIVE -> {
                    removeMessages(MSG_PUSH_KEEP_ALIVE)
                    checkPushConnection()
                }
                MSG_DCDN_REFRESH -> {
                    removeMessages(MSG_DCDN_REFRESH)
                    refreshRequester("dcdn_requester_type")
                }
            }
        }
    }

}
