/*
 * Builds one transmitter for each usable gateway address and races them on the same request. The
 * first success wins: its host and port become the preferred route, and the caller gets that
 * transmitter together with its response. multipleWiringTransmit builds the list on a sub thread,
 * then waits on a WaitLock sized to the number of transmitters. Each failure ticks the lock and
 * shuts its transmitter down. getTransmitter runs this race with a region-route request and keeps
 * only the winning transmitter, while subclasses decide what createTransmitter builds.
 */
package com.dc.angry.abstraction.gateway.selector

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.dc.angry.abstraction.abs.exception.AbsBusinessCodeException
import com.dc.angry.abstraction.gateway.bean.GatewayProtocolWiringData
import com.dc.angry.abstraction.gateway.bean.RouteWiringData
import com.dc.angry.abstraction.gateway.exception.GatewayConnectException
import com.dc.angry.abstraction.gateway.manager.GatewayAuxiliaryFunction
import com.dc.angry.abstraction.gateway.manager.IConnectStateManager
import com.dc.angry.abstraction.gateway.ping.PingHelper
import com.dc.angry.abstraction.gateway.ping.TimeoutConfig
import com.dc.angry.abstraction.gateway.transmitter.ITransmitter
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.common.MapUtils
import com.dc.angry.utils.common.UIHandler
import com.dc.angry.utils.log.Agl
import com.dc.angry.utils.time.WaitLock
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

abstract class AbsLonglinkWiringSelector<Y>(
        private val mWiringData: GatewayProtocolWiringData,
        timeoutConfig: TimeoutConfig,
        private val gatewayType: String) : IRouteWiringSelector<ITransmitter<Y>> {

    val pingHelper = PingHelper(timeoutConfig)

    /**
     * Host and port of the transmitter that most recently won a race; written only inside the
     * synchronized block of onSuccess.
     */
    private var mPreferWiringData: RouteWiringData? = null

    /**
     * Millisecond limit handed to WaitLock for how long a race may wait.
     */
    private val MAX_SELECT_MILLISECOND = 30000

    override fun getTransmitter(): ITask<ITransmitter<Y>> = getTransmitter(3)

    abstract fun createTransmitter(host: String, port: String, gatewayType: String): ITransmitter<Y>

    /**
     * 并发请求延时路由
     */
    override fun multipleWiringTransmit(requestInfo: IBaseGatewayService.GatewayRequestInfo): ITask<Tuple2<ITransmitter<Y>, IBaseGatewayService.GatewayRespondInfo>> {
        return Tasker.just(mWiringData)
                .map { gatewayData ->
                    val transmitters = ArrayList<ITransmitter<Y>>()
                    // Local config entries are split on their own, while server entries are split
                    // with the shared gatewayData.port also passed in; in both branches, entries
                    // whose split gives an empty host or port are skipped without error.
                    if (gatewayData.isLocalConfig) {
                        for (localDomain in gatewayData.localHosts) {
                            val hostAndPort = GatewayAuxiliaryFunction.splitHostIfWithPort(localDomain!!)
                            if (!TextUtils.isEmpty(hostAndPort.item1) && !TextUtils.isEmpty(hostAndPort.item2)) {
                                val hostItem: String = hostAndPort.item1
                                val portItem: String = hostAndPort.item2!!
                                val gatewayTransmitter = createTransmitter(hostItem, portItem, gatewayType)
                                Agl.d("--GAME isLocalConfig create--transmitter--%d--", gatewayTransmitter.hashCode())
                                transmitters.add(gatewayTransmitter)
                            }
                        }
                    } else {
                        val serverPort = gatewayData.port
                        for (serverHost in gatewayData.hosts) {
                            val hostAndPort = GatewayAuxiliaryFunction.splitHostIfWithPort(serverHost!!, serverPort)
                            if (!TextUtils.isEmpty(hostAndPort.item1) && !TextUtils.isEmpty(hostAndPort.item2)) {
                                val hostItem: String = hostAndPort.item1
                                val portItem: String = hostAndPort.item2!!
                                val gatewayTransmitter = createTransmitter(hostItem, portItem, gatewayType)
                                Agl.d("--GAME create--transmitter--%d--", gatewayTransmitter.hashCode())
                                transmitters.add(gatewayTransmitter)
                            }
                        }
                    }
                    // When no entry survives, for example because the host list is empty, the
                    // error kind tells a bad local config apart from bad server data.
                    if (transmitters.isEmpty()) {
                        if (gatewayData.isLocalConfig) {
                            throw GatewayConnectException.configDataError("config data error, wiring data:" + MapUtils.toJsonString(gatewayData))
                        } else {
                            throw GatewayConnectException.serverDataError("server data error, wiring data:" + MapUtils.toJsonString(gatewayData))
                        }
                    }
                    transmitters
                }
                .runOnSubThread(UIHandler.sub())
                .hookMap { transmitters, await ->
                    val lock = WaitLock(transmitters.size, MAX_SELECT_MILLISECOND)
                    // Callbacks can arrive on different threads, so failures go into a concurrent
                    // list and are later attached as suppressed exceptions to the final error.
                    val exceptionList = CopyOnWriteArrayList<Throwable>()
                    for (transmitter in transmitters) {
                        transmitter.transmit(requestInfo)
                                .await(object : Tasker.StubAwait<IBaseGatewayService.GatewayRespondInfo>() {
                                    // A failed transmitter counts down the lock and is shut down
                                    // so it holds no connection; its exception is kept for the
                                    // report.
                                    override fun onError(e: Throwable) {
                                        lock.tick()
                                        (transmitter as IConnectStateManager).shutdown()
                                        exceptionList.add(e)
                                    }

                                    override fun onSuccess(t: IBaseGatewayService.GatewayRespondInfo) {
                                        // Locking on the selector makes the terminated check and
                                        // the interrupt one step, so when two successes arrive
                                        // together only the first reports; the later one finds the
                                        // lock terminated, shuts its transmitter down and returns.
                                        synchronized(this@AbsLonglinkWiringSelector) {
                                            if (!lock.terminated()) {
                                                lock.interrupt()
                                            } else {
                                                (transmitter as IConnectStateManager).shutdown()
                                                return
                                            }
                                            // The winner is recorded before the result is passed
                                            // on, so the preferred route is set by the time the
                                            // caller sees the success.
                                            mPreferWiringData = RouteWiringData(transmitter.host, transmitter.port)
                                            Agl.d("--GAME available--transmitter--%d--selector--%d--", transmitter.hashCode(), this@AbsLonglinkWiringSelector.hashCode())
                                            await.onSuccess(Tuple2(transmitter, t))
                                        }
                                    }
                                })
                    }

                    // A false result from lockWithExpect is treated as a lost race; the error
                    // names the config source and carries every collected failure.
                    if (!lock.lockWithExpect()) {
                        val exception: AbsBusinessCodeException
                        if (mWiringData.isLocalConfig) {
                            exception = GatewayConnectException.configDataUnreachable("wiring data: " + JSON.toJSONString(mWiringData))
                            exception.addAllSuppressException(exceptionList)
                        } else {
                            exception = GatewayConnectException.serverDataUnreachable("wiring data: " + JSON.toJSONString(mWiringData))
                            exception.addAllSuppressException(exceptionList)
                        }
                        await.onError(exception)
                    }
                }
                .toTask()
    }

    override fun getTransmitter(count: Int): ITask<ITransmitter<Y>> {
        // The response from the winning pair is dropped here; only the transmitter goes back to
        // the caller.
        val requestInfo = GatewayAuxiliaryFunction.generateRegionRouteRequestInfo(isGame())
        return Tasker.from(multipleWiringTransmit(requestInfo))
                .map { it.item1 }
                .toTask()
    }

}
