package com.dc.angry.abstraction.gateway.transmitter

/**
 * Told when a transmitter's socket opens, when the gateway accepts it, and when it drops.
 */
interface ITransmitterStatusListener {

    fun onSocketConnected(transmitter: ITransmitter<*>)

    fun onGatewayConnected(transmitter: ITransmitter<*>)

    fun onDisconnected(transmitter: ITransmitter<*>, e: Throwable)
}
