/*
 * Sends gateway requests for one region through a transmitter that is prepared on first need, and
 * records network statistics around each call. request reuses the current transmitter or calls
 * prepareTransmitter, which takes one from the subclass's wiring selector, installs it with
 * updateTransmitter and notifies the connect listener. Each request is copied, given gateway
 * headers, logged as started, transmitted, then logged as ended on success or failure. Subclasses
 * own transmitter storage and decide isGame, which shapes header filling and response header
 * dumping.
 */
package com.dc.angry.abstraction.gateway.requester

import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData
import com.dc.angry.abstraction.gateway.bean.RouteWiringData
import com.dc.angry.abstraction.gateway.manager.GatewayAuxiliaryFunction
import com.dc.angry.abstraction.gateway.newlog.NewDistributeLog
import com.dc.angry.abstraction.gateway.selector.IRouteWiringSelector
import com.dc.angry.abstraction.gateway.transmitter.ITransmitter
import com.dc.angry.api.bean.log.NetworkLogInfo
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRequestInfo
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRespondInfo
import com.dc.angry.api.interfaces.gateway.IGatewayNetworkChangeListener
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.external.IGameGatewayService
import com.dc.angry.api.service.internal.IBackendLogService
import com.dc.angry.api.service.internal.IDataProcessorService
import com.dc.angry.api.service.internal.IDeviceInnerService
import com.dc.angry.base.arch.func.Func0
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.common.ExHandleUtils
import com.dc.angry.utils.common.NetworkUtils

/**
 * 网关请求器抽象层
 */
abstract class AbstractGatewayRequester<T>(private val mRegionData: GatewayRouteRegionData) : IGatewayRequester {

    /**
     * Cached service handles; each stays null until its getter's lookup returns a service.
     */
    private var mBackendLogService: IBackendLogService? = null

    private var mDeviceInnerService: IDeviceInnerService? = null

    private var mGameGatewayService: IGameGatewayService? = null

    private var mDataProcessorService: IDataProcessorService? = null

    // Services are looked up again on each access until one is found
    private fun getBackendLogService(): IBackendLogService? {
        if (mBackendLogService == null) {
            mBackendLogService = ServiceFinderProxy.findService(IBackendLogService::class.java)
        }
        return mBackendLogService
    }

    private fun getDeviceInnerService(): IDeviceInnerService? {
        if (mDeviceInnerService == null) {
            mDeviceInnerService = ServiceFinderProxy.findService(IDeviceInnerService::class.java)
        }
        return mDeviceInnerService
    }

    fun getGatewayService(): IGameGatewayService? {
        if (mGameGatewayService == null) {
            mGameGatewayService = ServiceFinderProxy.findService(IGameGatewayService::class.java)
        }
        return mGameGatewayService
    }

    /**
     * This getter asserts non-null, so a missing data processor service throws
     * NullPointerException in the caller, here inside statisticsLogStart, where it is caught.
     */
    private fun getDataProcessorService(): IDataProcessorService {
        if (mDataProcessorService == null) {
            mDataProcessorService = ServiceFinderProxy.findService(IDataProcessorService::class.java)
        }
        return mDataProcessorService!!
    }

    /**
     * Installs the transmitter that getTransmitter returns afterwards; prepareTransmitter calls it
     * with each newly selected transmitter.
     */
    abstract fun updateTransmitter(transmitter: ITransmitter<T>)

    /**
     * Null means no transmitter is ready, so request prepares one first.
     */
    abstract fun getTransmitter(): ITransmitter<T>?

    abstract fun getWiringSelector(): IRouteWiringSelector<out ITransmitter<T>>

    abstract fun isGame(): Boolean

    /**
     * Only one listener is held: registering again replaces it and removing clears it.
     */
    private var mGatewayConnectListener: IGatewayNetworkChangeListener? = null

    override fun registerGatewayConnectListener(listener: IGatewayNetworkChangeListener) {
        mGatewayConnectListener = listener
    }

    override fun removeGatewayConnectListener() {
        mGatewayConnectListener = null
    }

    val connectListener: IGatewayNetworkChangeListener?
        get() = mGatewayConnectListener

    /**
     * Copies the request field by field so that header rewriting in request leaves the caller's
     * object untouched; the body bytes are decoded as UTF-8 into a String and passed to setBody.
     */
    private fun deepCopyRequestInfo(origin: GatewayRequestInfo): GatewayRequestInfo {
        val info = GatewayRequestInfo()
        info.servicePath = origin.servicePath
        info.httpPath = origin.httpPath
        info.isOneWay = origin.isOneWay
        info.isGame = origin.isGame
        info.isTraefikAndHttpRequest = origin.isTraefikAndHttpRequest
        info.header.putAll(origin.header)
        info.setBody(String(origin.getBodyByte()))
        return info
    }

    /**
     * Completes the log entry that statisticsLogStart opened for key; if the detector holds no
     * entry for that key, it returns without ending anything.
     */
    private fun statisticsLogEnd(key: String, info: GatewayRespondInfo?, errorMessage: String?) {
        try {
            val networkLogInfo = getBackendLogService()?.networkDetector?.getLogInfo(key) ?: return

            // A response sets success by the gateway's own check and records its headers, body and
            // Gw-Datahandle-Type value; a null response marks failure with the error text.
            if (info != null) {
                val extraObj = JSONObject()
                extraObj["traceKey"] = key
                extraObj["header"] = info.header
                extraObj["body"] = info.body
                networkLogInfo.rsp_crypt = GatewayAuxiliaryFunction.readValueFromMapIgnoreCase(
                        info.header, "Gw-Datahandle-Type")
                networkLogInfo.setNetworkContext(extraObj, false)
                networkLogInfo.isSuccess = GatewayAuxiliaryFunction.isGatewayRespondSuccess(info)
            } else {
                networkLogInfo.isSuccess = false
                networkLogInfo.net_error_stack = errorMessage
            }

            getBackendLogService()?.networkDetector?.end(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun statisticsLogStart(key: String, info: GatewayRequestInfo) {
        try {
            // One-way calls, the sdkerr service and health checks get no start entry, so the
            // matching end call finds nothing to close.
            val isIgnoredService = info.isOneWay || "sdkerr" == info.servicePath || NewDistributeLog.isHealthCheck(info)
            if (!isIgnoredService) {
                val networkLogInfo = NetworkLogInfo()
                networkLogInfo.req_ip = getDeviceInnerService()?.getClientIPAddress()
                networkLogInfo.req_path = info.servicePath
                networkLogInfo.req_net_type = NetworkUtils.getNetworkType().name
                // Host and port fall back to empty strings when no transmitter is set.
                networkLogInfo.req_host = getTransmitter()?.getHost() ?: ""
                networkLogInfo.req_port = getTransmitter()?.getPort() ?: ""
                networkLogInfo.req_compress = getDataProcessorService().getCompressType().name
                networkLogInfo.req_crypt = getDataProcessorService().getEncryptType().name

                val extraObj = JSONObject()
                extraObj["traceKey"] = key
                extraObj["header"] = info.header
                // A null body is logged as an empty string.
                extraObj["body"] = String(info.getBodyByte() ?: byteArrayOf())
                networkLogInfo.setNetworkContext(extraObj, true)

                getBackendLogService()?.networkDetector?.start(key, networkLogInfo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Host and port are included only while a transmitter is installed.
     */
    override fun dump(): String {
        val transmitter = getTransmitter()

        val dumpObj = JSONObject()
        dumpObj["regionName"] = regionName
        dumpObj["regionId"] = regionId

        if (transmitter != null) {
            dumpObj["host"] = transmitter.getHost()
            dumpObj["port"] = transmitter.getPort()
        }

        dumpObj["protocol"] = protocol().name
        return dumpObj.toJSONString()
    }

    override fun getInUseRouteWiringData(): RouteWiringData? {
        val transmitter = getTransmitter()
        return if (transmitter != null) {
            RouteWiringData(transmitter.getHost(), transmitter.getPort())
        } else {
            null
        }
    }

    override val regionId: Int
        get() = mRegionData.getRegionId()

    override val regionName: String
        get() = mRegionData.getRegionName()

    /**
     * Times the selection: with a start at 1000 ms and a transmitter ready at 1250 ms, the tuple
     * carries 250. The selected transmitter replaces the current one before the listener hears
     * onConnected.
     */
    override fun prepareTransmitter(): ITask<Tuple2<ITransmitter<*>, Long>> {
        return Tasker.just(System.currentTimeMillis()).taskMap { startTime ->
            Tasker.from(getWiringSelector().getTransmitter(3)).map { transmitter ->
                updateTransmitter(transmitter as ITransmitter<T>)
                connectListener?.onConnected()
                Tuple2<ITransmitter<*>, Long>(transmitter, System.currentTimeMillis() - startTime)
            }.toTask()
        }.toTask()
    }

    override fun request(originInfo: GatewayRequestInfo): ITask<GatewayRespondInfo> {
        // The hash of the caller's request links this call's start and end log entries.
        val key = originInfo.hashCode().toString()

        return Tasker.from(Func0<ITask<ITransmitter<T>>> {
            // A transmitter left by an earlier call is reused; otherwise one is prepared and
            // installed first.
            return@Func0 if (getTransmitter() != null) {
                Tasker.success(getTransmitter()!!)
            } else {
                Tasker.from(prepareTransmitter()).map { (it.item1 as ITransmitter<T>) }.toTask()
            }
        }).map {
            // Headers are filled on the copy using the transmitter's host, then swapped in whole,
            // so only the helper's result remains.
            val info = deepCopyRequestInfo(originInfo)
            val headers = GatewayAuxiliaryFunction.fillUpRequestHeaders(info, regionId, isGame(), it.getHost())
            info.header.clear()
            info.header.putAll(headers)
            // Logging starts after header filling, so the logged headers are the ones sent.
            statisticsLogStart(key, info)
            Tuple2<ITransmitter<*>, GatewayRequestInfo?>(it, info)
        }.taskMap {
            it.item1.transmit(it.item2!!)
        }.map {
            // Response headers are dumped and the log closed before the response is passed on
            // unchanged.
            GatewayAuxiliaryFunction.dumpRespondHeaders(it.header, isGame())
            statisticsLogEnd(key, it, null)
            it
        }.doOnError {
            // Failures close the log with the exception message and are passed on as an error
            // task.
            statisticsLogEnd(key, null, ExHandleUtils.exMsg(it))
            Tasker.error(it)
        }.toTask()
    }
}
