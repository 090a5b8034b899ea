/*
 * Stores log entries as JSON rows in a per-tag LogDatabase. put serialises the object and inserts
 * it with the current time on the ThreadHelper thread. get first runs the DAO clean, then reads
 * all elements and parses each one back into the element class. It returns them with an action
 * that logically deletes exactly those rows by id. Both paths run only after the base class's
 * abort check succeeds.
 */
package com.dc.angry.plugin_log.log.repository

import android.content.Context
import com.alibaba.fastjson.JSON
import com.dc.angry.base.arch.action.Action0
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.plugin_log.db.ILogDao
import com.dc.angry.plugin_log.db.LogDatabase
import com.dc.angry.plugin_log.extension.hookOnThread
import com.dc.angry.plugin_log.helper.ThreadHelper
import com.dc.angry.utils.log.Agl

/**
 * 基于数据库存储实现.
 */
class DbLogRepository<T>(msgTag: String, context: Context, cls: Class<T>) : LogRepository<T>() {
  private val elementClass: Class<T> = cls
  private val database: LogDatabase = LogDatabase.getInstance(context, msgTag)

  override fun get(): ITask<Tuple2<List<T>, Action0>> {
    return Tasker.from(super.get())
      .hookOnThread(ThreadHelper)
      .map { x -> readElements(x) }
      .map<Tuple2<List<T>, Action0>> { x: Int? -> buildReadResult(x) }
      .toTask()
  }

  private fun readElements(tuple: Tuple2<List<T>, Action0>?): Int? {
    // The incoming tuple from the base check is ignored; clean's return value is only logged as
    // the deletion count.
    return database.eventLogDao.clean()
  }

  private fun buildReadResult(x: Int?): Tuple2<List<T>, Action0>? {
    Agl.d("The number of event log deletions is: " + x)
    val elements: Array<ILogDao.Element> = database.eventLogDao.elements
    // An empty table, or any row that fails to parse, yields null, which LogSender treats as
    // nothing to send and stops its loop.
    if (elements.isNotEmpty()) {
      try {
        val result = elements.map{
          JSON.parseObject(it.content, elementClass)
        }
        return createReadResult(result, elements)
      } catch (e: Throwable) {
        e.printStackTrace()
      }
    }
    return null
  }

  private fun createReadResult(
    result: List<T>,
    elements: Array<ILogDao.Element>
  ): Tuple2<List<T>, Action0> {
    // The action captures the array read here, so rows inserted after this read are not removed by
    // it.
    return Tuple2<List<T>, Action0>(
      result, Action0 { deleteElements(elements) }
    )
  }

  private fun deleteElements(elements: Array<ILogDao.Element>) {
    try {
      database.eventLogDao
        .deleteElementsLogical(elements.map { it.id }.toList())
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }

  override fun put(data: T): ITask<Void> {
    return Tasker.from(super.put(data))
      .hookOnThread(ThreadHelper)
      .map<Void> { x: Void? -> writeElement(data, x) }
      .toTask()
  }

  private fun writeElement(data: T, v: Void?): Void? {
    // Locks on the class object, so inserts from every instance in the process are serialised, not
    // only those of one tag.
    synchronized(DbLogRepository::class.java) {
      database.eventLogDao.insert(ILogDao.Element(JSON.toJSONString(data), System.currentTimeMillis()))
    }
    return v
  }
}
