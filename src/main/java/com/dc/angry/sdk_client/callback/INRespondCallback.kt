/*
 * Takes either the reply as a Message or the Throwable that ends the request.
 */
package com.dc.angry.sdk_client.callback

import com.dc.angry.sdk_client.adapter.Message

interface INRespondCallback {

    fun onRespondData(data: Message)

    fun onRespondError(e: Throwable)
}
