/*
 * Builds long-link game transmitters over GameTcpTransmitter. The wiring data, timeout config and
 * gateway type pass unchanged to AbsLonglinkWiringSelector.
 */
package com.dc.angry.game_gateway.selector

import com.dc.angry.abstraction.gateway.bean.GatewayProtocolWiringData
import com.dc.angry.abstraction.gateway.ping.TimeoutConfig
import com.dc.angry.abstraction.gateway.selector.AbsLonglinkWiringSelector
import com.dc.angry.abstraction.gateway.transmitter.ITransmitter
import com.dc.angry.game_gateway.transmitter.GameTcpTransmitter
import com.dc.angry.sdk_client.client.INClient

internal class PingLonglinkWiringSelector(
    mWiringData: GatewayProtocolWiringData,
    timeoutConfig: TimeoutConfig,
    gatewayType: String
) : AbsLonglinkWiringSelector<INClient>(mWiringData, timeoutConfig, gatewayType) {

    /**
     * The lambda forwards the transmitter's argument to pingHelper.superPing. It uses this call's
     * gatewayType parameter, which shadows the constructor argument, so pings carry the type
     * passed here.
     */
    override fun createTransmitter(host: String, port: String, gatewayType: String): ITransmitter<INClient> {
        return GameTcpTransmitter(host, port) {
            pingHelper.superPing(it, gatewayType)
        }
    }

    override fun isGame(): Boolean {
        return true
    }
}
