/*
 * Records a connection outcome and delivers it to a callback whether bind happens before or after
 * sendSignal. sendSignal stores the result and dispatches it to any callback already bound, while
 * a later bind replays the stored result. Both methods lock the instance, so dispatch always sees
 * a consistent state.
 */
package com.dc.angry.sdk_client.client

import com.dc.angry.sdk_client.NConnectException
import com.dc.angry.sdk_client.NException
import com.dc.angry.sdk_client.callback.IFutureConnectCallback

abstract class AbsConnectFuture : IConnectFuture {

    private var callback: IFutureConnectCallback? = null
    private var isFutureDone = false
    /**
     * This is kept so that a late bind respects the release choice given to sendSignal: with
     * release false, every later bind receives the result again.
     */
    private var releaseCallback = true

    private var isConnected = false
    private var err: Throwable? = null

    @Synchronized
    override fun bind(callback: IFutureConnectCallback) {
        this.callback = callback
        if(isFutureDone) {
            dispatch(releaseCallback)
        }
    }

    @Synchronized
    protected fun sendSignal(isConnected: Boolean, withErr: Throwable? = null, release: Boolean = false) {
        this.isFutureDone = true
        this.releaseCallback = release
        this.isConnected = isConnected
        this.err = withErr
        this.dispatch(release)
    }

    private fun dispatch(release: Boolean) {
        callback?.let {
            if (isConnected)  {
                it.onConnected()
            } else {
                it.onDisconnected(
                    NConnectException.connectSocketFailed(
                        err?.message ?: "连接失败，未知异常",
                        err
                    ) as NException
                )
            }
        }
        if(release) {
            callback = null
        }
    }

}
