/*
 * Ties a gateway requester with Unit-typed transmitters to an HTTP wiring selector and holds at
 * most one HTTP transmitter at a time. The base class takes transmitters from getWiringSelector
 * and passes each one to updateTransmitter, which interrupts and drops the current one before
 * storing the new one.
 */
package com.dc.angry.abstraction.gateway.requester

import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData
import com.dc.angry.abstraction.gateway.selector.AbsGatewayHttpWiringSelector
import com.dc.angry.abstraction.gateway.selector.IRouteWiringSelector
import com.dc.angry.abstraction.gateway.transmitter.AbsHttpTransmitter
import com.dc.angry.abstraction.gateway.transmitter.ITransmitter

/**
 * Http 网关请求器抽象层
 */
abstract class AbsGatewayHttpRequester(
        mRegionData: GatewayRouteRegionData, private val mWiringSelector: AbsGatewayHttpWiringSelector
) : AbstractGatewayRequester<Unit>(mRegionData) {

    private var mTransmitter: AbsHttpTransmitter? = null

    override fun destroyTransmitter() {
        mTransmitter?.interrupt()
        mTransmitter = null
    }

    override fun updateTransmitter(transmitter: ITransmitter<Unit>) {
        destroyTransmitter()
        // The cast throws ClassCastException for a transmitter that is not an AbsHttpTransmitter,
        // and by then the old one is already interrupted and cleared.
        mTransmitter = transmitter as AbsHttpTransmitter
    }

    override fun getTransmitter(): ITransmitter<Unit>? {
        return mTransmitter
    }

    override fun getWiringSelector(): IRouteWiringSelector<out ITransmitter<Unit>> {
        return mWiringSelector
    }
}
