/*
 * Adapts the base TCP transmitter to the SDK NClient and also serves as an IConnectStateManager.
 * getNClient configures a client from GatewayRouteManager timeouts and gateway keys, and routes
 * its error, heartbeat and missing-packet callbacks to three nested helpers. Heartbeat ticks from
 * the live client keep re-arming a one-shot timer that calls stayActive when it expires, while
 * ticks from any stale client shut the transmitter down. Request and response JSON is written to
 * the debug log.
 */
package com.dc.angry.gateway.transmitter

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.compat.RemoteCompatUtil
import com.dc.angry.abstraction.gateway.manager.GatewayAuxiliaryFunction
import com.dc.angry.abstraction.gateway.manager.IConnectStateManager
import com.dc.angry.abstraction.gateway.newlog.MissingPacketProcess
import com.dc.angry.abstraction.gateway.ping.PingResult
import com.dc.angry.abstraction.gateway.transmitter.BaseTcpTransmitter
import com.dc.angry.abstraction.gateway.util.SingleTimeTask
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.ITask
import com.dc.angry.gateway.manager.GatewayRouteManager
import com.dc.angry.s_client.SClientExecutor
import com.dc.angry.sdk_client.GatewayProtobuf
import com.dc.angry.sdk_client.callback.IHeartbeatTicker
import com.dc.angry.sdk_client.client.IMissingPacketMonitor
import com.dc.angry.sdk_client.callback.IUnknownErrorHandler
import com.dc.angry.sdk_client.client.INClient
import com.dc.angry.sdk_client.client.NClient
import com.dc.angry.sdk_client.config.DataOperateConfig
import com.dc.angry.sdk_client.config.HeartbeatConfig
import com.dc.angry.utils.common.ConvertUtils
import com.dc.angry.utils.log.Agl

class GatewayTcpTransmitter(
    host: String,
    port: String,
    doPing: (Tuple2<String, String>) -> ITask<PingResult>,
    private val stayActive: () -> Unit
) : BaseTcpTransmitter(host, port, doPing), IConnectStateManager {

    /**
     * Builds a new client on each call; read and write timeouts both take the request timeout,
     * widened to Long.
     */
    override fun getNClient(): INClient {
        // Payloads are never compressed; CHAHCA20 is chosen when
        // RemoteCompatUtil.mustProtectNetwork() is true, otherwise ENCRYPTION.
        return NClient.Builder(host, ConvertUtils.s2i(port))
            .readTimeout(GatewayRouteManager.instance.requestTimeout.toLong())
            .writeTimeout(GatewayRouteManager.instance.requestTimeout.toLong())
            .connectTimeout(GatewayRouteManager.instance.connectTimeout.toLong())
            .dataOperateConfig(
                DataOperateConfig(
                    GatewayProtobuf.CompressType.NONE_COMPRESS,
                    if (RemoteCompatUtil.mustProtectNetwork()) GatewayProtobuf.EncryptionType.CHAHCA20 else GatewayProtobuf.EncryptionType.ENCRYPTION
                )
            )
            .unknownErrorHandler(UnknownErrorLogger())
            .appKey(GatewayAuxiliaryFunction.getAppKey())
            .gatewayKey(GatewayAuxiliaryFunction.getGatewayKey(false))
            .heartbeatConfig(
                HeartbeatConfig(
                    enableHeartbeat = false,
                    heartbeatTicker = HeartbeatTicker(),
                )
            )
            .withExecutor { executorHost: String, executorPort: Int -> SClientExecutor(executorHost, executorPort) }
            .monitorMissingPacket(MissingPacketLogger())
            .build()
    }

    /**
     * Pretty-prints the JSON under a fixed tag inside the lambda handed to Agl.d; responseLogcat
     * does the same with its own tag.
     */
    override fun requestLogcat(jo: JSONObject) {
        Agl.d { Tuple2("(sdk-checkRequest) %s", arrayOf(JSONObject.toJSONString(jo, true))) }
    }

    override fun responseLogcat(jo: JSONObject) {
        Agl.d { Tuple2("(sdk-checkResponse) %s", arrayOf(JSONObject.toJSONString(jo, true))) }
    }

    private class UnknownErrorLogger : IUnknownErrorHandler {

        override fun error(client: INClient, e: Throwable) {
            AKLogger.error("gateway unknown error, client id: ${client.hashCode()}, stack: ${Log.getStackTraceString(e)}")
        }
    }

    /**
     * Declared inner because it reads mNClient, isConnectionShutdown, host and port and assigns
     * heartbeatRelease on the outer transmitter.
     */
    private inner class HeartbeatTicker : IHeartbeatTicker {

        /**
         * Null until the first valid tick; kept so that the next tick can stop it.
         */
        private var timeoutTask: SingleTimeTask? = null

        // Each tick of the current client restarts a 10 s timeout; a tick from any other client shuts this transmitter down.
        override fun tick(client: INClient) {
            if (!isConnectionShutdown && mNClient == client) {
                Agl.lm("--SDK  网络--连接--心跳包--client--%d--transmitter--%d--host--%s--port--%s--", client.hashCode(), this.hashCode(), host, port)
                // Stopping first leaves at most one timer pending, so stayActive runs only after
                // 10000 ms with no valid tick: ticks at 0 s and 4 s move the deadline to 14 s.
                timeoutTask?.stop()
                timeoutTask = SingleTimeTask({
                    Agl.d("--网络--连接--心跳包--超时--保活策略开始--")
                    stayActive()
                }, 10000L)
                // Reassigned on each tick; the lambda reads timeoutTask when it is invoked, so it
                // stops whichever timer is current at that moment.
                heartbeatRelease = {
                    timeoutTask?.stop()
                }
            } else {
                Agl.lm("--SDK  清理--游离--client--%d--transmitter--%d--", client.hashCode(), this.hashCode())
                shutdown()
            }
        }
    }

    private class MissingPacketLogger : IMissingPacketMonitor {
        override fun missed(type: Int, message: String) {
            MissingPacketProcess.logPacketMissed(type, message, "sdk")
        }
    }
}
