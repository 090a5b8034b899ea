/*
 * Takes an error together with the INClient it belongs to.
 */
package com.dc.angry.sdk_client.callback

import com.dc.angry.sdk_client.client.INClient

interface IUnknownErrorHandler {

    fun error(client: INClient, e: Throwable)
}
