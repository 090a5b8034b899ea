/*
 * Builds a non-game TCP requester whose long-link selector is created from the region's DCRPC
 * wiring data.
 */
package com.dc.angry.gateway.requster

import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData
import com.dc.angry.abstraction.gateway.bean.ProtocolType
import com.dc.angry.abstraction.gateway.ping.TimeoutConfig
import com.dc.angry.abstraction.gateway.requester.BaseGatewayTcpRequester
import com.dc.angry.abstraction.gateway.selector.IRouteWiringSelector
import com.dc.angry.abstraction.gateway.transmitter.ITransmitter
import com.dc.angry.gateway.selector.LonglinkWiringSelector
import com.dc.angry.sdk_client.client.INClient

class TcpRequester
/**
 * @param mRegionData      region data to route with
 * @param timeoutConfig    the timeout config used to connect
 */
internal constructor(mRegionData: GatewayRouteRegionData, timeoutConfig: TimeoutConfig)
    : BaseGatewayTcpRequester(mRegionData) {

    // Assigned once in init, after the base constructor has run, and returned unchanged by
    // getWiringSelector.
    private val wiringSelector: LonglinkWiringSelector

    override fun getWiringSelector(): IRouteWiringSelector<out ITransmitter<INClient>> {
        return wiringSelector
    }

    override fun isGame(): Boolean {
        return false
    }

    // The DCRPC item is passed on as is; the selector gets the caller's timeout config and the
    // "sdk" argument, matching the manager's own long-link transmit.
    init {
        val gatewayProtocolWiringData = mRegionData.getSourceItem(ProtocolType.DCRPC)
        wiringSelector = LonglinkWiringSelector(gatewayProtocolWiringData, timeoutConfig, "sdk")
    }
}
