/*
 * Builds the game gateway's HTTPS transmitters. Connect and request timeouts are read from
 * GameRouteManager when asked for, so each transmitter keeps the values current at its creation.
 * The wiring data passes unchanged to the HTTP selector base class.
 */
package com.dc.angry.game_gateway.selector

import com.dc.angry.abstraction.gateway.bean.GatewayProtocolWiringData
import com.dc.angry.abstraction.gateway.selector.AbsGatewayHttpWiringSelector
import com.dc.angry.abstraction.gateway.transmitter.AbsHttpTransmitter
import com.dc.angry.abstraction.gateway.transmitter.HttpsTransmitter
import com.dc.angry.game_gateway.manager.GameRouteManager

internal class HttpsWiringSelector(
    wiringData: GatewayProtocolWiringData
) : AbsGatewayHttpWiringSelector(wiringData) {

    override fun getConnectTimeout(): Int {
        return GameRouteManager.connectTimeout
    }

    override fun getRequestTimeout(): Int {
        return GameRouteManager.requestTimeout
    }

    /**
     * Takes the timeouts through the getters above, not straight from GameRouteManager, so
     * overriding a getter changes what HttpsTransmitter receives.
     */
    override fun createTransmitter(host: String, port: String): AbsHttpTransmitter {
        return HttpsTransmitter(host, port, getConnectTimeout(), getRequestTimeout())
    }

    override fun isGame(): Boolean {
        return true
    }
}
