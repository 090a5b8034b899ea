/*
 * Requester for the DCDN protocol: it feeds the region's DCDN source item into a
 * DcdnWiringSelector for the HTTP base class, marks itself as a game requester and keeps its
 * connect state in an AtomicBoolean that starts false.
 */
package com.dc.angry.game_gateway.requster

import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData
import com.dc.angry.abstraction.gateway.bean.ProtocolType
import com.dc.angry.abstraction.gateway.requester.AbsGatewayHttpRequester
import com.dc.angry.game_gateway.selector.DcdnWiringSelector

import java.util.concurrent.atomic.AtomicBoolean

/**
 * DCDN requests go through DcdnWiringSelector fed with the DCDN source item.
 */
class DcdnRequester(mRegionData: GatewayRouteRegionData) :
    AbsGatewayHttpRequester(mRegionData, DcdnWiringSelector(mRegionData.getSourceItem(ProtocolType.DCDN))) {
    /**
     * Atomic, so a write on one thread is seen by reads on others.
     */
    private val connectStatus: AtomicBoolean = AtomicBoolean(false)
    override var isConnectState: Boolean
        get() = connectStatus.get()
        set(connect) {
            connectStatus.set(connect)
        }

    override fun isGame() = true

    override fun protocol(): ProtocolType {
        return ProtocolType.DCDN
    }
}
