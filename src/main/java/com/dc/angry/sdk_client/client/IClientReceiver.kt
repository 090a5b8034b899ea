/*
 * Registered through IClientExecutor.registerDataReceiver; it takes read GatewayMessages, connect
 * failures as NConnectException, and data errors.
 */
package com.dc.angry.sdk_client.client

import com.dc.angry.sdk_client.GatewayProtobuf
import com.dc.angry.sdk_client.NConnectException

interface IClientReceiver {

    fun received(gatewayMessage: GatewayProtobuf.GatewayMessage)

    fun connectError(e: NConnectException)

    fun dataError(throwable: Throwable)
}
