/*
 * Base for HTTP transmitters, which have no connection to open, so prepare succeeds at once. Each
 * transmit calls the transmitStart hook and then sends through the OkHttp client transmitter that
 * the subclass provides. A heartbeat is built for the same host and port.
 */
package com.dc.angry.abstraction.gateway.transmitter

import com.dc.angry.abstraction.gateway.transmitter.okhttp.HttpsHeartBeat
import com.dc.angry.abstraction.gateway.transmitter.okhttp.IOkHttpClientTransmitter
import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.external.IGatewayService
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import kotlin.Pair

abstract class AbsHttpTransmitter(host: String, port: String)
    : AbsTransmitter<Unit>(host, port) {

    val okHttpHeartBeat: HttpsHeartBeat
    var mGatewayService: IGatewayService? = null

    init {
        // The supplier looks up IGatewayService on its first call and caches it in
        // mGatewayService; the !! throws if the lookup left it null.
        okHttpHeartBeat = HttpsHeartBeat({
            if (mGatewayService == null) {
                mGatewayService = ServiceFinderProxy.findService(IGatewayService::class.java)
            }
            mGatewayService!!
        }, Pair(host, port))
    }

    /**
     * Only forwards to the subclass hook.
     */
    fun interrupt() {
        interruptStart()
    }

    /**
     * 无需创建传输对象，所以这里直接给予一个成功事件，后续直接调用 `transmit` 即可
     */
    override fun prepare(): ITask<Unit> {
        return Tasker.success(Unit)
    }

    override fun transmit(info: IBaseGatewayService.GatewayRequestInfo): ITask<IBaseGatewayService.GatewayRespondInfo> {
        transmitStart()
        return getOkHttpClient().request(host, port, info)

    }

    abstract fun transmitStart()

    abstract fun interruptStart()

    abstract fun getOkHttpClient(): IOkHttpClientTransmitter
}
