/*
 * Runs a repeating upload loop over a repository. send sets the sending flag and starts drain,
 * which reads one batch, uploads it, runs the batch's delete action on success and schedules the
 * next round on the main thread. A null batch ends the loop and clears the flag. A failed upload
 * holds the round for 60 s, and any error restarts drain after 60 s with the flag still set.
 */
package com.dc.angry.plugin_log.log.logger

import com.dc.angry.base.arch.action.Action0
import com.dc.angry.base.arch.func.Func1
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.plugin_log.api.IRepository
import com.dc.angry.plugin_log.api.ISendListener
import com.dc.angry.plugin_log.api.IUploader
import com.dc.angry.plugin_log.helper.ThreadHelper
import com.dc.angry.utils.TaskUtil

/**
 * 打点日志发送者.
 */
abstract class LogSender<T> : ISendListener {

  /**
   * 当前日志记录/发送器的唯一标识.
   */
  abstract fun getTag(): String

  abstract fun getRepository(): IRepository<T>
  abstract fun getUploader(): IUploader<T>


  /**
   * Set by send and cleared only by resumeOrReset when a read returns no batch; while true, send
   * does nothing.
   */
  @Volatile
  var sending: Boolean = false


  override fun send() {
    if (sending) {
      return
    }
    sending = true
    drain()
  }

  private fun drain() {
    Tasker.from(getRepository().get())
      .taskMap { x: Tuple2<List<T>, Action0>? -> uploadBatch(x) }
      .await({ x: Any? -> scheduleNextIfNeeded(x as Boolean?) }
        ) { x: Throwable? -> onSendError(x) }
  }

  private fun uploadBatch(
    elements: Tuple2<List<T>, Action0>?
  ): ITask<Boolean> {
    // A null batch maps to false, which stops the loop. A non-null batch always ends as true,
    // whether or not the upload succeeded, so another drain follows after 5 s.
    return if (elements == null) Tasker.success(false) else Tasker.just(
      elements
    )
      .taskMap { x: Any? -> uploadItems(x) }
      .taskMap { x: Any? -> confirmUpload(x) }
      .map(ToTrueFunc)
      .toTask()
  }

  private object ToTrueFunc : Func1<Boolean, Any?> {
    fun toTrue(v: Any?): Boolean {
      return true
    }

    override fun call(o: Any?): Boolean {
      return toTrue(o)
    }
  }

  private fun uploadItems(batchItem: Any?): ITask<Tuple2<Boolean, Action0>> {
    // Pairs the uploader's success flag with the batch's delete action so confirmUpload can run
    // the action only when the upload succeeded.
    val batch = batchItem as Tuple2<List<T>, Action0>
    return TaskUtil.combine(
      getUploader().upload(getTag(), batch.item1),
      batch.item2
    )
  }

  private fun confirmUpload(tuple: Any?): ITask<Any?> {
    val result = tuple as Tuple2<Boolean, Action0>
    return if (result.item1) {
      result.item2.call()
      Tasker.success(null)
    } else {
      // On failure the delete action is skipped, so the entries stay stored for a later read. The
      // task completes with null only after a 60 s delay.
      ITask { scheduleTimeout(it) }
    }
  }

  private fun scheduleTimeout(callback: IAwait<Any?>) {
    ThreadHelper.postInMainThreadDelayed(60000) {
      completeSend(
        callback
      )
    }
  }

  private fun completeSend(callback: IAwait<Any?>) {
    callback.onSuccess(null)
  }

  private fun scheduleNextIfNeeded(shouldContinue: Boolean?) {
    ThreadHelper.postInMainThreadDelayed(5000) {
      resumeOrReset(
        shouldContinue!!
      )
    }
  }

  private fun resumeOrReset(shouldContinue: Boolean) {
    if (shouldContinue) {
      drain()
    } else {
      sending = false
    }
  }

  private fun onSendError(throwable: Throwable?) {
    ThreadHelper.postInMainThreadDelayed(60000) {
      restart()
    }
  }

  private fun restart() {
    drain()
  }
}
