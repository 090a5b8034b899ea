/*
 * Works like the DCDN selector but builds HttpsTransmitter instances: host and port come from the
 * caller, connect and request timeouts come from GatewayRouteManager.instance, and isGame always
 * reports false.
 */
package com.dc.angry.gateway.selector

import com.dc.angry.abstraction.gateway.bean.GatewayProtocolWiringData
import com.dc.angry.abstraction.gateway.selector.AbsGatewayHttpWiringSelector
import com.dc.angry.abstraction.gateway.transmitter.AbsHttpTransmitter
import com.dc.angry.abstraction.gateway.transmitter.HttpsTransmitter
import com.dc.angry.gateway.manager.GatewayRouteManager

class HttpsWiringSelector(wiringData: GatewayProtocolWiringData): AbsGatewayHttpWiringSelector(wiringData) {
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
        // Each call reads the timeouts afresh, so a transmitter keeps the values that were current
        // when it was created.
        return HttpsTransmitter(host, port, getConnectTimeout(), getRequestTimeout())
    }
}
