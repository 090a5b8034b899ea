/*
 * Stores leveled text log lines as SystemLogBean entries under the angry_log tag in a
 * FileLogRepository. log stamps each line with an ISO 8601 time, turns the level into a lowercase
 * string and puts the bean into the repository. Unlike the other loggers, a successful write only
 * stores the entry; nothing here starts a send, and a failed write goes only to the error log.
 */
package com.dc.angry.plugin_log.log.logger

import android.util.Log
import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.Tasker
import com.dc.angry.plugin_log.api.logger.ISystemLogger
import com.dc.angry.plugin_log.log.LogUploader
import com.dc.angry.plugin_log.log.repository.FileLogRepository
import com.dc.angry.plugin_log.utils.TimeUtils
import com.dc.angry.utils.log.Agl
import java.util.Date

internal class SystemLogger(isTest: Boolean?): LogSender<SystemLogger.SystemLogBean>(), ISystemLogger {

    private val tableName = "angry_log"
    private val repository: FileLogRepository<SystemLogBean> = FileLogRepository(getTag(), SystemLogBean::class.java)
    private val uploader: LogUploader<SystemLogBean> = LogUploader(isTest)

    override fun getTag() = tableName

    override fun getRepository() = repository

    override fun getUploader() = uploader

    /**
     * The when is used as a value, so it must cover every LogLevel; adding a level means adding a
     * branch here.
     */
    override fun log(logLevel: ISystemLogger.LogLevel, logInfo: String) {
        Tasker.from(repository.put(
            SystemLogBean(TimeUtils.getISO8601Timestamp(Date()),
                logLevel.let { when(it) {
                    ISystemLogger.LogLevel.TRACE -> "trace"
                    ISystemLogger.LogLevel.DEBUG -> "debug"
                    ISystemLogger.LogLevel.INFO -> "info"
                    ISystemLogger.LogLevel.WARN -> "warn"
                    ISystemLogger.LogLevel.ERROR -> "error"
                    ISystemLogger.LogLevel.FATAL -> "fatal"
                }},
                logInfo))).await(
            { },
            { logError(it) })
    }


    companion object {

        /**
         * A failed write is only reported through Agl with its stack trace and is never retried.
         */
        private fun logError(error: Throwable) = Agl.e { Tuple2(Log.getStackTraceString(error), arrayOf()) }
    }



    data class SystemLogBean @JSONCreator constructor(
        @JSONField(name = "event_time") val event_time: String?,
        @JSONField(name = "log_level") val log_level: String,
        @JSONField(name = "log_info") val log_info: String)
}
