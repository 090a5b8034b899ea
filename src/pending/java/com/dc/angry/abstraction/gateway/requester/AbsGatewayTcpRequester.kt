/*
 * Holds the one TCP transmitter behind a DCRPC gateway requester and relays its connection events
 * to the requester's connect listener. Replacing a transmitter first tears down the old one, which
 * tells the listener it disconnected. It then registers a status listener that forwards events
 * only while their transmitter is still the current one. Both swap methods are synchronized on the
 * requester. A separate atomic flag holds a connect state that only callers set.
 */
package com.dc.angry.abstraction.gateway.requester

import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData
import com.dc.angry.abstraction.gateway.bean.ProtocolType
import com.dc.angry.abstraction.gateway.transmitter.BaseTcpTransmitter
import com.dc.angry.abstraction.gateway.transmitter.ITransmitter
import com.dc.angry.abstraction.gateway.transmitter.ITransmitterStatusListener
import com.dc.angry.sdk_client.client.INClient
import com.dc.angry.utils.log.Agl
import java.util.concurrent.atomic.AtomicBoolean

abstract class AbsGatewayTcpRequester(mRegionData: GatewayRouteRegionData) :
    AbstractGatewayRequester<INClient>(mRegionData) {

    protected var mTransmitter: BaseTcpTransmitter<INClient?>? = null

    /**
     * Changed only through setConnectState, and no transmitter event here updates it.
     */
    private val connectState = AtomicBoolean(false)

    override fun getTransmitter(): ITransmitter<INClient>? {
        @Suppress("UNCHECKED_CAST")
        return mTransmitter as ITransmitter<INClient>?
    }

    override fun protocol(): ProtocolType {
        return ProtocolType.DCRPC
    }

    @Synchronized
    override fun destroyTransmitter() {
        val connectListener = getConnectListener()
        if (null != connectListener) {
            connectListener.onDisconnected()
        }
        mTransmitter?.removeTransmitterStatusListener()
        mTransmitter?.shutdown()
        Agl.lm(
            "-- abandon--transmitter--%d--requester--%d--",
            mTransmitter?.hashCode(),
            hashCode()
        )
        // With the field cleared, getTransmitter returns null, and a repeated call only fires
        // onDisconnected again.
        mTransmitter = null
    }

    @Synchronized
    override fun updateTransmitter(transmitter: ITransmitter<INClient>) {
        // The old transmitter loses its listener and is shut down before the new one is stored, so
        // its later events are never forwarded.
        destroyTransmitter()
        mTransmitter = transmitter as BaseTcpTransmitter<INClient?>?
        mTransmitter?.registerTransmitterStatusListener(object : ITransmitterStatusListener {
            override fun onConnected(transmitter: ITransmitter<*>) {
                // Compares against the current field, so events from a transmitter that was
                // replaced or destroyed are ignored.
                if (transmitter == mTransmitter) {
                    val connectListener = getConnectListener()
                    connectListener?.onConnected()
                }
            }

            override fun onDisconnected(transmitter: ITransmitter<*>) {
                if (transmitter == mTransmitter) {
                    val connectListener = getConnectListener()
                    connectListener?.onDisconnected()
                }
            }
        })
        Agl.lm("-- alive--transmitter--%d--requester--%d--", mTransmitter?.hashCode(), hashCode())
    }

    override fun isConnectState(): Boolean {
        return connectState.get()
    }

    override fun setConnectState(state: Boolean) {
        connectState.set(state)
    }

}
