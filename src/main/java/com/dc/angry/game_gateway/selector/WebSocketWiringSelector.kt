/*
 * Builds long-link game transmitters carried over an OkHttp WebSocket. The wiring data, timeout
 * config and gateway type are passed straight to AbsLonglinkWiringSelector.
 */
package com.dc.angry.game_gateway.selector

import com.dc.angry.abstraction.gateway.bean.GatewayProtocolWiringData
import com.dc.angry.abstraction.gateway.ping.TimeoutConfig
import com.dc.angry.abstraction.gateway.selector.AbsLonglinkWiringSelector
import com.dc.angry.abstraction.gateway.transmitter.ITransmitter
import com.dc.angry.game_gateway.transmitter.WebSocketTransmitter
import okhttp3.WebSocket

internal class WebSocketWiringSelector(
    mWiringData: GatewayProtocolWiringData,
    mTimeoutConfig: TimeoutConfig,
    gatewayType: String
) : AbsLonglinkWiringSelector<WebSocket>(mWiringData, mTimeoutConfig, gatewayType) {

    /**
     * Builds the transmitter from host and port only; the transmitter itself opens the OkHttp
     * socket.
     */
    override fun createTransmitter(
        host: String,
        port: String,
        gatewayType: String
    ): ITransmitter<WebSocket> {
        return WebSocketTransmitter(host, port)
    }

    override fun isGame(): Boolean {
        return true
    }
}
