/*
 * Builds the game TCP client that BaseTcpTransmitter drives. getNClient configures an NClient with
 * GameRouteConfig timeouts, the gateway app and gateway keys and a data config, and wires
 * heartbeat, push, missing-packet and unknown-error handlers plus an SClientExecutor factory.
 * Request and response logs go through Agl.d with fixed game-prefixed tags.
 */
package com.dc.angry.game_gateway.transmitter

import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.compat.RemoteCompatUtil
import com.dc.angry.abstraction.gateway.manager.GatewayAuxiliaryFunction
import com.dc.angry.abstraction.gateway.ping.PingResult
import com.dc.angry.abstraction.gateway.transmitter.BaseTcpTransmitter
import com.dc.angry.api.bean.gateway.PushMessage
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.ITask
import com.dc.angry.game_gateway.manager.GameRouteConfig
import com.dc.angry.s_client.SClientExecutor
import com.dc.angry.sdk_client.GatewayProtobuf
import com.dc.angry.sdk_client.adapter.Message
import com.dc.angry.sdk_client.callback.IHeartbeatTicker
import com.dc.angry.sdk_client.callback.INPushHandler
import com.dc.angry.sdk_client.client.IClientExecutor
import com.dc.angry.sdk_client.client.INClient
import com.dc.angry.sdk_client.client.NClient
import com.dc.angry.sdk_client.config.DataOperateConfig
import com.dc.angry.sdk_client.config.HeartbeatConfig
import com.dc.angry.utils.common.ConvertUtils
import com.dc.angry.utils.log.Agl

internal class GameTcpTransmitter constructor(
    host: String,
    port: String,
    doPing: (Tuple2<String, String>) -> ITask<PingResult>
) : BaseTcpTransmitter(host, port, doPing) {

    /**
     * Builds a new client on each call. The port string is converted with ConvertUtils.s2i and
     * requestTimeout sets both read and write timeouts. Body compression is always off, and
     * encryption is CHAHCA20 when mustProtectNetwork() is true, else ENCRYPTION. Push messages are
     * forwarded with their header and body to the push service.
     */
    override fun getNClient(): INClient {
        return NClient
            .Builder(host, ConvertUtils.s2i(port))
            .readTimeout(GameRouteConfig.mGateConfig.requestTimeout)
            .writeTimeout(GameRouteConfig.mGateConfig.requestTimeout)
            .connectTimeout(GameRouteConfig.mGateConfig.connectTimeout)
            .dataOperateConfig(
                DataOperateConfig(
                    GatewayProtobuf.CompressType.NONE_COMPRESS, //Data body compression configuration
                    if (RemoteCompatUtil.mustProtectNetwork()
                    ) GatewayProtobuf.EncryptionType.CHAHCA20 else GatewayProtobuf.EncryptionType.ENCRYPTION //Data body encryption configuration
                )
            )
            .unknownErrorHandler(UnknownErrorHandler())
            .appKey(GatewayAuxiliaryFunction.getAppKey())
            .gatewayKey(GatewayAuxiliaryFunction.getGatewayKey(true))
            //心跳包配置
            .heartbeatConfig(
                HeartbeatConfig(
                    heartbeatTicker = IHeartbeatTicker { client: INClient ->
                        if (isConnectionShutdown || mNClient != client) {
                            // A tick from a client that is no longer mNClient, or after the
                            // connection was shut down, means a stale connection; it is logged
                            // with both hash codes and shut down.
                            Agl.i("--GAME  清理--游离--client--%d--transmitter--%d--", client.hashCode(), hashCode())
                            shutdown()//Heartbeat packet failure, disconnect
                        } else {
                            // A tick for the current client is only logged.
                            Agl.i("--GAME  网络--连接--心跳包--client--%d--transmitter--%d--host--%s--port--%s--", client.hashCode(), hashCode(), host, port)
                        }
                    }))
            .pushHandler(INPushHandler { message: Message ->
                getPushInnerService()?.handlePushRespond(PushMessage(message.header, message.body))
            })
            .monitorMissingPacket(MissingPacketMonitor())
            .withExecutor { host: String, port: Int -> createClientExecutor(host, port) }
            .build()
    }

    companion object {
        /**
         * Factory handed to withExecutor; the builder passes the host and the integer port.
         */
        fun createClientExecutor(host: String, port: Int): IClientExecutor {
            return SClientExecutor(host, port)
        }

        /**
         * The tags are fixed to game-checkResponse and game-checkRequest and do not depend on the
         * protocol type.
         */
        fun buildLogcatResponse(jo: JSONObject?): Tuple2<String, Array<Any>> {
            return Tuple2(
                "(" + "game-" + "checkResponse" + ") %s",
                arrayOf<Any>(JSONObject.toJSONString(jo, true))
            )
        }

        fun buildLogcatRequest(jo: JSONObject?): Tuple2<String, Array<Any>> {
            return Tuple2(
                "(" + "game-" + "checkRequest" + ") %s",
                arrayOf<Any>(JSONObject.toJSONString(jo, true))
            )
        }

    }

    /**
     * Both logcat overrides pass the builders below to Agl.d, so the tuple is built inside the
     * lambda given to it.
     */
    override fun requestLogcat(jo: JSONObject) {
        Agl.d { buildLogcatRequest(jo) }
    }

    override fun responseLogcat(jo: JSONObject) {
        Agl.d { buildLogcatResponse(jo) }
    }

}
