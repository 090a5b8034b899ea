/*
 * Forwards at most one response, either data or an error, to the wrapped callback while holding a
 * lock, then clears the callback so that later calls do nothing.
 */
package com.dc.angry.sdk_client.callback

import com.dc.angry.sdk_client.adapter.Message

internal class AtomicRespondCallback(private var base: INRespondCallback?) : INRespondCallback {
    @Synchronized
    override fun onRespondData(data: Message) {
        base?.onRespondData(data)
        base = null
    }

    @Synchronized
    override fun onRespondError(e: Throwable) {
        base?.onRespondError(e)
        base = null
    }

}
