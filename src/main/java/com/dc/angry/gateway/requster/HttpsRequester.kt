/*
 * Binds a region's HTTPS wiring data to an HttpsWiringSelector on the HTTP requester base.
 */
package com.dc.angry.gateway.requster

import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData
import com.dc.angry.abstraction.gateway.bean.ProtocolType
import com.dc.angry.abstraction.gateway.requester.AbsGatewayHttpRequester
import com.dc.angry.gateway.selector.HttpsWiringSelector

class HttpsRequester(mRegionData: GatewayRouteRegionData) : AbsGatewayHttpRequester(mRegionData, HttpsWiringSelector(mRegionData.getSourceItem(ProtocolType.HTTPS))) {

    /**
     * The setter ignores its value, so this always reports not connected; isGame is fixed to
     * false.
     */
    override var isConnectState: Boolean
        get() = false
        set(_) {}

    override fun isGame(): Boolean {
        return false
    }

    override fun protocol(): ProtocolType = ProtocolType.HTTPS

}
