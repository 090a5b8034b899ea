/*
 * Forwards a task's success or error to the wrapped await. In both cases it clears the method and
 * receiver-hash record that SyncMethodHandler added, so the same method can be entered again.
 */
package com.dc.angry.inner.aop.handler

import com.dc.angry.api.aop.interfaces.IInvokeHandler
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.api.IDisposable

class SyncAwaitWrapper(val await: IAwait<Any?>, val handler: SyncMethodHandler, val context: IInvokeHandler.InvokeContext) : IAwait<Any?> {

    override fun onError(e: Throwable) {

        handler.removeIdentity(context.`val`.method, context.`object`.hashCode())
        await.onError(e)
    }

    override fun onSubscribe(disposable: IDisposable) {
        //什么都不用干
    }

    override fun onSuccess(tr: Any?) {
        try {
            await.onSuccess(tr)
        } finally {
            // The record is cleared in finally, so it goes away even if the downstream onSuccess
            // throws.
            handler.removeIdentity(context.`val`.method, context.`object`.hashCode())
        }

    }

}
