/*
 * Frames, sends and receives game gateway packets over a TLS WebSocket opened with OkHttp.
 * createConnectTask builds the request and passes its await to onConnect. That await completes on
 * onOpen, or fails on onFailure or when a connect-timeout timer fires first. Outgoing payloads get
 * a one-byte header and a 4-byte big-endian payload length. Incoming frames whose header matches
 * have those 5 bytes stripped and go to onDataReceived with the current client. Failure or close
 * clears the client, reports the disconnect and fails every pending await.
 */
package com.dc.angry.game_gateway.transmitter

import com.dc.angry.abstraction.compat.RemoteCompatUtil
import com.dc.angry.abstraction.gateway.bean.ProtocolType
import com.dc.angry.abstraction.gateway.exception.ConnexException
import com.dc.angry.abstraction.gateway.exception.TimeoutException
import com.dc.angry.abstraction.gateway.manager.GatewayAuxiliaryFunction
import com.dc.angry.abstraction.gateway.manager.IConnectStateManager
import com.dc.angry.base.arch.manager.DefaultAwaitManager
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.game_gateway.manager.GameRouteConfig
import com.dc.angry.sdk_client.GatewayProtobuf
import com.dc.angry.sdk_client.config.DataOperateConfig
import com.dc.angry.utils.log.Agl
import com.dc.angry.utils.time.SingleThread
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.util.concurrent.TimeUnit

internal class WebSocketTransmitter(
    private val mHost: String,
    private val mPort: String,
    ) : GameGatewayTransmitter<WebSocket>(mHost, mPort), IConnectStateManager {

    //webSocket的头部
    val packetHeader = byteArrayOf(0xD2.toByte())
    //消息长度的字节占位数
    val lengthFieldSize = 4
    private var client2: OkHttpClient? = null
    /**
     * Fixed at construction: compression comes from currentCompressType, and encryption is
     * CHAHCA20 only when mustProtectNetwork is true, otherwise NONE_ENCRYPTION.
     */
    private val dataOperateConfig = DataOperateConfig(
        GatewayAuxiliaryFunction.currentCompressType(),
        if (RemoteCompatUtil.mustProtectNetwork()) GatewayProtobuf.EncryptionType.CHAHCA20
        else GatewayProtobuf.EncryptionType.NONE_ENCRYPTION
    )

    init {
        // The write timeout reuses requestTimeout, and OkHttp sends a ping frame every
        // PING_INTERVAL seconds on each socket from this client.
        val builder =
            OkHttpClient.Builder().connectTimeout(
                GameRouteConfig.mGateConfig.connectTimeout,
                TimeUnit.MILLISECONDS
            )
                .writeTimeout(GameRouteConfig.mGateConfig.requestTimeout, TimeUnit.MILLISECONDS)
                .pingInterval(PING_INTERVAL, TimeUnit.SECONDS)
        client2 = builder.build()
    }

    override fun getDataOperateConfig(): DataOperateConfig {
        return dataOperateConfig
    }

    override fun getTimeout(): Long {
        return GameRouteConfig.mGateConfig.requestTimeout
    }

    override fun getProtocolType(): ProtocolType {
        return ProtocolType.WEBSOCKET
    }

    /**
     * Active just means a socket is stored; onOpen stores it and handleFailure clears it.
     */
    override fun isChannelActive(): Boolean {
        val c = getClient()
        return c != null
    }

    override fun shutdown() {
        val c = getClient()
        c?.cancel()
    }

    override fun sendData(client: WebSocket, data: ByteArray, msgId: Int) {
        val actualPacketLength = data.size
        // The length field counts only the payload: a 10-byte payload gives packetLength 15, with
        // the header at index 0, length bytes at 1..4 and the payload at 5..14.
        val packetLength = actualPacketLength + packetHeader.size + lengthFieldSize
        val packet = ByteArray(packetLength)
        val lengthBytes = encodeLength(actualPacketLength)
        System.arraycopy(packetHeader, 0, packet, 0, packetHeader.size)
        System.arraycopy(lengthBytes, 0, packet, packetHeader.size, lengthBytes.size)
        System.arraycopy(data, 0, packet, packetHeader.size + lengthBytes.size, data.size)
        client.send(packet.toByteString(0, packetLength))
    }

    /**
     * 二进制数组转十进制
     */
    fun decodeLength(lengthBytes: ByteArray): Int {
        var length = 0
        for (i in 0 until lengthFieldSize) {
            // Big-endian: bytes 00 00 01 2C give (1 shl 8) + 44 = 300; masking with 0xFF stops a
            // byte such as 0xC8 from sign-extending to -56.
            length += (lengthBytes[i].toInt() and 0xFF) shl (lengthFieldSize - i - 1) * 8;
        }
        return length
    }

    override fun createConnectTask(): ITask<WebSocket> {
        // hookMap hands the built request, together with the await the returned task finishes
        // through, to onConnect.
        return Tasker.just {
            val url = "wss://$mHost:$mPort/websocket"
            Request.Builder().url(url).build()
        }
            .hookMap { request, await ->
                request.onConnect(await)
            }.toTask()
    }

    private fun Request.onConnect(await: IAwait<WebSocket>) {
        // A separate manager per attempt means this attempt's callbacks and timer resolve only
        // this attempt's await.
        val connectAwaitManager = DefaultAwaitManager<WebSocket>()
        connectAwaitManager.offer(await)
        // The timer closure reads this variable when it fires, so it sees the socket assigned
        // below even though the timer is scheduled first.
        var pendingSocket: WebSocket? = null
        //超过这个时间还没有触发onOpen或者onFailure就手动shutdown
        SingleThread.asyncWait(GameRouteConfig.mGateConfig.connectTimeout) {
            // An empty manager means onOpen or onFailure already settled this attempt, so the
            // timer does nothing.
            if (connectAwaitManager.isEmpty()) {
                return@asyncWait
            }
            Agl.lm("--GAME 网络--连接--超时--")
            // shutdown cancels any stored client, and pendingSocket covers a socket that never
            // opened and so was never stored.
            shutdown()
            pendingSocket?.cancel()
            connectAwaitManager.withError(TimeoutException(907))
        }
        Agl.d("Game-Websocket connect to %s ", url)
        pendingSocket = client2?.newWebSocket(this@onConnect, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                // The socket is stored before listeners and the await are told, so getClient and
                // isChannelActive already reflect it when they react.
                setClient(webSocket)
                notifyConnected()
                connectAwaitManager.withSuccess(webSocket)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
                val bytesContent = bytes.toByteArray()
                //不是一个完整的包
                if (packetHeader.size + lengthFieldSize > bytesContent.size) {
                    return
                }
                for (i in packetHeader.indices) {
                    if (packetHeader[i] != bytesContent[i]) {
                        return
                    }
                }
                //websocket中的消息是按照 头 body
                //传输协议如下
                //头部d2 4个长度元素 body
                //数据部分
                val applyContentBytes =
                    bytesContent.copyOfRange(packetHeader.size + lengthFieldSize, bytesContent.size)
                // Uses the stored client rather than the callback's socket, so a frame arriving
                // after handleFailure cleared the client is dropped; for a 15-byte frame, bytes
                // 5..14 are passed on.
                getClient()?.let { onDataReceived(it, applyContentBytes) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                // handleFailure fails all awaits; if the connect await is still pending, the
                // failure came before onOpen and ends that attempt with the same error.
                handleFailure(t)
                //连接尚未打开时，挂起的连接请求以该错误结束
                if (!connectAwaitManager.isEmpty()) {
                    connectAwaitManager.withError(t)
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                // A normal close is also treated as a disconnect, so the client is cleared and
                // pending awaits fail.
                handleFailure(ConnexException(905, ""))
            }
        })
    }

    private fun handleFailure(e: Throwable) {
        // The client is cleared first, so code reacting to onDisconnect or to the failed awaits
        // sees no active channel.
        setClient(null)
        onDisconnect(e)
        failAllAwaits()
    }

    /**
     * 十进制转二进制数组
     */
    fun encodeLength(packetLength: Int): ByteArray {
        val lengthBytes = ByteArray(lengthFieldSize)
        for (i in 0 until lengthFieldSize) {
            // 8 代表每个字节的位数，通过右移来提取相应的字节
            lengthBytes[i] = ((packetLength shr 8 * (lengthFieldSize - 1 - i)) and 0xFF).toByte()
        }
        return lengthBytes
    }

    companion object {
        /**
         * In seconds, as passed to pingInterval with TimeUnit.SECONDS.
         */
        private const val PING_INTERVAL = 5L

    }
}
