/*
 * Holds one TCP transmitter at a time for a gateway requester and forwards that transmitter's
 * status events to the requester's connectListener. updateTransmitter first tears down the current
 * transmitter through destroyTransmitter. That step reports a disconnect, detaches the status
 * listener and shuts the transmitter down. The new transmitter is then installed with a fresh
 * listener. Both methods are synchronized on the instance, so a swap and a teardown cannot
 * interleave.
 */
package com.dc.angry.abstraction.gateway.requester

import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData
import com.dc.angry.abstraction.gateway.bean.ProtocolType
import com.dc.angry.abstraction.gateway.exception.SocketException
import com.dc.angry.abstraction.gateway.transmitter.BaseTcpTransmitter
import com.dc.angry.abstraction.gateway.transmitter.ITransmitter
import com.dc.angry.abstraction.gateway.transmitter.ITransmitterStatusListener
import com.dc.angry.sdk_client.client.INClient
import com.dc.angry.utils.log.Agl
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseGatewayTcpRequester(
    mRegionData: GatewayRouteRegionData
) : AbstractGatewayRequester<INClient>(mRegionData) {
    private var mTransmitter: BaseTcpTransmitter? = null

    /**
     * Backs isConnectState, so callers on any thread read and write one shared flag.
     */
    private val connectState = AtomicBoolean(false)

    override var isConnectState: Boolean
        get() = connectState.get()
        set(state) = connectState.set(state)

    override fun protocol() = ProtocolType.DCRPC

    @Synchronized
    override fun destroyTransmitter() {
        // The disconnect is reported whether or not a transmitter is currently set, because the
        // call does not check mTransmitter.
        connectListener?.onDisconnected(SocketException.releaseTransmitter("释放数据传送器时，断开socket连接"))
        mTransmitter?.removeTransmitterStatusListener()
        mTransmitter?.shutdown()
        Agl.lm("-- abandon--transmitter--%d--requester--%d--", mTransmitter?.hashCode(), hashCode())
        // Once the field is cleared, late events from the old transmitter fail the identity checks
        // in the listener that updateTransmitter registered.
        mTransmitter = null
    }

    @Synchronized
    override fun updateTransmitter(transmitter: ITransmitter<INClient>) {
        destroyTransmitter()
        // Any ITransmitter that is not a BaseTcpTransmitter throws ClassCastException here, after
        // the previous transmitter has already been destroyed.
        mTransmitter = transmitter as BaseTcpTransmitter
        mTransmitter?.registerTransmitterStatusListener(object : ITransmitterStatusListener {
            override fun onSocketConnected(transmitter: ITransmitter<*>) {
                // Comparing against the current field drops callbacks from a transmitter that has
                // since been replaced or destroyed.
                if (transmitter == mTransmitter) connectListener?.onSocketConnected()
            }

            override fun onGatewayConnected(transmitter: ITransmitter<*>) {
                if (transmitter == mTransmitter) connectListener?.onConnected()
            }

            override fun onDisconnected(transmitter: ITransmitter<*>, e: Throwable) {
                if (transmitter == mTransmitter) connectListener?.onDisconnected(e)
            }
        })
        Agl.lm("-- alive--transmitter--%d--requester--%d--", mTransmitter?.hashCode(), hashCode())
    }

    override fun getTransmitter(): ITransmitter<INClient>? {
        return mTransmitter
    }
}
