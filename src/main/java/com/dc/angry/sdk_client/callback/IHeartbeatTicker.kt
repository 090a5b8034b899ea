package com.dc.angry.sdk_client.callback

import com.dc.angry.sdk_client.client.INClient

/**
 * Ticks on each heartbeat the gateway sends back to the client.
 */
fun interface IHeartbeatTicker {

    fun tick(client: INClient)
}
