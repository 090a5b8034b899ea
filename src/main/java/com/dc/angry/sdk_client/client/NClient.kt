/*
 * Runs one client connection to a gateway through an injected executor. After the socket opens it
 * sends a handshake, which chacha20 mode skips. Once connected it runs a repeating heartbeat and a
 * heartbeat-timeout monitor. Each request gets a rising sequence number, and its response callback
 * waits in a SparseArray under that number until a reply arrives, the read timeout fires or the
 * client is released. Incoming packets enter through received(), and mConnectFlag moves from idle
 * to connected to disconnected. release() is the only way into the final state, and it acts only
 * once.
 */
package com.dc.angry.sdk_client.client

import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray
import com.dc.angry.sdk_client.GatewayProtobuf
import com.dc.angry.sdk_client.NConnectException
import com.dc.angry.sdk_client.NException
import com.dc.angry.sdk_client.NSocketDataException
import com.dc.angry.sdk_client.adapter.Message
import com.dc.angry.sdk_client.adapter.MessageHelper
import com.dc.angry.sdk_client.callback.AtomicConnectCallback
import com.dc.angry.sdk_client.callback.AtomicRespondCallback
import com.dc.angry.sdk_client.callback.IFutureConnectCallback
import com.dc.angry.sdk_client.callback.INConnectCallback
import com.dc.angry.sdk_client.callback.INPushHandler
import com.dc.angry.sdk_client.callback.INRespondCallback
import com.dc.angry.sdk_client.callback.IUnknownErrorHandler
import com.dc.angry.sdk_client.config.DataOperateConfig
import com.dc.angry.sdk_client.config.HeartbeatConfig
import com.dc.angry.sdk_client.processor.PublicKeyHub
import com.dc.angry.sdk_client.utils.NPrinter
import com.dc.angry.sdk_client.utils.NThreadManager
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The constructor is private, so Builder.build() is the only way to create a client; build() also
 * registers the new client as the executor's data receiver.
 */
internal class NClient private constructor(build: Builder) : INClient, IClientReceiver {

    private val TAG = "INClient"

    private val dataCallbackQueue = SparseArray<INRespondCallback>()
    private val flagOfIdle = 0
    private val flagOfConnected = 1
    /**
     * Disconnected is below idle, so the heartbeat's check of mConnectFlag <= flagOfIdle stops it
     * both before connecting and after release.
     */
    private val flagOfDisconnected = -1

    /**
     * Reset to 1 on every socket connect. The handshake takes sequence 1, so data packets start at
     * 2; received() relies on this to treat id 1 as the handshake reply.
     */
    private val dataPacketSequence = AtomicInteger(1)

    /**
     * Volatile because timer tasks and executor threads read it without holding the lock.
     */
    @Volatile
    private var mConnectFlag = flagOfIdle

    private var mConnectListener: INConnectCallback? = null

    // configs
    private val host: String = build.host
    private val port: Int = build.port
    private val connectTimeout: Long = build.connectTimeout
    private val readTimeout: Long = build.readTimeout
    private val writeTimeout: Long = build.writeTimeout
    private val gwKey: String = build.gwKey
    private val appKey: String = build.appKey
    private val mDataOpConfig: DataOperateConfig = build.dataOperateConfig
    private val heartbeatConfig: HeartbeatConfig = build.heartbeatConfig

    // callbacks
    private var mUnknownErrorHandler: IUnknownErrorHandler? = build.unknownErrorHandler

    private var mPushHandler: INPushHandler? = build.pushHandler


    // params
    private var heartbeatTimeoutMonitor: IHeartbeatTimeoutMonitor? = null
    /**
     * Throws if the executor is null. build() already refuses to construct a client without one.
     */
    private val mClientExecutor: IClientExecutor = build.executor!!

    /**
     * Called once the executor reports the socket open. The sequence is reset before anything is
     * written.
     */
    private fun onJustSocketConnected() {
        dataPacketSequence.set(1)
        val seq: Int = dataPacketSequence.getAndIncrement()

        // In chacha20 mode there is no handshake round trip, so the client is marked connected at
        // once.
        if (mDataOpConfig.isChacha20Encrypt) {
            onGatewayConnected()
            return
        }

        val message: GatewayProtobuf.GatewayMessage = MessageHelper.newConnectMessage(
            this@NClient.hashCode(), gwKey, seq
        )
        // The handshake reply comes back through received() into connectEvent(), which calls
        // onGatewayConnected() on success.
        mClientExecutor.writeWithSync(message)
    }

    private fun onGatewayConnected() {
        // Checked under the same lock as release(). If a timeout or disconnect has already
        // released the client, it stays disconnected instead of flipping back to connected.
        synchronized(this) {
            if (mConnectFlag == flagOfDisconnected) return
            mConnectFlag = flagOfConnected
        }

        mConnectListener?.onConnected()

        // init heartbeat
        var heartbeatFuture: ScheduledFuture<*>? = null
        // The runnable captures heartbeatFuture so it can cancel itself. The variable is only
        // assigned after postSchedule returns.
        heartbeatFuture = NThreadManager.postSchedule(object : Runnable {
            override fun run() {
                // After release, or before connecting, the task kills the timeout monitor and
                // cancels its own schedule, so no heartbeat outlives the connection.
                if (mConnectFlag <= flagOfIdle) {
                    NPrinter.println(
                        "$TAG: heartbeat stop, connect flag: " + mConnectFlag + ", client id: " + this@NClient.hashCode()
                    )
                    if (heartbeatTimeoutMonitor != null) {
                        heartbeatTimeoutMonitor!!.kill()
                    }
                    heartbeatFuture?.cancel(true)
                    return
                }

                // With heartbeats disabled the task still runs every interval, so its self-cancel
                // check keeps working.
                if (heartbeatConfig.enableHeartbeat) {
                    NPrinter.println("$TAG: heartbeat send, client id: " + this@NClient.hashCode())
                    mClientExecutor.write(heartbeatConfig.heartbeatData)
                }
            }
        }, heartbeatConfig.heartbeatInterval, false)

        // Any monitor from an earlier connect is killed first, so only one monitor watches this
        // client at a time.
        if (heartbeatTimeoutMonitor != null) {
            heartbeatTimeoutMonitor!!.kill()
        }

        // The monitor is reset by every packet in received(). It receives this client and the
        // heartbeat interval as its only settings.
        heartbeatTimeoutMonitor = HeartbeatTimeoutMonitor(this, heartbeatConfig.heartbeatInterval)
        heartbeatTimeoutMonitor!!.start()

        NPrinter.println(TAG + ": gateway connected, client id: " + hashCode())
    }

    override fun connect(listener: INConnectCallback) {
        // The same wrapped listener is used by the connect-timeout release and by disconnect();
        // release() clears the field.
        this.mConnectListener = AtomicConnectCallback(listener)

        // Determine whether the socket is connected
        val socketConnected: AtomicBoolean = AtomicBoolean(false)
        mClientExecutor.connect().bind(object : IFutureConnectCallback {
            override fun onConnected() {
                socketConnected.set(true)
                mConnectListener?.onSocketConnected()
                onJustSocketConnected()
                NPrinter.println(TAG + ": socket connected, client id: " + this@NClient.hashCode())
            }

            override fun onDisconnected(e: NException) {
                // This passes the caller's raw listener rather than mConnectListener, which
                // release() may already have set to null.
                release(listener, e)
                NPrinter.println(
                    TAG + ": socket disconnected, client id: " + this@NClient.hashCode() + ", cause: " + e.message
                )
            }
        })

        // init connect timeout monitor
        NThreadManager.postDelay(object : Runnable {
            // Runs once, connectTimeout ms after connect(), with a default of 10000. If the client
            // is not connected by then, for example because the socket opened but the handshake
            // never answered, it releases with a timeout error. If the client is already released,
            // release() returns at once.
            override fun run() {
                if (mConnectFlag == flagOfConnected) return
                release(
                    mConnectListener, NConnectException.remoteConnectTimeout(
                        "connect to remote timeout, socket connected is: " + socketConnected.get() + ", config timeout is: " + connectTimeout + "ms"
                    )
                )
            }
        }, connectTimeout)
    }

    /**
     * hashCode() serves as the client id for MessageHelper and PublicKeyHub, so the gateway key
     * stored under that id is dropped when the object is collected.
     */
    protected fun finalize() {
        NPrinter.println("release crypto, id: " + hashCode())
        PublicKeyHub.I.release(hashCode())
    }

    /**
     * Synchronized so that taking a sequence, registering the callback and writing happen
     * together. Packets are therefore written in sequence order.
     */
    @Synchronized
    private fun syncSendData(request: Message, respondCallback: INRespondCallback?) {
        val seq: Int = dataPacketSequence.getAndIncrement()
        try {
            if (respondCallback != null) {
                dataCallbackQueue.put(seq, AtomicRespondCallback(respondCallback))
            }

            val sendMessage: GatewayProtobuf.GatewayMessage = MessageHelper.convertSendMessage(
                request, mDataOpConfig, seq, this@NClient.hashCode()
            )

            mClientExecutor.write(sendMessage)
        } catch (e: Throwable) {
            // On an encoding or write failure, the callback gets a library error and is removed.
            // That leaves nothing for the timeout task to report later.
            dataCallbackQueue[seq]?.onRespondError(
                NSocketDataException.libraryEncounterError(
                    e.message, e
                )
            )
            dataCallbackQueue.remove(seq)
        }

        // Fires readTimeout ms after every send, whatever happened to it. Any callback still
        // registered under this sequence is removed and told the wait timed out.
        NThreadManager.postDelay(object : Runnable {
            override fun run() {
                val callback: INRespondCallback? = synchronized(this@NClient) {
                    val pending = dataCallbackQueue[seq]
                    dataCallbackQueue.remove(seq)
                    pending
                }
                callback?.onRespondError(
                    NSocketDataException.dataReceiveTimeoutError(
                        "wait data respond timeout, data seq is: " + seq + ", read timeout is: " + readTimeout
                    )
                )
            }
        }, readTimeout.toLong())
    }

    override fun sendData(request: Message, respondCallback: INRespondCallback?) {
        // Fails fast when not connected, whether the client is idle or released; the callback is
        // called on the caller's thread.
        if (!isConnected()) {
            if (respondCallback != null) {
                respondCallback.onRespondError(
                    NSocketDataException.socketStatusErrorBeforeSendData(
                        "socket status error, connect flag is: " + mConnectFlag
                    )
                )
            }
            return
        }

        // Off the main thread the caller blocks for the lock and the write; on the main thread the
        // work is moved to the NThreadManager pool.
        if (Looper.myLooper() === Looper.getMainLooper()) {
            NThreadManager.execute(object : Runnable {
                override fun run() {
                    syncSendData(request, respondCallback)
                }
            })
        } else {
            syncSendData(request, respondCallback)
        }
    }

    override fun disconnect() {
        release(
            mConnectListener,
            NConnectException.userDisconnectSocket("break socket connector by invoke disconnect")
        )
    }

    @Synchronized
    private fun release(connectCallback: INConnectCallback?, e: NException) {
        if (mConnectFlag == flagOfDisconnected) return

        mConnectFlag = flagOfDisconnected
        mConnectListener = null
        mClientExecutor.release()

        if (heartbeatTimeoutMonitor != null) {
            heartbeatTimeoutMonitor!!.kill()
        }

        // Listeners are notified on a pool thread, outside the lock. Each call is wrapped so that
        // one throwing callback does not stop the rest.
        NThreadManager.execute(object : Runnable {
            override fun run() {
                try {
                    connectCallback?.onDisconnected(e)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }

                // The pending callbacks are snapshotted under the lock and then called outside it,
                // so callback code cannot block senders. Every callback receives the same
                // exception as the listener.
                val callbacks = synchronized(this@NClient) {
                    (0 until dataCallbackQueue.size()).map { dataCallbackQueue.valueAt(it) }
                }
                for (callback in callbacks) {
                    try {
                        callback?.onRespondError(e)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
        })

        NPrinter.println(
            TAG + ": client disconnected, msg is: " + e.message + ", client id: " + hashCode()
        )
    }

    private fun connectEvent(data: GatewayProtobuf.GatewayMessage) {
        // A missing Gw-Code defaults to -1, so only an explicit 1 counts as success.
        val code = data.getMetadataOrDefault("Gw-Code", "-1")
        val info = data.getMetadataOrDefault("Gw-Info", "")
        val traceId = data.getMetadataOrDefault("Trace-Id", "")

        if ("1" != code) {
            release(
                mConnectListener, NConnectException.gatewayRespondError(
                    "gateway respond code is: $code, info is: $info, trace id is: $traceId"
                )
            )
            return
        }

        // cache gateway real public key
        val sPub = data.getMetadataOrDefault("Gw-Spub", "")
        // The gateway public key is required. An empty value ends the connection with its own
        // exception type, distinct from a bad code or a failed setup.
        if (TextUtils.isEmpty(sPub)) {
            release(
                mConnectListener,
                NConnectException.sPubIllegalError("gateway respond sPub is: empty, trace id is: $traceId")
            )
            return
        }

        try {
            // The key is stored under this client's hashCode id, which MessageHelper later uses to
            // decode replies and finalize() uses to release it.
            PublicKeyHub.I.setupSPubKey(hashCode(), sPub)
        } catch (t: Throwable) {
            release(
                mConnectListener, NConnectException.setupSPubError(
                    "setup sPub failed: " + t.message + ", trace id is: " + traceId, t
                )
            )
            return
        }

        onGatewayConnected()
    }

    private fun heartbeatEvent(heartbeat: GatewayProtobuf.GatewayMessage) {
        // The packet's content is ignored; only the configured ticker, if any, is told a heartbeat
        // arrived.
        heartbeatConfig.heartbeatTicker?.tick(this)
    }

    private fun pushDataEvent(dataResp: Message) {
        mPushHandler?.push(dataResp)
    }

    /**
     * Dispatch order is: reset the timeout monitor, then heartbeat, then handshake reply, then
     * push or response. Every packet counts as proof of life before it is classified.
     */
    override fun received(gatewayMessage: GatewayProtobuf.GatewayMessage) {
        // any received packet resets the heartbeat timeout
        if (heartbeatTimeoutMonitor != null) {
            heartbeatTimeoutMonitor!!.reset()
        }

        // a heartbeat packet only ticks the heartbeat ticker
        if (gatewayMessage.getIsHeartbeat()) {
            heartbeatEvent(gatewayMessage)
            return
        }

        // Id 1 is the handshake sequence, unless the packet is chacha20 traffic, which has no
        // handshake.
        if (gatewayMessage.id == 1 && !MessageHelper.isChacha20Message(gatewayMessage)) {
            connectEvent(gatewayMessage)
            return
        }

        // Read without removing. The entry stays until the read-timeout task or release() deals
        // with it.
        val callback: INRespondCallback? = synchronized(this) { dataCallbackQueue[gatewayMessage.id] }
        // A response whose callback is already gone, because it timed out or failed to send, is
        // dropped before decoding. One-way pushes continue even with no callback.
        if (!gatewayMessage.isOneway && null == callback) return

        // convert response data
        val bytes: ByteArray

        try {
            bytes = MessageHelper.convertReceiveMessage(gatewayMessage, this@NClient.hashCode())
        } catch (t: Throwable) {
            // A decode failure goes to the waiting callback. For a push, where the callback is
            // normally null, the failure is dropped silently.
            callback?.onRespondError(t)
            return
        }

        val servicePath = gatewayMessage.servicePath
        val httpPath: String =
            gatewayMessage.getMetadataOrDefault("Http-Path", "")
        val oneway = gatewayMessage.isOneway
        val metadata = gatewayMessage.metadataMap

        // Metadata is copied into a new HashMap, so the Message gets its own mutable map rather
        // than the protobuf one.
        val dataResp = Message(
            servicePath, httpPath, bytes, oneway, HashMap(metadata)
        )

        // One-way packets go to the push handler and never to a response callback, even if one
        // shares the id.
        if (gatewayMessage.isOneway) {
            pushDataEvent(dataResp)
            return
        }

        callback?.onRespondData(dataResp)
    }

    override fun connectError(e: NConnectException) {
        // Transport-level connect errors end the client through the same single release path.
        release(mConnectListener, e)
    }

    override fun dataError(throwable: Throwable) {
        // Data errors only reach the optional handler. The connection and its pending callbacks
        // are left as they are.
        mUnknownErrorHandler?.error(this, throwable)
    }

    override fun connectTimeout(): Long {
        return connectTimeout.toLong()
    }

    override fun host(): String {
        return host
    }

    override fun isConnected(): Boolean {
        return mConnectFlag == flagOfConnected
    }

    override fun port(): Int {
        return port
    }

    override fun readTimeout(): Long {
        return readTimeout.toLong()
    }

    override fun writeTimeout(): Long {
        return writeTimeout.toLong()
    }

    /**
     * Every timeout defaults to 10000 ms. An executor must be supplied through withExecutor()
     * before build().
     */
    class Builder(val host: String, val port: Int) {

        private val defaultTimeout = 10000L
        internal var executor: IClientExecutor? = null
        internal var connectTimeout = defaultTimeout
        internal var readTimeout = defaultTimeout
        internal var writeTimeout = defaultTimeout
        internal var missingPacketMonitor: IMissingPacketMonitor? = null
        internal var dataOperateConfig: DataOperateConfig = DataOperateConfig()
        internal var heartbeatConfig: HeartbeatConfig = HeartbeatConfig()
        internal var gwKey = ""
        internal var appKey = ""
        internal var unknownErrorHandler: IUnknownErrorHandler? = null
        internal var pushHandler: INPushHandler? = null

        fun withExecutor(generator: (host: String, port: Int) -> IClientExecutor): Builder {
            // The generator runs immediately with the builder's host and port, so calling
            // withExecutor() twice replaces the first executor.
            this.executor = generator(host, port)
            return this
        }

        fun build(): INClient {
            if (null == executor) {
                throw IllegalArgumentException("executor must not be null, please invoke withExecutor() before build!")
            }

            val client = NClient(this)
            // The receiver is registered before the client is returned, so packets from the
            // executor reach received(). The missing-packet monitor may still be null here.
            executor?.registerDataReceiver(client)
            executor?.monitorMissingPacket(missingPacketMonitor)

            return client
        }

        fun appKey(key: String): Builder {
            this.appKey = key
            return this
        }

        fun connectTimeout(timeout: Long): Builder {
            this.connectTimeout = timeout
            return this
        }

        fun dataOperateConfig(config: DataOperateConfig): Builder {
            this.dataOperateConfig = config
            return this
        }

        fun gatewayKey(key: String): Builder {
            this.gwKey = key
            return this
        }

        fun heartbeatConfig(config: HeartbeatConfig): Builder {
            this.heartbeatConfig = config
            return this
        }

        fun monitorMissingPacket(monitor: IMissingPacketMonitor): Builder {
            this.missingPacketMonitor = monitor
            return this
        }

        fun pushHandler(handler: INPushHandler): Builder {
            this.pushHandler = handler
            return this
        }

        fun readTimeout(timeout: Long): Builder {
            this.readTimeout = timeout
            return this
        }

        fun unknownErrorHandler(handler: IUnknownErrorHandler): Builder {
            this.unknownErrorHandler = handler
            return this
        }

        fun writeTimeout(timeout: Long): Builder {
            this.writeTimeout = timeout
            return this
        }
    }
}
