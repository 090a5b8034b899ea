package com.dc.angry.s_client

import com.dc.angry.sdk_client.client.AbsConnectFuture

/**
 * The socket state of one SClientExecutor.connect. connected() keeps the callback, so a later
 * drop still reaches it; disconnected() is the last signal.
 */
class SConnectFuture : AbsConnectFuture() {

    fun connected() {
        sendSignal(true)
    }

    fun disconnected(e: Throwable) {
        sendSignal(false, e, true)
    }
}
