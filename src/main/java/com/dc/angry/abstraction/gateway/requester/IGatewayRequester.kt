package com.dc.angry.abstraction.gateway.requester

import com.dc.angry.abstraction.gateway.bean.ProtocolType
import com.dc.angry.abstraction.gateway.bean.RouteWiringData
import com.dc.angry.abstraction.gateway.transmitter.ITransmitter
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRequestInfo
import com.dc.angry.api.gateway.IBaseGatewayService.GatewayRespondInfo
import com.dc.angry.api.interfaces.gateway.IGatewayNetworkChangeListener
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.ITask

/**
 * Sends gateway requests of one region over one protocol, through the transmitter its wiring
 * selector picks.
 */
interface IGatewayRequester {

    val regionId: Int

    val regionName: String

    var isConnectState: Boolean

    fun protocol(): ProtocolType

    fun request(originInfo: GatewayRequestInfo): ITask<GatewayRespondInfo>

    /**
     * Picks and installs a transmitter; the Long is the time it took in milliseconds.
     */
    fun prepareTransmitter(): ITask<Tuple2<ITransmitter<*>, Long>>

    fun destroyTransmitter()

    fun registerGatewayConnectListener(listener: IGatewayNetworkChangeListener)

    fun removeGatewayConnectListener()

    fun getInUseRouteWiringData(): RouteWiringData?

    fun dump(): String
}
