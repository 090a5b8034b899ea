/*
 * Wraps a connect callback so that its calls are serialized. After the first disconnect the
 * wrapped callback is dropped, so any later event of any kind does nothing.
 */
package com.dc.angry.sdk_client.callback

import com.dc.angry.sdk_client.NException

internal class AtomicConnectCallback(private var base: INConnectCallback?) : INConnectCallback {
    @Synchronized
    override fun onConnected() {
        base?.onConnected()
    }

    @Synchronized
    override fun onSocketConnected() {
        base?.onSocketConnected()
    }

    @Synchronized
    override fun onDisconnected(e: NException) {
        base?.onDisconnected(e)
        base = null
    }

}
