/*
 * Supplies the game variant of the long-link selector: it reports isGame as true and builds a
 * GameTcpTransmitter for each host and port. Each transmitter's ping callback goes to the
 * inherited pingHelper.
 */
package com.dc.angry.game_gateway.selector

import com.dc.angry.abstraction.gateway.bean.GatewayProtocolWiringData
import com.dc.angry.abstraction.gateway.ping.TimeoutConfig
import com.dc.angry.abstraction.gateway.selector.AbsLonglinkWiringSelector
import com.dc.angry.abstraction.gateway.transmitter.ITransmitter
import com.dc.angry.game_gateway.transmitter.GameTcpTransmitter
import com.dc.angry.sdk_client.client.INClient

class GameLonglinkWiringSelector(mWiringData: GatewayProtocolWiringData, timeoutConfig: TimeoutConfig, gatewayType: String) : AbsLonglinkWiringSelector<INClient>(mWiringData, timeoutConfig, gatewayType) {

    override fun createTransmitter(host: String, port: String, gatewayType: String): ITransmitter<INClient> {
        // The gatewayType given here is captured by the lambda, so every ping from this
        // transmitter passes that same type to superPing.
        return GameTcpTransmitter(host, port) { pingHelper.superPing(it, gatewayType) }
    }

    override fun isGame(): Boolean {
        return true
    }
}
