/*
 * Supplies the gateway TCP transport by building an NClient configured from GatewayRouteConfig
 * timeouts, gateway keys and project handlers. It also gives pretty-printed debug logging of
 * request and response JSON. The base class receives the host, the port and the ping function.
 */
package com.dc.angry.gateway.transmitter

import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.compat.RemoteCompatUtil
import com.dc.angry.abstraction.gateway.manager.GatewayAuxiliaryFunction
import com.dc.angry.abstraction.gateway.manager.IConnectStateManager
import com.dc.angry.abstraction.gateway.ping.PingResult
import com.dc.angry.abstraction.gateway.transmitter.BaseTcpTransmitter
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.ITask
import com.dc.angry.gateway.manager.GatewayRouteConfig
import com.dc.angry.s_client.SClientExecutor
import com.dc.angry.sdk_client.GatewayProtobuf
import com.dc.angry.sdk_client.client.INClient
import com.dc.angry.sdk_client.client.NClient
import com.dc.angry.sdk_client.config.DataOperateConfig
import com.dc.angry.sdk_client.config.HeartbeatConfig
import com.dc.angry.utils.common.ConvertUtils
import com.dc.angry.utils.log.Agl

class TcpTransmitter(
    host: String,
    port: String,
    doPing: (Tuple2<String, String>) -> ITask<PingResult>,
    private val stayActive: () -> Unit
) : BaseTcpTransmitter(host, port, doPing), IConnectStateManager {

    override fun getNClient(): INClient {
        // Read and write timeouts both use requestTimeout. Compression is always off, and
        // encryption is CHAHCA20 when mustProtectNetwork is true, otherwise ENCRYPTION. The
        // heartbeat callback gets this transmitter, and a missing-packet monitor and an
        // unknown-error handler are attached.
        return NClient.Builder(host, ConvertUtils.s2i(port))
            .readTimeout(GatewayRouteConfig.mGateConfig.requestTimeout)
            .writeTimeout(GatewayRouteConfig.mGateConfig.requestTimeout)
            .connectTimeout(GatewayRouteConfig.mGateConfig.connectTimeout)
            .dataOperateConfig(
                DataOperateConfig(
                    GatewayProtobuf.CompressType.NONE_COMPRESS,
                    if (RemoteCompatUtil.mustProtectNetwork()) GatewayProtobuf.EncryptionType.CHAHCA20
                    else GatewayProtobuf.EncryptionType.ENCRYPTION
                )
            )
            .unknownErrorHandler(TcpUnknownErrorHandler())
            .appKey(GatewayAuxiliaryFunction.appKey)
            .gatewayKey(GatewayAuxiliaryFunction.getGatewayKey(false))
            .heartbeatConfig(HeartbeatConfig(false, heartbeatCallback = TcpHeartbeatCallback(this)))
            .withExecutor {
                    // A factory: the client calls it with a host and an int port to get a new
                    // SClientExecutor.
                    host: String, port: Int -> SClientExecutor(host, port)
            }.monitorMissingPacket(TcpMonitorMissingPacket())
            .build()

    }

    /**
     * The lambda form lets Agl build the indented JSON string only when it actually logs.
     */
    override fun requestLogcat(jo: JSONObject) {
        Agl.d { Tuple2("(sdk-checkRequest) %s", arrayOf(JSONObject.toJSONString(jo, true))) }
    }

    /**
     * Same lazy pretty-printed logging as requestLogcat, under a response tag.
     */
    override fun responseLogcat(jo: JSONObject) {
        Agl.d { Tuple2("(sdk-checkResponse) %s", arrayOf(JSONObject.toJSONString(jo, true))) }
    }


}
