/*
 * Binds a region's DCDN wiring data to the HTTP requester base as a non-game requester.
 */
package com.dc.angry.gateway.requster

import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData
import com.dc.angry.abstraction.gateway.bean.ProtocolType
import com.dc.angry.abstraction.gateway.requester.AbsGatewayHttpRequester
import com.dc.angry.gateway.selector.DcdnHttpWiringSelector

/**
 * DCDN region data is sent through the DCDN wiring selector.
 */
internal class DcdnRequester(mRegionData: GatewayRouteRegionData) : AbsGatewayHttpRequester(mRegionData, DcdnHttpWiringSelector(mRegionData.getSourceItem(ProtocolType.DCDN))) {

    /**
     * Writes are discarded, so the connection state always reads false.
     */
    override var isConnectState: Boolean
        get() = false
        set(_) {}

    override fun isGame() = false

    override fun protocol(): ProtocolType = ProtocolType.DCDN

}
