/*
 * Records arbitrary objects as "big_data" entries. Each log call stores the object through a
 * per-tag database repository, and once that write finishes it calls the inherited send loop,
 * which uploads stored batches through a LogUploader. A failed write is only logged with its stack
 * trace and starts no send.
 */
package com.dc.angry.plugin_log.log.logger

import android.content.Context
import android.util.Log
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.Tasker
import com.dc.angry.plugin_log.api.logger.IBigDataLogger
import com.dc.angry.plugin_log.log.LogUploader
import com.dc.angry.plugin_log.log.repository.DbLogRepository
import com.dc.angry.utils.log.Agl

/**
 * 大数据日志记录器.
 */
internal class BigDataLogger(context: Context, isTest: Boolean?) : LogSender<Any>(),
  IBigDataLogger {
  override fun getTag() = "big_data"
  private val repository = DbLogRepository<Any>(
    getTag(),
    context,
    Any::class.java
  )
  private val uploader = LogUploader<Any>(isTest)

  override fun getRepository() = repository

  override fun getUploader() = uploader

  override fun log(extra: Any) {
    Tasker.from(repository.put(extra))
      .await({ x: Void? -> sendAfterPut(x) }
        ) { x: Throwable? -> logError(x) }
  }

  /**
   * send returns at once while a drain is running, so rapid log calls never start a second upload
   * loop.
   */
  private fun sendAfterPut(v: Void?) {
    send()
  }

  private fun logError(e: Throwable?) {
    Agl.e { buildStackTrace(e) }
  }

  private fun buildStackTrace(e: Throwable?): Tuple2<String, Array<Any>> {
    return Tuple2(Log.getStackTraceString(e), arrayOf())
  }
}
