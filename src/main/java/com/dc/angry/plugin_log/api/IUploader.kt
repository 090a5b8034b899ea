package com.dc.angry.plugin_log.api

import com.dc.angry.base.task.ITask

/**
 * Sends a logger's entries to the log server.
 */
interface IUploader<T> {

    /**
     * Answers whether the server took the entries of tag; force sends even an empty batch.
     */
    fun upload(tag: String, data: List<T>, force: Boolean = false): ITask<Boolean>
}
