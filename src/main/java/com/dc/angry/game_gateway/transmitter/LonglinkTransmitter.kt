/*
 * Sends gateway requests over a persistent connection whose client type is T. transmit() first
 * gets a client from prepare(), then encodes the request as a protobuf GatewayMessage with a new
 * id and writes it through the subclass's sendBytes. It then waits until a waiter stored under
 * that id is completed. Incoming frames reach onDataReceived: one-way frames go to the push
 * service, and all other frames complete and remove their waiter. A waiter held in the map is
 * removed before use by a reply, a timeout or failPendingRequests, so whichever path comes first
 * completes it. Connection state moves between IDLE, CONNECTING, CONNECTED and DISCONNECT under
 * the object's lock.
 */
package com.dc.angry.game_gateway.transmitter

import android.util.Log
import android.util.SparseArray
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.gateway.bean.ConnectState
import com.dc.angry.abstraction.gateway.bean.ConnectState.CONNECTED
import com.dc.angry.abstraction.gateway.bean.ConnectState.CONNECTING
import com.dc.angry.abstraction.gateway.bean.ConnectState.DISCONNECT
import com.dc.angry.abstraction.gateway.bean.ConnectState.IDLE
import com.dc.angry.abstraction.gateway.bean.ProtocolType.DCRPC
import com.dc.angry.abstraction.gateway.bean.ProtocolType.WEBSOCKET
import com.dc.angry.abstraction.gateway.exception.SocketException
import com.dc.angry.abstraction.gateway.manager.GatewayAuxiliaryFunction
import com.dc.angry.abstraction.gateway.manager.IConnectStateManager
import com.dc.angry.abstraction.gateway.transmitter.AbsTransmitter
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.api.bean.gateway.PushMessage
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRequestInfo
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRespondInfo
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.internal.IDataProcessorService
import com.dc.angry.api.service.internal.IPushInnerService
import com.dc.angry.base.arch.func.Func1
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.arch.tuple.Tuple3
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.sdk_client.GatewayProtobuf
import com.dc.angry.sdk_client.GatewayProtobuf.GatewayMessage
import com.dc.angry.sdk_client.adapter.Message
import com.dc.angry.sdk_client.adapter.MessageHelper
import com.dc.angry.sdk_client.config.DataOperateConfig
import com.dc.angry.utils.common.EmptyUtil
import com.dc.angry.utils.log.Agl
import com.dc.angry.utils.time.SingleThread
import com.dianchu.protobuf.InvalidProtocolBufferException
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.text.Charsets

abstract class LonglinkTransmitter<T>(
    host: String,
    port: String
) : AbsTransmitter<T>(host, port),IConnectStateManager {

    /**
     * Set by the subclass through setClient; prepare returns it as is when the state and the
     * socket both show a connection.
     */
    private var client: T? = null

    companion object {

        /**
         * This counter is shared by all instances, so ids are unique per process, not per
         * connection. incrementAndGet means the first id issued is 2.
         */
        private val requestIdCounter = AtomicInteger(1)

        /**
         * Returns a format string and its argument for Agl.d. For a DCRPC transmitter the tag
         * reads "(checkRequest Game-Tcp) %s", followed by pretty-printed JSON.
         */
        private fun buildRequestLogArgs(
            tagAction: Func1<String, String>,
            jo: JSONObject
        ): Tuple2<String, Array<Any>> {
            return Tuple2(
                "(${tagAction.call("checkRequest")}) %s",
                arrayOf<Any>(JSONObject.toJSONString(jo, true))
            )
        }

        private fun buildResponseLogArgs(
            tagAction: Func1<String, String>,
            jo: JSONObject
        ): Tuple2<String, Array<Any>> {
            return Tuple2(
                "(${tagAction.call("checkResponse")}) %s",
                arrayOf<Any>(JSONObject.toJSONString(jo, true))
            )
        }

        /**
         * Runs from prepare's doOnError. onDisconnected notifies the listener only when the state
         * was not already DISCONNECT.
         */
        private fun <T> handleConnectError(
            transmitter: LonglinkTransmitter<T>,
            e: Throwable
        ): ITask<T>? {
            transmitter.onDisconnected(e)
            AKLogger.info(
                "AbsLonglinkTransmitter connect to address: " + transmitter.host + " failed, port: "
                        + transmitter.port + ". \nstack:【 " + Log.getStackTraceString(e) + " 】"
            )
            return Tasker.error(e)
        }

        /**
         * Takes the next request id and logs the outgoing request with no response yet. It then
         * packs the client, the encoded message and the id into one tuple for the next transmit
         * step. The header is copied into a new HashMap before conversion.
         */
        private fun <T> buildSendMessage(
            transmitter: LonglinkTransmitter<T>,
            info: GatewayRequestInfo,
            o: Any?
        ): Tuple3<Any?, GatewayMessage, Int> {
            val requestId = requestIdCounter.incrementAndGet()
            transmitter.logMessageExchange(requestId, info, null)
            return Tuple3(
                o,
                MessageHelper.convertSendMessage(
                    Message(
                        info.servicePath,
                        info.httpPath,
                        info.bodyByte,
                        info.isOneWay,
                        HashMap(info.header)
                    ),
                    transmitter.dataOperateConfig,
                    requestId,
                    transmitter.hashCode()
                ),
                requestId
            )
        }

        /**
         * The waiter is registered before the bytes are sent, so a fast reply handled on another
         * thread can find it. A one-way request completes at once with a one-way message carrying
         * the id. Any other request schedules a timeout after timeoutMillis.
         */
        private fun <T> sendMessage(
            info: GatewayRequestInfo,
            transmitter: LonglinkTransmitter<T>,
            tuple: Tuple3<Any?, GatewayMessage, Int>?,
            await: IAwait<Tuple2<GatewayMessage, T>?>?
        ) {
            // The tuple must be non-null. await must also be non-null in both the two-way and the
            // one-way branch.
            val requestId = tuple!!.item3
            if (!info.isOneWay) {
                transmitter.registerAwait(requestId, await!!)
            }
            transmitter.sendBytes(
                tuple.item1 as T, tuple.item2.toByteArray(), requestId
            )
            if (info.isOneWay) {
                await!!.onSuccess(
                    Tuple2(
                        GatewayMessage.newBuilder().setId(requestId).setIsOneway(true).build(),
                        tuple.item1 as T
                    )
                )
            } else {
                // If a reply or a disconnect has already removed the waiter, the scheduled check
                // finds nothing and does nothing.
                SingleThread.asyncWait(transmitter.timeoutMillis.toLong()) {
                    onRequestTimeout(transmitter, requestId)
                }
            }
        }

        /**
         * Fails the waiter with a request-timeout error only if it is still in the map. Because
         * removeAwait takes the entry under the lock, a race with onDataReceived ends in a single
         * completion.
         */
        private fun <T> onRequestTimeout(
            transmitter: LonglinkTransmitter<T>,
            requestId: Int?
        ) {
            val tuple2IAwait = transmitter.removeAwait(requestId!!)
            if (tuple2IAwait != null) {
                tuple2IAwait.onError(
                    SocketException.requestTimeout(
                        "webSocket请求超时了，设置的超时时间：${transmitter.timeoutMillis}ms"
                    )
                )
            }
        }

        /**
         * Decodes the reply body through MessageHelper and copies the protobuf metadata into the
         * response header. The encryption name is stored under Gw-Datahandle-Type, which
         * logMessageExchange reads back. An empty or null body leaves respondInfo.body at its
         * default.
         */
        private fun <T> buildRespondInfo(
            transmitter: LonglinkTransmitter<T>,
            info: GatewayRequestInfo,
            tuple: Tuple2<GatewayMessage, T>
        ): GatewayRespondInfo {
            val message = tuple.item1
            val data = MessageHelper.convertReceiveMessage(
                message,
                transmitter.hashCode()
            )
            val respondInfo = GatewayRespondInfo()
            respondInfo.header.putAll(message.metadataMap)
            respondInfo.header["Gw-Datahandle-Type"] =
                message.encryption.name
            if (!EmptyUtil.isEmpty(data)) {
                respondInfo.body = String(data!!, Charsets.UTF_8)
            }
            transmitter.logMessageExchange(message.id, info, respondInfo)
            return respondInfo
        }

        /**
         * DCRPC appends " Game-Tcp", WEBSOCKET appends " Game-Websocket", and every other protocol
         * appends " Game".
         */
        private fun appendProtocolSuffix(
            transmitter: LonglinkTransmitter<*>,
            s: String
        ): String? {
            var result = s
            result = when (transmitter.protocolType) {
                DCRPC -> "$result Game-Tcp"
                WEBSOCKET -> "$result Game-Websocket"
                else -> "$result Game"
            }
            return result
        }
    }

    /**
     * Found lazily through ServiceFinderProxy by getPushInnerService and cached after a non-null
     * lookup.
     */
    private var pushInner: IPushInnerService? = null

    /**
     * Found lazily by getDataProcessorService and cached after the first non-null lookup.
     */
    private var dataProcessor: IDataProcessorService? = null

    @Synchronized
    override fun getConnectState(): ConnectState? {
        return connectState
    }

    /**
     * 通知连接成功
     */
    fun notifyConnected() {
        // Only a move into CONNECTED notifies the listener; calling again while already connected
        // does nothing.
        if (getConnectState() !== CONNECTED) {
            updateState(CONNECTED)
            transmitterStatusListener?.onGatewayConnected(this)
        }
    }

    /**
     * The recorded state and the subclass's live socket check must both show a connection.
     */
    override fun isConnected(): Boolean {
        return getConnectState() === CONNECTED && isSocketOpen
    }

    /**
     * Reuses the client when the state and the socket agree. If the state says CONNECTED but the
     * socket is closed, it records a disconnect first and then falls through to reconnect. A
     * caller arriving while a connect is in progress gets a "preparing" error instead of starting
     * a second connect.
     */
    override fun prepare(): ITask<T>? {
        if (getConnectState() === CONNECTED) {
            if (isSocketOpen) {
                return Tasker.success(
                    client
                )
            } else {
                onDisconnected(
                    SocketException.statusError("ws连接状态异常，状态为已连接，实际上已经断开了")
                )
            }
        }
        return if (!markConnecting()) {
            Tasker.error(
                SocketException.preparing("ws 连接中...")
            )
        } else {
            // markConnecting set CONNECTING before connect() starts, so concurrent callers see it.
            Tasker.from(connect())
                .doOnError { handleConnectError(this, it) }
                .toTask()
        }
    }

    /**
     * prepare yields the client, and buildSendMessage wraps it with the encoded message and id.
     * hookMap then suspends until the await passed to sendMessage completes: on a reply, a
     * timeout, a disconnect, or at once for one-way requests. Finally, buildRespondInfo turns the
     * received message into the result.
     */
    override fun transmit(info: GatewayRequestInfo): ITask<GatewayRespondInfo> {
        return Tasker.from(prepare())
            .map { client -> buildSendMessage(this, info, client) }
            .hookMap { tuple, await->
                sendMessage(
                    info, this,
                    tuple, await
                )
            }
            .map { tuple ->
                buildRespondInfo(
                    this, info,
                    tuple!!
                )
            }
            .toTask()
    }

    @Synchronized
    override fun updateState(state: ConnectState) {
        connectState = state
    }

    /**
     * Check and set run under one lock, so only one of several concurrent callers gets true. It
     * returns true when starting from IDLE, CONNECTED or DISCONNECT.
     */
    @Synchronized
    private fun markConnecting(): Boolean {
        if (getConnectState() === CONNECTING) return false
        updateState(CONNECTING)
        return true
    }

    fun setClient(client: T?) {
        this.client = client
    }

    fun getClient(): T? {
        return client
    }

    /**
     * msgId is the request id, the same value used as the waiter's key.
     */
    abstract fun sendBytes(client: T, data: ByteArray, msgId: Int)

    /**
     * Its error is routed by prepare to handleConnectError, which records DISCONNECT.
     */
    abstract fun connect(): ITask<T>?

    abstract val dataOperateConfig: DataOperateConfig

    /**
     * How long sendMessage waits before failing a two-way request.
     */
    abstract val timeoutMillis: Long

    /**
     * Live socket status; it can differ from the recorded connectState, and prepare and
     * isConnected check both.
     */
    abstract val isSocketOpen: Boolean

    fun getPushInnerService(): IPushInnerService? {
        if (pushInner == null) {
            pushInner = ServiceFinderProxy.findService(IPushInnerService::class.java)
        }
        return pushInner
    }

    /**
     * If the lookup yields null, the !! throws NullPointerException at the caller.
     */
    fun getDataProcessorService(): IDataProcessorService {
        if (dataProcessor == null) {
            dataProcessor = ServiceFinderProxy.findService(IDataProcessorService::class.java)
        }
        return dataProcessor!!
    }

    /**
     * Logs only in debug mode. It builds ordered JSON with host, port, id, the request and, when
     * present, the response; a null respondInfo selects the request log. Exceptions raised while
     * building the log are printed and swallowed, so they do not reach the transmit chain.
     */
    fun logMessageExchange(
        messageId: Int,
        requestInfo: GatewayRequestInfo,
        respondInfo: GatewayRespondInfo?
    ) {
        if (!Agl.isDebugMode()) {
            return
        }
        try {
            // The true argument makes fastjson keep insertion order, so fields print in the order
            // they are set.
            val jo = JSONObject(true)
            val send = JSONObject(true)
            jo["host"] = host
            jo["port"] = port
            jo["msgId"] = messageId
            send["servicePath"] = requestInfo.servicePath
            send["httpPath"] = requestInfo.httpPath
            send["compressMethod"] = getDataProcessorService().compressType.name
            //默认都是非加密
            send["dataHandleType"] = GatewayProtobuf.EncryptionType.NONE_ENCRYPTION
            // For protocols other than WebSocket, the configured encrypt type replaces the default
            // above.
            if (protocolType !== WEBSOCKET) {
                send["dataHandleType"] = getDataProcessorService().encryptType.name
            }
            send["header"] = requestInfo.header
            // A body that is not valid JSON is logged as raw UTF-8 text instead.
            try {
                send["data"] = JSON.parseObject(
                    String(requestInfo.bodyByte, Charsets.UTF_8)
                )
            } catch (e: JSONException) {
                send["data"] = String(requestInfo.bodyByte, Charsets.UTF_8)
            }
            jo["req"] = send
            if (respondInfo != null) {
                val receive = JSONObject(true)
                receive["compressMethod"] = GatewayAuxiliaryFunction
                    .readValueFromMapIgnoreCase(respondInfo.header, "Gw-Compress-Type")
                receive["dataHandleType"] = GatewayAuxiliaryFunction
                    .readValueFromMapIgnoreCase(respondInfo.header, "Gw-Datahandle-Type")
                receive["header"] = respondInfo.header
                receive["data"] = JSON.parseObject(
                    respondInfo.body,
                    JSONObject::class.java
                )
                jo["rsp"] = receive
            }
            // Turns "checkRequest" or "checkResponse" into a tag that carries the protocol suffix.
            val func = Func1<String, String> { s: String? ->
                appendProtocolSuffix(this, s!!)
            }
            if (respondInfo == null) {
                Agl.d {
                    buildRequestLogArgs(
                        func,
                        jo
                    )
                }
            } else {
                Agl.d {
                    buildResponseLogArgs(
                        func,
                        jo
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A parse failure reaches the caller as InvalidProtocolBufferException. One-way frames are
     * pushes: the body is decompressed according to the frame's compress field and sent to the
     * push service, and errors there are logged, not rethrown. Any other frame completes the
     * waiter stored under message.id. A reply whose waiter is gone, for example after a timeout,
     * is dropped.
     */
    @Throws(InvalidProtocolBufferException::class)
    fun onDataReceived(client: T, data: ByteArray) {
        val message = GatewayMessage.parseFrom(data)
        Agl.lm("--game onDataRespond isOneway: " + message.isOneway)
        if (message.isOneway) {
            try {
                val bytes =
                    getDataProcessorService().decompress(
                        message.compress,
                        message.body.toByteArray(),
                    )
                val pushMessage = PushMessage(HashMap(message.metadataMap), bytes)
                getPushInnerService()?.handlePushRespond(pushMessage)
            } catch (e: Throwable) {
                e.printStackTrace()
                AKLogger.info("long link push data error, stack: " + Log.getStackTraceString(e))
            }
        } else {
            val awaitRequest = removeAwait(message.id)
            awaitRequest?.onSuccess(Tuple2(message, client))
        }
    }

    /**
     * Shares the object's lock with removeAwait and failPendingRequests, so the sender, receiver
     * and timeout threads never touch the map at the same time.
     */
    @Synchronized
    fun registerAwait(key: Int, waiter: IAwait<Tuple2<GatewayMessage, T>?>) {
        pendingAwaits.put(key, waiter)
    }

    /**
     * Reading and removing under one lock hands a waiter to only one caller; an unknown key
     * returns null.
     */
    @Synchronized
    fun removeAwait(key: Int): IAwait<Tuple2<GatewayMessage, T>?>? {
        val await = pendingAwaits.get(key)
        pendingAwaits.remove(key)
        return await
    }

    /**
     * Empties the map and fails each waiter with a disconnect error; the count in the error is the
     * size taken at the start. For example, with ids 5 and 9 pending the size is 2, and the loop
     * removes 5 and then 9. Calling removeAwait here is allowed because the monitor is re-entrant.
     */
    @Synchronized
    fun failPendingRequests() {
        val size = pendingAwaits.size()
        for (i in 0 until size) {
            // each removal shifts the next pending request to index 0
            val key = pendingAwaits.keyAt(0)
            val await = removeAwait(key)
            await?.onError(
                SocketException.disconnect("tcp断开连接，清空当前缓存的请求，缓存个数：$size")
            )
        }
    }

    /**
     * Only the first call after leaving DISCONNECT notifies the listener. Pending waiters are not
     * failed here.
     */
    fun onDisconnected(e: Throwable) {
        if (getConnectState() !== DISCONNECT) {
            updateState(DISCONNECT)
            transmitterStatusListener?.onDisconnected(
                this,e
            )
        }
    }

    /**
     * Starts as IDLE and is changed only through updateState, under the lock.
     */
    private var connectState: ConnectState? = IDLE

    /**
     * Waiters for two-way requests, keyed by request id and accessed only inside synchronized
     * methods.
     */
    private val pendingAwaits = SparseArray<IAwait<Tuple2<GatewayMessage, T>?>?>()
}
