/*
 * Builds long-link selectors whose transmitters are GatewayTcpTransmitter instances over INClient;
 * wiring data, timeout config and gateway type pass unchanged to AbsLonglinkWiringSelector, and
 * isGame reports false.
 */
package com.dc.angry.gateway.selector

import com.dc.angry.abstraction.gateway.bean.GatewayProtocolWiringData
import com.dc.angry.abstraction.gateway.ping.TimeoutConfig
import com.dc.angry.abstraction.gateway.selector.AbsLonglinkWiringSelector
import com.dc.angry.abstraction.gateway.transmitter.ITransmitter
import com.dc.angry.abstraction.gateway.util.StayActiveUtil
import com.dc.angry.gateway.transmitter.GatewayTcpTransmitter
import com.dc.angry.sdk_client.client.INClient

class LonglinkWiringSelector(
    mWiringData: GatewayProtocolWiringData,
    timeoutConfig: TimeoutConfig,
    gatewayType: String
): AbsLonglinkWiringSelector<INClient>(mWiringData, timeoutConfig, gatewayType) {

    override fun isGame(): Boolean {
        return false
    }

    override fun createTransmitter(
        host: String,
        port: String,
        gatewayType: String
    ): ITransmitter<INClient> {
        // The ping lambda captures gatewayType, so every ping the transmitter issues goes through
        // the inherited pingHelper.superPing with that type; StayActiveUtil.stayActive becomes the
        // heartbeat-timeout callback.
        return GatewayTcpTransmitter(host, port, { pingHelper.superPing(it, gatewayType) }, StayActiveUtil::stayActive)
    }
}
