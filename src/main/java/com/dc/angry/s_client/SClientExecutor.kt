/*
 * Implements the client executor over a DcTcpClient. connect() builds and connects a client on a
 * ThreadExecTool task and returns an SConnectFuture at once. The status bridge or the catch block
 * later completes that future. Outgoing GatewayMessages are sent as their byte form, and incoming
 * byte arrays are parsed back into GatewayMessages and passed to the registered receiver.
 * release() sets a flag that the connect task checks before storing and after connecting the
 * client, then clears the client, receiver and monitor.
 */
package com.dc.angry.s_client

import com.dc.angry.sdk_client.GatewayProtobuf
import com.dc.angry.sdk_client.client.IClientExecutor
import com.dc.angry.sdk_client.client.IClientReceiver
import com.dc.angry.sdk_client.client.IConnectFuture
import com.dc.angry.sdk_client.client.IMissingPacketMonitor
import com.lanridor.socketclient.DcTcpClient
import com.lanridor.socketclient.helper.ClientReceivingEvent
import com.lanridor.socketclient.helper.ClientStatusEvent
import com.lanridor.socketclient.util.ThreadExecTool
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean

class SClientExecutor(private val host: String, private val port: Int) : IClientExecutor {

    private var mTcpClient: DcTcpClient? = null

    private var missingPacketMonitor: IMissingPacketMonitor? = null

    private var receive: IClientReceiver? = null

    @Volatile
    private var isReleased = AtomicBoolean(false)


    override fun connect(): IConnectFuture {

        // Any client from an earlier connect() is asked to disconnect before a new one is built.
        mTcpClient?.disconnect()

        val connectFuture = SConnectFuture()
        ThreadExecTool.getInstance().exec(object : Runnable {
            override fun run() {
                try {

                    // Name resolution runs inside the task, so it does not block the caller; an
                    // unknown host throws and fails the future through the catch block.
                    val ip: String = InetAddress.getByName(host).hostAddress

                    // Frames use a 4-byte length prefix, and 6_000 is passed as the connect
                    // timeout.
                    val client = DcTcpClient.DcClientBuilder(ip, port.toString())
                        .setConnectTimeout(6_000)
                        .setBytesThatIndicateDataLength(4)
                        .setMagicNumber(byteArrayOf(-0x2e))
                        .build()

                    // If release() ran while the host was being resolved, the new client is never
                    // stored or connected, and the future fails with "Released".
                    if (isReleased.get()) {
                        connectFuture.disconnected(Throwable("Released"))
                        return
                    }

                    mTcpClient = client

                    // The monitor is read at this moment, so a monitor set later through
                    // monitorMissingPacket is not passed to this client.
                    client.connect(stateChangeBridge(connectFuture), missingPacketMonitor, receiveBridge)

                    // This covers a release() that lands after the first check but before
                    // mTcpClient was assigned, when release() had no client to disconnect.
                    if (isReleased.get()) {
                        client.disconnect()
                    }


                } catch (e: Exception) {

                    connectFuture.disconnected(e)
                }
            }
        })

        return connectFuture
    }

    /**
     * When no client is stored, before connect or after release, the message is dropped.
     */
    override fun write(data: GatewayProtobuf.GatewayMessage) {
        mTcpClient?.send(data.toByteArray())
    }

    /**
     * This takes the same path as write, with no extra synchronisation.
     */
    override fun writeWithSync(data: GatewayProtobuf.GatewayMessage) {
        write(data)
    }

    override fun release() {

        // The flag is set first so that a connect task still in progress sees it at one of its two
        // checks.
        isReleased.set(true)

        mTcpClient?.disconnect()

        mTcpClient = null

        receive = null

        missingPacketMonitor = null
    }

    override fun monitorMissingPacket(monitor: IMissingPacketMonitor?) {

        missingPacketMonitor = monitor
    }

    override fun registerDataReceiver(receiver: IClientReceiver) {
        receive = receiver
    }

    /**
     * Maps library status callbacks onto one future. Progress callbacks are ignored, and any
     * disconnect fails the future with "Channel Inactive".
     */
    private fun stateChangeBridge(future: SConnectFuture): ClientStatusEvent {
        return object : ClientStatusEvent {
            override fun transforming() {}
            override fun connected(connectorNc: Any?, remoteHostNameNc: Any?, port: Int) {
                future.connected()
            }

            override fun disconnected() {
                future.disconnected(Throwable("Channel Inactive"))
            }

            override fun transform(progress: Long, total: Long, percentage: Float) {}
        }
    }

    /**
     * Null or empty payloads are skipped, and parse or receiver exceptions are swallowed. The
     * receiver is read on each delivery, so after release() messages are dropped.
     */
    private val receiveBridge =
        ClientReceivingEvent { data ->
            if (data != null && data.isNotEmpty()) {

                try {
                    val msg = GatewayProtobuf.GatewayMessage.parseFrom(data)

                    receive?.received(msg)

                } catch (e: Exception) {
                }
            }
        }


}
