/*
 * Carries heartbeat settings: enabled by default, an interval of 5 * 1000, no ticker, and a
 * prebuilt GatewayMessage flagged isHeartbeat as the payload.
 */
package com.dc.angry.sdk_client.config

import com.dc.angry.sdk_client.GatewayProtobuf
import com.dc.angry.sdk_client.callback.IHeartbeatTicker

class HeartbeatConfig(
    var enableHeartbeat: Boolean = true,
    var heartbeatInterval: Long = 5 * 1000L,
    var heartbeatTicker: IHeartbeatTicker? = null,
    val heartbeatData: GatewayProtobuf.GatewayMessage = GatewayProtobuf.GatewayMessage
        .newBuilder()
        .setIsHeartbeat(true)
        .build()
)
