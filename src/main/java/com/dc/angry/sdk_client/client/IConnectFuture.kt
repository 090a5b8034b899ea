/*
 * Returned by IClientExecutor.connect; bind attaches the callback that hears the socket's state.
 */
package com.dc.angry.sdk_client.client

import com.dc.angry.sdk_client.callback.IFutureConnectCallback

interface IConnectFuture {

    fun bind(callback: IFutureConnectCallback)
}
