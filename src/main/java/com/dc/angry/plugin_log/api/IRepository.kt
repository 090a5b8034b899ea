package com.dc.angry.plugin_log.api

import com.dc.angry.base.arch.action.Action0
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.ITask

/**
 * Where a logger keeps its entries until they are sent.
 */
interface IRepository<T> {

    /**
     * One batch of stored entries and the action that deletes them once sent; null when there is
     * nothing to send.
     */
    fun get(): ITask<Tuple2<List<T>, Action0>>

    fun put(data: T): ITask<Void>
}
