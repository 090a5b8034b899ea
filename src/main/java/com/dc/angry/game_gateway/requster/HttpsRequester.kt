/*
 * Same shape as DcdnRequester but built on the region's HTTPS source item and an
 * HttpsWiringSelector, and it reports HTTPS as its protocol.
 */
package com.dc.angry.game_gateway.requster

import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData
import com.dc.angry.abstraction.gateway.bean.ProtocolType
import com.dc.angry.abstraction.gateway.requester.AbsGatewayHttpRequester
import com.dc.angry.game_gateway.selector.HttpsWiringSelector

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 实现走 HTTPS 网关请求的请求器
 */
class HttpsRequester(mRegionData: GatewayRouteRegionData) :
    AbsGatewayHttpRequester(mRegionData, HttpsWiringSelector(mRegionData.getSourceItem(ProtocolType.HTTPS))) {
    /**
     * Starts false; atomic, so a write on one thread is seen by reads on others.
     */
    private val connectStatus: AtomicBoolean = AtomicBoolean(false)
    override var isConnectState: Boolean
        get() = connectStatus.get()
        set(connect) = connectStatus.set(connect)

    override fun isGame() = true

    override fun protocol(): ProtocolType {
        return ProtocolType.HTTPS
    }
}
