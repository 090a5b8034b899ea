/*
 * Long-connection requester: it builds one PingLonglinkWiringSelector from the region's DCRPC
 * source item, the given timeouts and the "game" tag, and hands that same selector to the TCP base
 * class on every request.
 */
package com.dc.angry.game_gateway.requster

import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData
import com.dc.angry.abstraction.gateway.bean.ProtocolType
import com.dc.angry.abstraction.gateway.ping.TimeoutConfig
import com.dc.angry.abstraction.gateway.requester.BaseGatewayTcpRequester
import com.dc.angry.abstraction.gateway.selector.IRouteWiringSelector
import com.dc.angry.abstraction.gateway.transmitter.ITransmitter
import com.dc.angry.game_gateway.selector.PingLonglinkWiringSelector
import com.dc.angry.sdk_client.client.INClient

/**
 * 实现走长连接通道进行网关请求的请求器
 */
class TcpRequester(mRegionData: GatewayRouteRegionData, timeoutConfig: TimeoutConfig) :
    BaseGatewayTcpRequester(mRegionData) {
    /**
     * getSourceItem is read once at construction, not on each getWiringSelector call.
     */
    private val wiringSelector: PingLonglinkWiringSelector =
        PingLonglinkWiringSelector(
            mRegionData.getSourceItem(ProtocolType.DCRPC),
            timeoutConfig,
            "game"
        )

    override fun isGame() = true

    override fun getWiringSelector(): IRouteWiringSelector<out ITransmitter<INClient>> {
        return wiringSelector
    }
}
