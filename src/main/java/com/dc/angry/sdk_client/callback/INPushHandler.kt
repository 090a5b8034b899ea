package com.dc.angry.sdk_client.callback

import com.dc.angry.sdk_client.adapter.Message

/**
 * Gets the one-way messages the gateway pushes.
 */
fun interface INPushHandler {

    fun push(message: Message)
}
