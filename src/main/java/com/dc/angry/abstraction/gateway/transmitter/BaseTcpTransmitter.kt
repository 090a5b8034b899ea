/*
 * Carries gateway requests over a persistent socket client. prepare pings the host, builds a
 * client through the subclass's getNClient, connects it and hands it back. transmit runs prepare
 * before every send, wraps the request into a Message, waits for the reply callback and turns the
 * reply into a GatewayRespondInfo. Connection state lives in mCurrentState, which is read and
 * written only through the synchronized getConnectState and updateState; the notice methods move
 * it and tell transmitterStatusListener. Subclasses supply the client and the two logcat sinks,
 * which log feeds with a JSON view of each request and reply in debug mode.
 */
package com.dc.angry.abstraction.gateway.transmitter

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.gateway.bean.ConnectState
import com.dc.angry.abstraction.gateway.bean.ProtocolType
import com.dc.angry.abstraction.gateway.exception.DNSException
import com.dc.angry.abstraction.gateway.exception.NetworkRequestException
import com.dc.angry.abstraction.gateway.exception.PingException
import com.dc.angry.abstraction.gateway.exception.SocketDisconnectException
import com.dc.angry.abstraction.gateway.exception.SocketException
import com.dc.angry.abstraction.gateway.exception.TimeoutException
import com.dc.angry.abstraction.gateway.manager.GatewayAuxiliaryFunction
import com.dc.angry.abstraction.gateway.manager.IConnectStateManager
import com.dc.angry.abstraction.gateway.ping.PingResult
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRequestInfo
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRespondInfo
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.internal.IPushInnerService
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.sdk_client.NConnectException
import com.dc.angry.sdk_client.NException
import com.dc.angry.sdk_client.NSocketDataException
import com.dc.angry.sdk_client.adapter.Message
import com.dc.angry.sdk_client.callback.INConnectCallback
import com.dc.angry.sdk_client.callback.INRespondCallback
import com.dc.angry.sdk_client.client.INClient
import com.dc.angry.utils.common.EmptyUtil
import com.dc.angry.utils.common.ExHandleUtils
import com.dc.angry.utils.common.UIHandler
import com.dc.angry.utils.log.Agl
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.text.Charsets

/**
 * dcrpc tcp dcrpcs 传输
 */
abstract class BaseTcpTransmitter(
    host: String,
    port: String,
    private val doPing: (Tuple2<String, String>) -> ITask<PingResult>
) : AbsTransmitter<INClient>(host, port), IConnectStateManager {

    /**
     * 属性声明
     */
    // 当前状态
    private var mCurrentState: ConnectState = ConnectState.IDLE

    /**
     * The live client, null until the first prepare reaches getNClient. prepare replaces it under
     * the instance monitor, and both prepare and shutdown disconnect it.
     */
    var mNClient: INClient? = null

    /**
     * Invoked by shutdown when set; nothing in this class assigns it.
     */
    var heartbeatRelease: (() -> Unit)? = null

    /**
     * Set true by shutdown and never reset to false here; volatile so reads on other threads see
     * the write.
     */
    @Volatile
    var isConnectionShutdown = false

    override fun getProtocolType(): ProtocolType {
        return ProtocolType.DCRPC
    }

    /**
     * Both checks are needed: the tracked state can still say CONNECTED after the client itself
     * has dropped.
     */
    override fun isConnected(): Boolean {
        // 这里 连接状态和 client 是否连接 都需要判断下
        return this.getConnectState() == ConnectState.CONNECTED && mNClient != null && mNClient!!.isConnected
    }

    /**
     * 这里要判定客户端是否连接：
     * 第一步：开启 连接
     * 第二步：连接成功
     */
    override fun prepare(): ITask<INClient> {

        // Fast path: a CONNECTED state with a live client is reused without pinging. A CONNECTED
        // state whose client is null or gone is moved to DISCONNECT, which also tells the
        // listener, so the reconnect below can proceed.
        if (getConnectState() == ConnectState.CONNECTED) {
            // 判断是否是连接的
            if (mNClient != null && mNClient!!.isConnected) {
                // 连接了 直接 返回 client
                return Tasker.success(mNClient!!)
            } else {
                // 状态值 也需要 重置一下
                noticeDisconnected(SocketException.statusError("Socket连接状态异常，状态为已连接，实际上已经断开了"))
            }
        }
        // Only one connect attempt runs at a time. A caller that arrives while CONNECTING fails at
        // once with the preparing error and does not wait.
        // The state is checked and set under one monitor before the async chain starts, so a
        // concurrent prepare call is caught by the CONNECTING check.
        synchronized(this) {
            if (getConnectState() == ConnectState.CONNECTING) {

                return Tasker.error(SocketException.preparing("tcp 连接中..."))
            }
            // Set before leaving the monitor. onConnected later moves it to CONNECTED, and the
            // final error handler moves a failed attempt to DISCONNECT, so the next prepare is not
            // rejected.
            updateState(ConnectState.CONNECTING)
        }

        // The ping and client build run on UIHandler.sub() rather than on the caller's thread.
        return Tasker.empty<Unit>()
            .runOnSubThread(UIHandler.sub())
            .taskMap {
                Tasker.from(doPing(Tuple2(host, port)))
                    .map {
                        // An unreachable result is thrown as a PingException that carries the
                        // error, elapsed time and stack, so no socket is opened to a host that
                        // failed the ping.
                        if (!it.isReachable) {
                            throw PingException.timeout(
                                "host \"$host\", error(${it.error}), time taken(${it.timeTaken}ms), full stack(${it.fullStack})"
                            )
                        } else {
                            it
                        }
                    }
                    .toTask()
            }
            .doOnError {
                // Normalises errors from the ping step into PingException: a DNSException is
                // wrapped as dnsError, a PingException passes through, and anything else is
                // wrapped as unknown with its message.
                return@doOnError Tasker.error(
                    when (it) {
                        is DNSException -> PingException.dnsError(it)
                        is PingException -> it
                        else -> PingException.unknown(it.message, it)
                    }
                )
            }
            .map {
                // 断开前建立的连接
                this.mNClient?.disconnect()
                // A fresh client is built for each connect attempt; prepare connects whatever is
                // returned and stores it as mNClient.
                getNClient()
            }
            .map {
                // Under the instance monitor, the previous client is disconnected and the new one
                // becomes mNClient.
                synchronized(this) {
                    this.mNClient?.disconnect()
                    this.mNClient = it
                }
                Agl.d("prepare connect to: \n\t ip = $host\n\t port = $port")
                it
            }.hookMap { client, await ->
                client.connect(object : INConnectCallback {
                        // Stays false until onConnected. A drop before the gateway connection
                        // completes only fails the await and leaves the state change to the final
                        // error handler; a drop after it also reports the disconnect.
                        private val isConnected = AtomicBoolean(false)
                        override fun onConnected() {
                            isConnected.set(true)
                            noticeGatewayConnected()
                            // Completes prepare with the connected client; the state is already
                            // CONNECTED at this point.
                            await.onSuccess(client)
                        }

                        override fun onDisconnected(exception: NException) {
                            if (isConnected.get()) {
                                noticeDisconnected(exception)
                            }
                            // The client's code and info are carried into
                            // SocketException.disconnect.
                            await.onError(SocketException.disconnect(exception.info, exception.code, exception))
                        }

                        override fun onSocketConnected() {
                            // Socket stage only; the state stays CONNECTING until onConnected.
                            noticeSocketConnected()
                        }
                    })
            }.doOnError {
                // Any failure of the attempt, whether ping or connect, lands here. It moves the
                // state to DISCONNECT, which lets the next prepare start a new attempt.
                noticeDisconnected(it)
                AKLogger.info(
                    "connect to address: $host failed, port: $port. \nstack:【 ${ExHandleUtils.exMsg(it)} 】"
                )
                return@doOnError Tasker.error(it)
            }.toTask()
    }

    /**
     * Called once per connect attempt inside prepare, on the sub thread.
     */
    abstract fun getNClient(): INClient

    /**
     * Order: the client is disconnected and the heartbeat released before the flag is set; the
     * connect state is not touched here.
     */
    override fun shutdown() {

        Agl.lm("--tcp shutdown--transmitter--%d--", this.hashCode())

        mNClient?.disconnect()

        heartbeatRelease?.invoke()

        isConnectionShutdown = true
    }

    override fun transmit(requestInfo: GatewayRequestInfo): ITask<GatewayRespondInfo> {
        // Every request first goes through prepare, so a call on a disconnected transmitter
        // reconnects, and a call made during CONNECTING fails with the preparing error.
        return Tasker.from(this.prepare())
            .map { client ->
                this.log(requestInfo, null)
                val servicePath = requestInfo.servicePath
                val httpPath = requestInfo.httpPath
                val body = requestInfo.getBodyByte()
                val oneWay = requestInfo.isOneWay
                // The header is copied into a new HashMap, so the Message does not hold the
                // request's own map.
                val header: MutableMap<String, String> = HashMap(requestInfo.header)

                Tuple2(client, Message(servicePath, httpPath, body, oneWay, header))
            }.hookMap { tuple, await ->
                val client = tuple.item1
                val message = tuple.item2
                // One-way messages are sent without a callback. The await is then completed right
                // after sending with an empty one-way Message, so the mapping step sees an empty
                // body.
                client.sendData(
                    message,
                    if (message.isOneWay) null else object : INRespondCallback {
                        override fun onRespondData(respData: Message) {
                            await.onSuccess(respData)
                        }

                        override fun onRespondError(exception: Throwable) {
                            // Error mapping: NConnectException becomes SocketDisconnectException.
                            // Among socket data errors only code 5015 becomes TimeoutException.
                            // Everything else becomes NetworkRequestException, with code -1 and
                            // the throwable's own message when it is not an NException.
                            await.onError(
                                when (exception) {
                                    is NConnectException -> SocketDisconnectException(
                                        exception.code,
                                        exception.info,
                                        exception
                                    )
                                    is NSocketDataException -> {
                                        if (exception.code == 5015) {
                                            TimeoutException(exception.code, exception.info, exception)
                                        } else {
                                            val code = (exception as? NException)?.code ?: -1
                                            val msg = if (exception is NException) exception.info else exception.message
                                            NetworkRequestException(code, msg, exception)
                                        }
                                    }
                                    else -> {
                                        val code = (exception as? NException)?.code ?: -1
                                        val msg = if (exception is NException) exception.info else exception.message
                                        NetworkRequestException(code, msg, exception)
                                    }
                                }
                            )
                        }
                    })
                if (requestInfo.isOneWay) {
                    await.onSuccess(Message("", "", ByteArray(0), true))
                }
            }.map {
                // Reply headers are copied, and the body is decoded as UTF-8 only when EmptyUtil
                // reports it non-empty. An empty body, as on every one-way send, leaves body at
                // its default.
                val gatewayRespond = GatewayRespondInfo()
                gatewayRespond.header.putAll(it.header)
                if (!EmptyUtil.isEmpty(it.body)) {
                    gatewayRespond.body = String(it.body, Charsets.UTF_8)
                }

                // Second log call for the same request; a non-null response routes it to
                // responseLogcat.
                log(requestInfo, gatewayRespond)
                gatewayRespond
            }
            .toTask()
    }

    /**
     * 用于显示 请求和 返回 的数据
     */
    private fun log(requestInfo: GatewayRequestInfo, respondInfo: GatewayRespondInfo?) {
        // Returns at once outside debug mode, so bodies are never parsed for logging there.
        if (!Agl.isDebugMode()) {
            return
        }
        // JSONObject(true) keeps insertion order, so host and port print before req and rsp.
        try {
            // 先组装 请求内容
            // 外层 用户 host 和 port 等
            val outer = JSONObject(true)
            // 请求内容
            val request = JSONObject(true)
            // 首先是 host 和 port
            outer["host"] = host
            outer["port"] = port
            // 组装 请求 内容
            request["servicePath"] = requestInfo.servicePath
            request["httpPath"] = requestInfo.httpPath
            // 获取 特殊参数
            request["dataHandleType"] =
                GatewayAuxiliaryFunction.readValueFromMapIgnoreCase(requestInfo.header, "Gw-Datahandle-Type")
            // 请求的 header
            request["header"] = requestInfo.header
            // 尝试 解析为 json ， 如果可以就展示 ， 否则 就显示 文本
            try {
                // A body that parses as a JSON object is nested as an object; on JSONException it
                // falls back to the raw UTF-8 string.
                request["data"] = JSON.parseObject(String(requestInfo.getBodyByte(), Charsets.UTF_8))
            } catch (e: JSONException) {
                request["data"] = String(requestInfo.getBodyByte(), Charsets.UTF_8)
            }
            outer["req"] = request
            // 返回 数据
            if (respondInfo != null) {
                val respond = JSONObject(true)
                // 获取 压缩方式 和 处理方式
                respond["compressMethod"] =
                    GatewayAuxiliaryFunction.readValueFromMapIgnoreCase(respondInfo.header, "Gw-Compress-Type")
                respond["dataHandleType"] =
                    GatewayAuxiliaryFunction.readValueFromMapIgnoreCase(respondInfo.header, "Gw-Datahandle-Type")
                respond["header"] = respondInfo.header
                // 尝试 解析为 json ， 如果可以就展示 ， 否则 就显示 文本
                try {
                    // Same fallback as the request, but here any Throwable triggers it.
                    respond["data"] = JSON.parseObject(respondInfo.body, JSONObject::class.java)
                } catch (e: Throwable) {
                    respond["data"] = respondInfo.body
                }
                outer["rsp"] = respond
            }
            // A null respondInfo marks the request-side call made at the start of transmit.
            if (respondInfo == null) {
                requestLogcat(outer)
            } else {
                responseLogcat(outer)
            }
        } catch (e: Exception) {
            // Logging failures are printed and swallowed, so they never fail the request.
            e.printStackTrace()
        }
    }

    /**
     * Sink for the request-side log object; reached only in debug mode.
     */
    abstract fun requestLogcat(json: JSONObject)

    abstract fun responseLogcat(json: JSONObject)


    /**
     * 通知当前 gateway 已断开
     */
    fun noticeDisconnected(e: Throwable) {
        // Guarded because the drop callback and the final error handler in prepare can both report
        // the same drop; only the first report changes the state and reaches the listener.
        if (getConnectState() != ConnectState.DISCONNECT) {
            updateState(ConnectState.DISCONNECT)
            transmitterStatusListener?.onDisconnected(this, e)
        }
    }

    /**
     * 通知 当前 Gateway 已连接，即 socket 和 gateway 连接都成功了
     */
    fun noticeGatewayConnected() {
        // Same guard: only the first transition into CONNECTED reaches the listener.
        if (getConnectState() != ConnectState.CONNECTED) {
            updateState(ConnectState.CONNECTED)
            transmitterStatusListener?.onGatewayConnected(this)
        }
    }

    /**
     * 通知 socket 已连接
     */
    fun noticeSocketConnected() {
        // Skipped when already CONNECTED. Unlike the other notices, it leaves the state unchanged.
        if (getConnectState() != ConnectState.CONNECTED) {
            transmitterStatusListener?.onSocketConnected(this)
        }
    }

    /**
     * 获取网关状态
     */
    @Synchronized
    override fun getConnectState(): ConnectState {
        // This method, updateState and the block in prepare all lock the same instance monitor, so
        // the CONNECTING check-and-set in prepare cannot interleave with another state update.
        return this.mCurrentState
    }

    /**
     * 更新 连接状态
     */
    @Synchronized
    override fun updateState(state: ConnectState) {
        mCurrentState = state
    }

    private var mPushInnerService: IPushInnerService? = null

    fun getPushInnerService(): IPushInnerService? {
        // Looked up lazily and cached. Because the check is on null, a failed lookup is retried on
        // the next call.
        if (mPushInnerService == null) {
            mPushInnerService = ServiceFinderProxy.findService(IPushInnerService::class.java)
        }
        return mPushInnerService
    }
}
