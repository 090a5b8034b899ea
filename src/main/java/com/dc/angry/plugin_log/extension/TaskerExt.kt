/*
 * Moves delivery of a Tasker's result onto the handler's sub thread, where the value is passed to
 * the awaiter.
 */
package com.dc.angry.plugin_log.extension

import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.Tasker
import com.dc.angry.base.task.api.ITaskThreadHandler

fun <T> Tasker<T>.hookOnThread(
        threadHandler: ITaskThreadHandler
): Tasker<T> {
    return this.hookMap { value, await ->
        dispatchResult(threadHandler, value, await)
    }
}

private fun <T> dispatchResult(
        threadHandler: ITaskThreadHandler,
        value: T,
        await: IAwait<T>
) {
    threadHandler.handleInSubThread {
        notifyAwait(await, value)
    }
}

private fun <T> notifyAwait(
        await: IAwait<T>,
        value: T
) {
    try {
        await.onSuccess(value)
    } catch (ex: Throwable) {
        // A throw from onSuccess becomes onError on the same awaiter instead of escaping the
        // worker thread.
        await.onError(ex)
    }
}
