package com.dc.angry.sdk_client.client

import com.dc.angry.sdk_client.GatewayProtobuf

/**
 * The transport under an INClient: opens the socket, writes whole messages and hands every
 * message read to the registered receiver.
 */
interface IClientExecutor {

    fun connect(): IConnectFuture

    fun write(data: GatewayProtobuf.GatewayMessage)

    fun writeWithSync(data: GatewayProtobuf.GatewayMessage)

    fun release()

    fun monitorMissingPacket(monitor: IMissingPacketMonitor?)

    fun registerDataReceiver(receiver: IClientReceiver)
}
