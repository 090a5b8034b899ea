/*
 * Base for the log repositories: get and put each return a task that succeeds with null only when
 * ThreadHelper reports no abort message. Otherwise the task fails with an IllegalStateException
 * carrying that message. Subclasses chain their storage work after this check, so nothing is read
 * or written while an abort message is set.
 */
package com.dc.angry.plugin_log.log.repository

import com.dc.angry.base.arch.action.Action0
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.ITask
import com.dc.angry.plugin_log.api.IRepository
import com.dc.angry.plugin_log.helper.ThreadHelper

/**
 * Log相关的数据存取库.
 */
abstract class LogRepository<T>() : IRepository<T> {

  override fun get(): ITask<Tuple2<List<T>, Action0>> {
    return ITask { callback -> checkGetReady(callback) }
  }

  private fun <R> checkGetReady(callback: IAwait<R>) {
    val msg: String? = ThreadHelper.getAbortMessage()
    if (msg == null) {
      callback.onSuccess(null)
    } else {
      callback.onError(IllegalStateException(msg))
    }
  }

  override fun put(data: T): ITask<Void> {
    return ITask { callback -> checkPutReady(callback) }
  }

  private fun <R> checkPutReady(callback: IAwait<R>) {
    val msg: String? = ThreadHelper.getAbortMessage()
    if (msg == null) {
      callback.onSuccess(null)
    } else {
      callback.onError(IllegalStateException(msg))
    }
  }
}
