/*
 * Supplies an HTTP wiring selector that builds DCDNTransmitter instances from a given host and
 * port plus the timeouts held by GatewayRouteManager.instance, and reports itself as not a game
 * selector.
 */
package com.dc.angry.gateway.selector

import com.dc.angry.abstraction.gateway.bean.GatewayProtocolWiringData
import com.dc.angry.abstraction.gateway.selector.AbsGatewayHttpWiringSelector
import com.dc.angry.abstraction.gateway.transmitter.AbsHttpTransmitter
import com.dc.angry.abstraction.gateway.transmitter.DCDNTransmitter
import com.dc.angry.gateway.manager.GatewayRouteManager

class DcdnHttpWiringSelector(wiringData: GatewayProtocolWiringData) : AbsGatewayHttpWiringSelector(wiringData) {

    override fun getConnectTimeout(): Int {
        return GatewayRouteManager.instance.connectTimeout
    }

    override fun getRequestTimeout(): Int {
        return GatewayRouteManager.instance.requestTimeout
    }

    override fun isGame(): Boolean {
        return false
    }

    override fun createTransmitter(host: String, port: String): AbsHttpTransmitter {
        // Timeouts are read at creation and passed as Int values, so later changes reach only
        // transmitters created afterward.
        return DCDNTransmitter(host, port, getConnectTimeout(), getRequestTimeout())
    }
}
