/*
 * Forwards each missed-packet notice from the TCP client to the distribute log.
 */
package com.dc.angry.game_gateway.transmitter

import com.dc.angry.abstraction.gateway.newlog.MissingPacketProcess
import com.dc.angry.abstraction.gateway.newlog.NewDistributeLog
import com.dc.angry.sdk_client.client.IMissingPacketMonitor

/**
 * Reports each packet the game gateway's TCP link lost.
 */
internal class MissingPacketMonitor : IMissingPacketMonitor {

    /**
     * The type and message pass through unchanged; only the game gateway tag is added.
     */
    override fun missed(type: Int, message: String) {
        MissingPacketProcess.logPacketMissed(type, message, NewDistributeLog.GATEWAY_TYPE_GAME)
    }
}
