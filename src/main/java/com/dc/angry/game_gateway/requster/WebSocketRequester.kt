/*
 * Requester over an OkHttp WebSocket: a WebSocketWiringSelector built from the region's WEBSOCKET
 * source item supplies transmitters, and updateTransmitter stores the chosen one. It registers a
 * listener on that transmitter which forwards socket-connected, gateway-connected and disconnected
 * events to connectListener only while the reporting transmitter is still the stored one, so a
 * replaced transmitter stays silent. destroyTransmitter shuts the transmitter down, removes its
 * listener and clears the field.
 */
package com.dc.angry.game_gateway.requster

import com.dc.angry.abstraction.gateway.bean.GatewayRouteRegionData
import com.dc.angry.abstraction.gateway.bean.ProtocolType
import com.dc.angry.abstraction.gateway.ping.TimeoutConfig
import com.dc.angry.abstraction.gateway.requester.AbstractGatewayRequester
import com.dc.angry.abstraction.gateway.selector.IRouteWiringSelector
import com.dc.angry.abstraction.gateway.transmitter.ITransmitter
import com.dc.angry.abstraction.gateway.transmitter.ITransmitterStatusListener
import com.dc.angry.game_gateway.selector.WebSocketWiringSelector
import com.dc.angry.game_gateway.transmitter.WebSocketTransmitter
import com.dc.angry.utils.log.Agl

import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.WebSocket

/**
 * 实现使用 WebSocket 通道进行网关请求的请求器
 */
class WebSocketRequester(mRegionData: GatewayRouteRegionData, mTimeoutConfig: TimeoutConfig) :
    AbstractGatewayRequester<WebSocket>(mRegionData) {
    private val wiringSelector: WebSocketWiringSelector =
        WebSocketWiringSelector(
            mRegionData.getSourceItem(ProtocolType.WEBSOCKET), mTimeoutConfig,
            "game"
        )
    private val connectStatus: AtomicBoolean = AtomicBoolean(false)
    override var isConnectState: Boolean
        get() = connectStatus.get()
        set(connect) = connectStatus.set(connect)

    /**
     * Null until updateTransmitter runs, and null again after destroyTransmitter.
     */
    private var transmitter: WebSocketTransmitter? = null

    override fun getTransmitter(): ITransmitter<WebSocket>? {
        return transmitter
    }

    override fun updateTransmitter(transmitter: ITransmitter<WebSocket>) {
        // The cast accepts only a WebSocketTransmitter; any other transmitter type throws
        // ClassCastException here.
        this.transmitter = transmitter as WebSocketTransmitter?
        this.transmitter?.registerTransmitterStatusListener(object : ITransmitterStatusListener {
            override fun onSocketConnected(transmitter: ITransmitter<*>) {
                // If transmitter A was replaced by B, a late connect event from A compares unequal
                // to B and is dropped.
                if ((transmitter as ITransmitter<WebSocket>) == getTransmitter()) {
                    connectListener?.onSocketConnected()
                }
            }

            override fun onGatewayConnected(transmitter: ITransmitter<*>) {
                Agl.lm("--game websocket onConnected")
                if ((transmitter as ITransmitter<WebSocket>) == getTransmitter()) {
                    connectListener?.onConnected()
                }
            }

            override fun onDisconnected(transmitter: ITransmitter<*>, t: Throwable) {
                Agl.lm(
                    "--game websocket onDisconnected transmitter --%d -- mTransmitter--%d",
                    transmitter.hashCode(),
                    getTransmitter().hashCode()
                )
                if ((transmitter as ITransmitter<WebSocket?>) == getTransmitter()) {
                    connectListener?.onDisconnected(t)
                }
            }
        })
    }

    override fun isGame() = true

    override fun getWiringSelector(): IRouteWiringSelector<out ITransmitter<WebSocket>> {
        return wiringSelector
    }

    /**
     * The field is cleared last, so a status event raised while shutdown runs still matches the
     * stored transmitter and reaches connectListener.
     */
    override fun destroyTransmitter() {
        transmitter?.shutdown()
        transmitter?.removeTransmitterStatusListener()
        transmitter = null
    }

    override fun protocol(): ProtocolType {
        return ProtocolType.WEBSOCKET
    }
}
