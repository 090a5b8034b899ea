package com.dc.angry.game_gateway.transmitter

import android.util.Log
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.sdk_client.callback.IUnknownErrorHandler
import com.dc.angry.sdk_client.client.INClient

/**
 * Logs an error of the game gateway's TCP client that no request was waiting for.
 */
internal class UnknownErrorHandler : IUnknownErrorHandler {

    override fun error(client: INClient, e: Throwable) {
        AKLogger.error("game gateway unknown error, client id: ${client.hashCode()}, stack: ${Log.getStackTraceString(e)}")
    }
}
