/*
 * Picks a working HTTP route by racing one transmitter per configured host. multipleWiringTransmit
 * builds the transmitters from the wiring data: local entries carry their own host:port, while
 * server hosts are combined with a shared port. It then sends the same request through all of them
 * from a sub thread. The first success completes the task with that transmitter and its response,
 * and later successes are interrupted and dropped. The task fails only after every route has
 * failed. On total failure, angryEventHttpsError classifies the collected errors and logs them as
 * one analytics event for non-game HTTPS wiring.
 */
package com.dc.angry.abstraction.gateway.selector

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.dc.angry.abstraction.gateway.bean.GatewayProtocolWiringData
import com.dc.angry.abstraction.gateway.bean.HttpsRouterFailedData
import com.dc.angry.abstraction.gateway.exception.GatewayConnectException
import com.dc.angry.abstraction.gateway.exception.HttpRequestException
import com.dc.angry.abstraction.gateway.manager.GatewayAuxiliaryFunction
import com.dc.angry.abstraction.gateway.transmitter.AbsHttpTransmitter
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.common.DeviceUtil
import com.dc.angry.utils.common.MapUtils
import com.dc.angry.utils.common.UIHandler
import com.dc.angry.utils.log.Agl
import java.io.InterruptedIOException
import java.net.InetAddress
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

abstract class AbsGatewayHttpWiringSelector(
    private val mWiringData: GatewayProtocolWiringData
) : IRouteWiringSelector<AbsHttpTransmitter> {

    /**
     * Called once for each usable host/port pair found in the wiring data.
     */
    abstract fun createTransmitter(host: String, port: String): AbsHttpTransmitter

    override fun getTransmitter(): ITask<AbsHttpTransmitter> {
        return getTransmitter(3)
    }

    /**
     * Builds the region route request for this gateway kind, races it through
     * multipleWiringTransmit, and keeps only the winning transmitter.
     */
    override fun getTransmitter(count: Int): ITask<AbsHttpTransmitter> {
        return Tasker.from(multipleWiringTransmit(GatewayAuxiliaryFunction.generateRegionRouteRequestInfo(isGame(), true)))
            .map { it.item1 }
            .toTask()
    }

    override fun multipleWiringTransmit(requestInfo: IBaseGatewayService.GatewayRequestInfo):
            ITask<Tuple2<AbsHttpTransmitter, IBaseGatewayService.GatewayRespondInfo>> {
        return Tasker.just(mWiringData)
            .map { data ->
                val transmits = ArrayList<AbsHttpTransmitter>()
                // Local entries may embed their own port, so each one is split, and entries
                // missing a host or a port are dropped before any transmitter is created.
                if (data.isLocalConfig) {
                    // 当前使用的是本地数据，需要处理拆分端口
                    data.localHosts
                        .map { GatewayAuxiliaryFunction.splitHostIfWithPort(it) }
                        .filter {
                            // 过滤出Host和Port以验证host合法性
                            !TextUtils.isEmpty(it.item1) && !TextUtils.isEmpty(it.item2)
                        }
                        .forEach {
                            // 上面的filter已经验证过两者是否为空
                            transmits.add(createTransmitter(it.item1!!, it.item2!!))
                        }
                } else {
                    // 需要把公共端口和host组合起来创建Transmitter
                    val port = data.port
                    // Server hosts are split with the shared port passed in, and the same
                    // non-empty host and port filter applies.
                    data.hosts.map {
                        GatewayAuxiliaryFunction.splitHostIfWithPort(it, port)
                    }.filter {
                        !TextUtils.isEmpty(it.item1) && !TextUtils.isEmpty(it.item2)
                    }.forEach {
                        transmits.add(createTransmitter(it.item1!!, it.item2!!))
                    }
                }
                // An empty list means no entry gave a usable host and port. The exception type
                // tells whether the local config or the server data was at fault, and the wiring
                // data is serialized into the message.
                if (transmits.isEmpty()) {
                    if (data.isLocalConfig) {
                        throw GatewayConnectException.configDataError("config data error, wiring data:${MapUtils.toJsonString(data)}")
                    } else {
                        throw GatewayConnectException.serverDataError("server data error, wiring data:${MapUtils.toJsonString(data)}")
                    }
                }
                transmits
            }
            .runOnSubThread(UIHandler.sub())
            .hookMap { transmits, awaitBuilder ->
                val errorCounter = AtomicInteger(0)
                val successCounter = AtomicInteger(0)
                val suppressedException = CopyOnWriteArrayList<Throwable>()
                // The random id only tags this race's log lines so they can be grouped.
                val uuid = DeviceUtil.getRandomId()
                Agl.d("OkHttpClientTransmitter uuid:%s; 开始https选路 isGame %s; transmit.size(%s)", uuid, isGame(), transmits.size)
                transmits.forEach { transmitter ->
                    Agl.d("OkHttpClientTransmitter uuid:%s; 选路开始，线路为（%d）", uuid, transmitter.hashCode())
                    transmitter.transmit(requestInfo).await(
                            object : Tasker.StubAwait<IBaseGatewayService.GatewayRespondInfo>() {
                                override fun onError(e: Throwable) {
                                    Agl.d("OkHttpClientTransmitter uuid %s; 选路失败，线路（%d）", uuid, transmitter.hashCode())
                                    // Each failure adds one, and the task fails only when the
                                    // count equals the number of routes. For example, the third
                                    // failure out of three routes fails the task. A successful
                                    // route never increments the counter, so once any route
                                    // succeeds this branch cannot fire.
                                    val mErrorNum = errorCounter.addAndGet(1)
                                    // A failed route is interrupted so it holds no further work.
                                    transmitter.interrupt()
                                    suppressedException.add(e)
                                    if (mErrorNum == transmits.size) {
                                        Agl.d("OkHttpClientTransmitter uuid %s; https选路失败", uuid)
                                        // 本地配置数据不可访问
                                        if (mWiringData.isLocalConfig) {
                                            // Every collected cause is attached as a suppressed
                                            // exception, so the single error carries the reason
                                            // each route failed.
                                            val exception = GatewayConnectException.configDataUnreachable("wiring data: ${JSON.toJSONString(mWiringData)}")
                                            exception.addAllSuppressException(suppressedException)
                                            awaitBuilder.onError(exception)
                                        } else {
                                            // 服务器返回的数据不可以访问
                                            val exception = GatewayConnectException.serverDataUnreachable("wiring data: ${JSON.toJSONString(mWiringData)}")
                                            exception.addAllSuppressException(suppressedException)
                                            awaitBuilder.onError(exception)
                                        }
                                        // The failure report is built only after the task has
                                        // already been failed.
                                        angryEventHttpsError(suppressedException)
                                    }
                                }

                                override fun onSuccess(t: IBaseGatewayService.GatewayRespondInfo) {
                                    // compareAndSet from 0 to 1 lets exactly one success win. If
                                    // routes A and B both succeed, whichever callback runs first
                                    // completes the task and the other transmitter is interrupted.
                                    if (!successCounter.compareAndSet(0, 1)) {
                                        // 如果之前有成功了，直接丢弃
                                        Agl.d("OkHttpClientTransmitter uuid:%s 选路成功，线路（%d） isGame %s; 已经有成功直接丢弃", uuid, transmitter.hashCode(), isGame())
                                        transmitter.interrupt()
                                    } else {
                                        Agl.d("OkHttpClientTransmitter uuid:%s 选路成功，线路（%d） isGame %s;", uuid, transmitter.hashCode(), isGame())
                                        awaitBuilder.onSuccess(Tuple2(transmitter, t))
                                    }
                                }
                            }
                    )
                }
            }.toTask()
    }

    abstract fun getRequestTimeout(): Int

    abstract fun getConnectTimeout(): Int

    /**
     * Set while a report is being built and cleared once its event is logged; while it is set,
     * further calls return without reporting.
     */
    val startAngryEvent = AtomicBoolean(false)


    @Synchronized
    internal fun angryEventHttpsError(suppressedException: CopyOnWriteArrayList<Throwable>) {
        // A report is made only for non-game wiring whose protocol is exactly "HTTPS" and with at
        // least one collected error.
        if (isGame()) {
            Agl.d("OkHttpClientTransmitter angryEventHttpsError 游戏网关https选路不上传埋点")
            return
        }
        if ("HTTPS" != mWiringData.protocol) {
            Agl.d("OkHttpClientTransmitter angryEventHttpsError 只上传HTTPS失败埋点，其它忽略 protocol:%s", mWiringData.protocol)
            return
        }
        if (suppressedException.isEmpty()) {
            return
        }
        if (startAngryEvent.get()) {
            return
        }
        startAngryEvent.set(true)
        val httpsInfos = ArrayList<HttpsRouterFailedData.HttpsInfo>()
        Agl.d("OkHttpClientTransmitter angryEventHttpsError 开始上传https选路失败日志 size: %s", suppressedException.size)
        // Only HttpRequestException entries produce a record; any other throwable in the list is
        // skipped.
        suppressedException.forEach { throwable: Throwable ->
            if (throwable is HttpRequestException) {
                val ioException: Throwable? = throwable.e
                val httpsInfo = HttpsRouterFailedData.HttpsInfo()
                httpsInfos.add(httpsInfo)
                httpsInfo.url = throwable.host
                httpsInfo.port = throwable.port
                val host = throwable.host
                // 准备DNS分析
                Agl.i("OkHttpClientTransmitter angryEventHttpsError分析数据 host:%s; port: %s", throwable.host, throwable.port)
                // A DNS lookup of the failed host records the resolved address, falling back to
                // the host name. If the lookup throws, code -1006 and its message are set, but a
                // non-null underlying cause below overwrites both.
                try {
                    val inetAddress = InetAddress.getByName(host)
                    var hostAddress = inetAddress.hostAddress
                    if (TextUtils.isEmpty(hostAddress)) {
                        hostAddress = inetAddress.hostName
                    }
                    if (!TextUtils.isEmpty(hostAddress)) {
                        httpsInfo.dns_resolve_ip = hostAddress
                    }
                } catch (e: Exception) {
                    httpsInfo.code = -1006
                    httpsInfo.des = e.message
                }
                // The first matching type sets the code and ends this entry, so order matters.
                // SocketTimeoutException subclasses InterruptedIOException and
                // NoRouteToHostException subclasses SocketException, so both subclasses are
                // checked before their parents to keep their own codes.
                if (ioException != null) {
                    httpsInfo.des = ioException.message
                    httpsInfo.class_type = ioException.javaClass.name
                    if (ioException is SocketTimeoutException) {
                        httpsInfo.code = -1001
                        return@forEach
                    }
                    if (ioException is NoRouteToHostException) {
                        httpsInfo.code = -1003
                        return@forEach
                    }
                    if (ioException is UnknownHostException) {
                        httpsInfo.code = -1004
                        return@forEach
                    }
                    if (ioException is UnknownServiceException) {
                        httpsInfo.code = -1011
                        return@forEach
                    }
                    if (ioException is SocketException) {
                        httpsInfo.code = -1017
                        return@forEach
                    }
                    if (ioException is InterruptedIOException) {
                        // Any other interrupted IO gets the same code as a socket timeout when
                        // userMessage is "timeout", and -1 otherwise.
                        if ("timeout" == throwable.userMessage) {
                            httpsInfo.code = -1001
                        } else {
                            httpsInfo.code = -1
                        }
                    } else {
                        httpsInfo.code = -1
                    }
                } else {
                    // With no underlying cause, the record takes code -1006 and the exception's
                    // userMessage as its description.
                    httpsInfo.code = -1006
                    httpsInfo.des = throwable.userMessage
                }
            }
        }
        // The records are wrapped in HttpsRouterFailedData and round-tripped through JSON into the
        // object form that the event logger takes.
        AKLogger.event("android_net", "https_router_failed", JSON.parseObject(JSON.toJSONString(HttpsRouterFailedData(httpsInfos))))
        // Clearing the guard lets a later total failure send its own report.
        startAngryEvent.set(false)
    }
}
