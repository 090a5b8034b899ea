/*
 * Told when a bound connect future's socket connects or drops, with the cause.
 */
package com.dc.angry.sdk_client.callback

import com.dc.angry.sdk_client.NException

interface IFutureConnectCallback {

    fun onConnected()

    fun onDisconnected(e: NException)
}
