package com.dc.angry.sdk_client.callback

import com.dc.angry.sdk_client.NException

interface INConnectCallback {

    /**
     * The gateway accepted the handshake.
     */
    fun onConnected()

    fun onSocketConnected()

    fun onDisconnected(e: NException)
}
