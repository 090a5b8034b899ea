/*
 * Runs the request/response cycle of a game long-link transmitter over protobuf GatewayMessage
 * frames, and leaves connecting, sending, channel checks, data config and timeout to subclasses.
 * transmit waits on prepare, which starts at most one connect at a time under the instance lock.
 * It then builds a message with a fresh id, registers an awaiter under that id, sends the message,
 * and maps the reply into a GatewayRespondInfo. Replies reach onDataReceived, which completes the
 * matching awaiter; a scheduled timeout or failAllAwaits can fail it instead, and whichever
 * removes it first wins. One-way frames from the server go to the push service instead.
 */
package com.dc.angry.game_gateway.transmitter

import android.util.Log
import android.util.SparseArray
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.gateway.bean.ConnectState
import com.dc.angry.abstraction.gateway.bean.ProtocolType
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
import java.util.concurrent.atomic.AtomicInteger

internal abstract class GameGatewayTransmitter<T>(host: String, port: String) : AbsTransmitter<T>(host, port), IConnectStateManager {
    /**
     * Client that prepare returns once connected; subclasses set it through setClient, and it
     * stays null until they do.
     */
    private var client: T? = null
    // 数据处理，延迟加载
    private var dataProcessor: IDataProcessorService? = null
    /**
     * Looked up lazily like dataProcessor; if the lookup gives null it stays null and is queried
     * again on the next call.
     */
    private var pushInnerService: IPushInnerService? = null
    /**
     * Starts IDLE; prepare moves it to CONNECTING, notifyConnected to CONNECTED and onDisconnect
     * to DISCONNECT, always through the synchronized getter and updateState.
     */
    private var connectState: ConnectState = ConnectState.IDLE
    // 等待响应的请求，按消息ID存放
    private val awaiters = SparseArray<IAwait<Tuple2<GatewayMessage, T>>>()
    fun setClient(client: T?) {
        this.client = client
    }

    fun getClient(): T? {
        return client
    }

    /**
     * Caches the first service found; the !! throws if the lookup gives null, and logMessage and
     * the push branch of onDataReceived call this inside try blocks.
     */
    fun getDataProcessor(): IDataProcessorService {
        if (dataProcessor == null) {
            dataProcessor = ServiceFinderProxy.findService(IDataProcessorService::class.java)
        }
        return dataProcessor!!
    }

    private fun getPushInnerService(): IPushInnerService? {
        if (pushInnerService == null) {
            pushInnerService = ServiceFinderProxy.findService(IPushInnerService::class.java)
        }
        return pushInnerService
    }

    @Synchronized
    override fun getConnectState(): ConnectState {
        return connectState
    }

    /**
     * Calls onGatewayConnected only on a change into CONNECTED, so repeated calls do not repeat
     * the callback.
     */
    fun notifyConnected() {
        if (getConnectState() != ConnectState.CONNECTED) {
            updateState(ConnectState.CONNECTED)
            transmitterStatusListener?.onGatewayConnected(this)
        }
    }

    override fun isConnected(): Boolean {
        // 本地状态为已连接，同时实际连接状态为正常的才返回真
        return getConnectState() == ConnectState.CONNECTED && isChannelActive()
    }

    /**
     * The first check runs outside the lock as a fast path; if the state says CONNECTED but the
     * channel is gone, onDisconnect resets it to DISCONNECT so the locked block below starts a new
     * connect. A call that arrives while another connect is pending fails with a preparing error
     * and does not wait.
     */
    override fun prepare(): ITask<T> {
        if (getConnectState() == ConnectState.CONNECTED) {
            if (isChannelActive()) {
                return Tasker.success(client)
            } else {
                // 状态错乱，连接已断开
                onDisconnect(SocketException.statusError("ws连接状态异常，状态为已连接，实际上已经断开了"))
            }
        }
        // 连接中....进来，什么都不用做，直接返回
        // Set before the connect task is built so that later calls see CONNECTING.
        synchronized(this) {
            if (connectState == ConnectState.CONNECTING) {
                return Tasker.error(SocketException.preparing("ws 连接中..."))
            }
            if (connectState == ConnectState.CONNECTED) {
                return Tasker.success(client)
            }
            updateState(ConnectState.CONNECTING)
        }
        // On connect failure handleConnectError moves the state to DISCONNECT, so a later prepare
        // can try again and is not refused as CONNECTING.
        return Tasker.from(createConnectTask())
            .doOnError { e: Throwable -> handleConnectError(this, e) }
            .toTask()
    }

    abstract fun isChannelActive(): Boolean

    /**
     * Order of steps: prepare gives the client, buildRequestMessage assigns the id and encodes,
     * hookMap hands sendRequest an awaiter that is completed later by a reply, a timeout or
     * failAllAwaits, and toRespondInfo turns the reply into the result.
     */
    override fun transmit(info: GatewayRequestInfo): ITask<GatewayRespondInfo> {
        return Tasker.from(prepare())
            .map { buildRequestMessage(this, info, it) }
            .hookMap { tuple: Tuple3<T, GatewayMessage, Int> ,awaiter:IAwait<Tuple2<GatewayMessage, T>> -> sendRequest(info,this,tuple, awaiter) }
            .map{tuple-> toRespondInfo(this,info,tuple)}
            .toTask()
    }

    @Synchronized
    override fun updateState(state: ConnectState) {
        connectState = state
    }

    /**
     * Builds a JSON record of host, port, id and request fields, with a rsp section when a
     * response is given; it runs in debug mode only, and any exception is printed, not thrown, so
     * logging cannot fail a request.
     */
    private fun logMessage(messageId: Int, requestInfo: GatewayRequestInfo, respondInfo: GatewayRespondInfo?) {
        // 非debug模式则不管
        if (!Agl.isDebugMode()){
            return
        }
        try {
            val log = JSONObject(true)
            val req = JSONObject(true)
            log["host"] = host
            log["port"] = port
            log["msgId"] = messageId
            req["servicePath"] = requestInfo.servicePath
            req["httpPath"] = requestInfo.httpPath
            req["compressMethod"] = getDataProcessor().compressType.name
            // Defaults to no encryption and is replaced by the processor's encrypt type for every
            // protocol but WEBSOCKET.
            req["dataHandleType"] = GatewayProtobuf.EncryptionType.NONE_ENCRYPTION
            if (protocolType != ProtocolType.WEBSOCKET) {
                req["dataHandleType"] = getDataProcessor().encryptType.name
            }
            req["header"] = requestInfo.header
            // A body that is not a JSON object falls back to its raw UTF-8 text.
            try {
                req["data"] = JSON.parseObject(String(requestInfo.getBodyByte(), Charsets.UTF_8))
            } catch (e: JSONException) {
                req["data"] = String(requestInfo.getBodyByte(), Charsets.UTF_8)
            }
            log["req"] = req
            if (respondInfo != null) {
                val rsp = JSONObject(true)
                // Keys are matched ignoring case; Gw-Datahandle-Type is the header that
                // toRespondInfo writes.
                rsp["compressMethod"] = GatewayAuxiliaryFunction.readValueFromMapIgnoreCase(respondInfo.header, "Gw-Compress-Type")
                rsp["dataHandleType"] = GatewayAuxiliaryFunction.readValueFromMapIgnoreCase(respondInfo.header, "Gw-Datahandle-Type")
                rsp["header"] = respondInfo.header
                rsp["data"] = JSON.parseObject(respondInfo.body, JSONObject::class.java)
                log["rsp"] = rsp
            }
            val logTagFunc = Func1<String, String> { logName -> getLogTag(this, logName) }
            if (respondInfo == null) {
                Agl.d { buildRequestLog(logTagFunc, log) }
            } else {
                Agl.d { buildResponseLog(logTagFunc, log) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * This method, removeAwait and failAllAwaits all lock the instance, so the sending, reply and
     * timeout threads never touch the SparseArray at the same time.
     */
    @Synchronized
    private fun registerAwait(key: Int, waiter: IAwait<Tuple2<GatewayMessage, T>>) {
        awaiters.put(key, waiter)
    }

    /**
     * Get and remove happen in one locked step, so among a reply, a timeout and failAllAwaits only
     * the first caller gets the awaiter; later callers get null and do nothing.
     */
    @Synchronized
    private fun removeAwait(key: Int): IAwait<Tuple2<GatewayMessage, T>>? {
        val waiter = awaiters[key]
        awaiters.remove(key)
        return waiter
    }

    @Throws(InvalidProtocolBufferException::class)
    fun onDataReceived(client: T, data: ByteArray) {
        val msg = GatewayMessage.parseFrom(data)
        Agl.lm("--game onDataRespond isOneway: ${msg.isOneway}")
        // One-way frames are not replies: the body is decompressed with the frame's own compress
        // type, the metadata is copied into a new map, and the result goes to the push service;
        // any failure is logged and swallowed.
        if (msg.isOneway) {
            // 此处主要用于处理服务端主动push过来的数据
            try {
                val dataProcessorService = getDataProcessor()
                val data2 = dataProcessorService.decompress(
                    msg.compress,
                    msg.body.toByteArray()
                )
                val pm = PushMessage(HashMap(msg.metadataMap), data2)
                getPushInnerService()?.handlePushRespond(pm)
            } catch (e: Throwable) {
                e.printStackTrace()
                AKLogger.info("long link push data error, stack: " + Log.getStackTraceString(e))
            }
            return
        }
        // A reply whose id has no awaiter, for example one that already timed out, is dropped.
        val wait = removeAwait(msg.id)
        wait?.onSuccess(Tuple2(msg, client))
    }

    @Synchronized
    fun failAllAwaits() {
        // len is read once and each pass removes the current first key, so all entries are
        // drained; with 3 pending requests, each of the three awaiters fails with a disconnect
        // error that names the count 3.
        val len = awaiters.size()
        for (i in 0 until len) {
            val awaiter = removeAwait(awaiters.keyAt(0))
            awaiter?.onError(SocketException.disconnect("tcp断开连接，清空当前缓存的请求，缓存个数：$len"))
        }
    }

    fun onDisconnect(e: Throwable) {
        // Calls onDisconnected only on the first change into DISCONNECT, so repeated disconnect
        // reports notify once.
        if (getConnectState() != ConnectState.DISCONNECT) {
            updateState(ConnectState.DISCONNECT)
            transmitterStatusListener?.onDisconnected(this, e)
        }
    }

    /**
     * 创建一个连接任务
     */
    abstract fun createConnectTask(): ITask<T>

    abstract fun sendData(client: T, data: ByteArray, msgId: Int)

    abstract fun getDataOperateConfig(): DataOperateConfig

    abstract fun getTimeout(): Long

    companion object {
        // 请求ID生成器
        private val messageIdCounter = AtomicInteger(1)
        private fun <T> buildRequestMessage(
            transmitter: GameGatewayTransmitter<T>,
            info: GatewayRequestInfo,
            o: T
        ): Tuple3<T, GatewayMessage, Int> {
            // The counter lives in the companion and is shared by every transmitter, so ids do not
            // repeat across instances; incrementAndGet on a start of 1 makes the first id 2.
            val msgId = messageIdCounter.incrementAndGet()
            transmitter.logMessage(msgId, info, null)
            // The transmitter's hashCode is passed here and again to convertReceiveMessage in
            // toRespondInfo, so both directions use the same value.
            val dataRequest: GatewayMessage = MessageHelper.convertSendMessage(
                Message(
                    info.servicePath,
                    info.httpPath,
                    info.getBodyByte(),
                    info.isOneWay,
                    HashMap(info.header)
                ),
                transmitter.getDataOperateConfig(),
                msgId,
                transmitter.hashCode()
            )
            return Tuple3(o, dataRequest, msgId)
        }


        /**
         * The awaiter is registered before sendData, so a reply that arrives at once still finds
         * it.
         */
        private fun <T> sendRequest(
            info: GatewayRequestInfo,
            transmitter: GameGatewayTransmitter<T>,
            tuple: Tuple3<T, GatewayMessage, Int>,
            awaiter: IAwait<Tuple2<GatewayMessage, T>>
        ) {
            val msgId = tuple.item3
            if (!info.isOneWay) {
                // onway 类型的则无需注册回调
                transmitter.registerAwait(msgId, awaiter)
            }
            transmitter.sendData(tuple.item1, tuple.item2.toByteArray(), msgId)
            // One-way requests get no reply, so the awaiter completes at once with a made-up
            // one-way frame that carries only the id.
            if (info.isOneWay) {
                // onWay, 直接发送成功
                awaiter.onSuccess(
                    Tuple2(
                        GatewayMessage.newBuilder().setId(msgId).setIsOneway(true).build(),
                        tuple.item1
                    )
                )
            } else {
                // Schedules the timeout check; if the reply came first, handleTimeout finds no
                // awaiter and does nothing.
                SingleThread.asyncWait(transmitter.getTimeout()) {
                    handleTimeout(transmitter, msgId)
                }
            }
        }

        private fun <T> handleTimeout(transmitter: GameGatewayTransmitter<T>, msgId: Int) {
            val awaiter = transmitter.removeAwait(msgId)
            awaiter?.onError(
                SocketException.requestTimeout("webSocket请求超时了，设置的超时时间：" + transmitter.getTimeout() + "ms")
            )
        }

        /**
         * Copies the reply metadata into the header and adds the encryption name under
         * Gw-Datahandle-Type. The body is set only when the converted bytes are non-empty, so an
         * empty reply keeps the body's default.
         */
        private fun <T> toRespondInfo(
            transmitter: GameGatewayTransmitter<T>,
            info: GatewayRequestInfo,
            tuple: Tuple2<GatewayMessage, T>
        ): GatewayRespondInfo {
            val dataRespond = tuple.item1
            val bodyByte = MessageHelper.convertReceiveMessage(dataRespond, transmitter.hashCode())
            val respondInfo = GatewayRespondInfo()
            respondInfo.header.putAll(dataRespond.metadataMap)
            respondInfo.header["Gw-Datahandle-Type"] = dataRespond.encryption.name
            if (!EmptyUtil.isEmpty(bodyByte)) {
                respondInfo.body = String(bodyByte, Charsets.UTF_8)
            }
            transmitter.logMessage(dataRespond.id, info, respondInfo)
            return respondInfo
        }

        private fun getLogTag(transmitter: GameGatewayTransmitter<*>, s: String?): String {
            // Suffix by protocol: DCRPC gives "checkRequest Game-Tcp", WEBSOCKET gives
            // "checkRequest Game-Websocket", and any other protocol gives "checkRequest Game".
            val sb: String = when (transmitter.protocolType) {
                ProtocolType.DCRPC -> {
                    s + " Game-Tcp"
                }

                ProtocolType.WEBSOCKET -> {
                    s + " Game-Websocket"
                }

                else -> {
                    "$s Game"
                }
            }
            return sb
        }

        /**
         * Returns an error task with the same exception after logging host, port and stack trace.
         */
        private fun <T> handleConnectError(transmitter: GameGatewayTransmitter<T>, e: Throwable): ITask<T> {
            transmitter.onDisconnect(e)
            AKLogger.info("AbsLonglinkTransmitter connect to address: " + transmitter.host + " failed, port: " + transmitter.port + ". \nstack:【 " + Log.getStackTraceString(e) + " 】")
            return Tasker.error(e)
        }

        private fun buildResponseLog(
            func: Func1<String, String>,
            jo: JSONObject
        ): Tuple2<String, Array<Any>> {
            // Returns a format string with one %s and the pretty-printed JSON as its single
            // argument, for Agl.d.
            return Tuple2(
                "(" + func.call("checkResponse") + ") %s", arrayOf<Any>(
                    JSONObject.toJSONString(
                        jo,
                        true
                    )
                )
            )
        }

        private fun buildRequestLog(
            func: Func1<String, String>,
            jo: JSONObject
        ): Tuple2<String, Array<Any>> {
            return Tuple2(
                "(" + func.call("checkRequest") + ") %s", arrayOf<Any>(
                    JSONObject.toJSONString(
                        jo,
                        true
                    )
                )
            )
        }

    }
}
