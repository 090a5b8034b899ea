/*
 * Records app events and internal errors as EventLogBean entries under the angry_event tag. log
 * wraps the caller's data into a bean and puts it in a DbLogRepository; once that write completes
 * it calls the inherited send(), and a failed write is only sent to the error log. internal takes
 * another path: it builds an error bean carrying the stack trace and memory figures and hands it
 * straight to the LogUploader, bypassing the repository. The three getters give LogSender the tag,
 * repository and uploader.
 */
package com.dc.angry.plugin_log.log.logger

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.plugin_log.api.logger.IEventLogger
import com.dc.angry.plugin_log.extension.hookOnThread
import com.dc.angry.plugin_log.log.LogUploader
import com.dc.angry.plugin_log.log.repository.DbLogRepository
import com.dc.angry.plugin_log.utils.TimeUtils
import com.dc.angry.utils.common.UIHandler
import com.dc.angry.utils.log.Agl
import java.util.Date

/**
 * 事件日志
 */
internal class EventLogger(val context: Context, isTest: Boolean?)
    : LogSender<EventLogger.EventLogBean>(), IEventLogger {

    private val tableName = "angry_event"
    /**
     * Both the repository and the uploader setup rely on getTag(), which reads tableName, so
     * tableName must stay declared above them to be set before these initializers run.
     */
    private val repository: DbLogRepository<EventLogBean> = DbLogRepository(getTag(), context, EventLogBean::class.java)
    private val uploader: LogUploader<EventLogBean> = LogUploader(isTest)

    override fun internal(throwable: Throwable) {
        // Building and uploading are chained behind hookOnThread(UIHandler.sub()). A final failure
        // is only printed, so a failed report never reaches the caller.
        Tasker.empty<Any?>()
            .hookOnThread(UIHandler.sub())
            .map { buildErrorBean(throwable) }
            .taskMap { uploadBean(it) }
            // 已重试过则放弃，否则直接结束
            .retryWhen { e, count -> if (count!! > 0) Tasker.error<Unit>(e) else Tasker.success(Unit) }
            .await(
                { },
                { error -> error.printStackTrace() })
    }

    override fun getTag() = tableName

    override fun getRepository() = repository

    override fun getUploader() = uploader

    override fun log(eventType: String, eventId: String, extra: Any?) {
        val timestamp = TimeUtils.getISO8601Timestamp(Date())
        // The extra value is nested under the type and id, e.g. log("click", "btn", 3) stores
        // {"click": {"btn": 3}}.
        val extraMap = mapOf(eventType to mapOf(eventId to extra))
        val source = repository.put(EventLogBean(timestamp, eventType, eventId, extraMap))
        // send() runs only after the repository write succeeds.
        Tasker.from(source).await(
            { send() },
            { error -> logError(error) })
    }


    private fun buildErrorBean(throwable: Throwable) : EventLogBean {
        val maxMemory: Long
        val usedMemory: Long
        val freeMemory: Long
        // Each figure falls back to -1 if its call throws; free memory is derived only when both
        // inputs are known, e.g. max 268435456 and used 104857600 give 163577856 bytes.
        Runtime.getRuntime().also {
            maxMemory = kotlin.runCatching { it.maxMemory() }.getOrElse { -1 }
            usedMemory = kotlin.runCatching { it.totalMemory() - it.freeMemory() }.getOrElse { -1 }
            freeMemory = if (maxMemory != -1L && usedMemory != -1L) maxMemory - usedMemory else -1
        }

        val activityManager = kotlin
            .runCatching { context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager }
            .getOrNull()
        // A null ActivityManager also yields -1, so both MiB limits use the same sentinel.
        val limitMemoryMiB = kotlin.runCatching { activityManager?.memoryClass ?: -1 }.getOrElse { -1 }
        val largeMemoryMiB = kotlin.runCatching { activityManager?.largeMemoryClass ?: -1 }.getOrElse { -1 }

        val timestamp = TimeUtils.getISO8601Timestamp(Date())
        val errorName = throwable::class.java.name
        // The MiB values divide bytes by 1048576 (1024 × 1024) but keep -1 as -1F, so 163577856
        // bytes becomes 156.0.
        val extra = mapOf(
            "type" to "error",
            "name" to errorName,
            "message" to throwable.message,
            "stackTrace" to Log.getStackTraceString(throwable),
            "maxMemoryBytes" to maxMemory,
            "usedMemoryBytes" to usedMemory,
            "freeMemoryBytes" to freeMemory,
            "limitMemoryMiB" to limitMemoryMiB,
            "largeMemoryMiB" to largeMemoryMiB,
            "maxMemoryMiB" to if (maxMemory != -1L) maxMemory / 1048576F else -1F,
            "usedMemoryMiB" to if (usedMemory != -1L) usedMemory / 1048576F else -1F,
            "freeMemoryMiB" to if (freeMemory != -1L) freeMemory / 1048576F else -1F)
        // Every internal error report shares this fixed type and id, so error reports can be told
        // apart from caller events.
        return EventLogBean(timestamp, "android_service", "log_service", extra)
    }

    private fun uploadBean(bean: EventLogBean) : ITask<Boolean> {
        // The full bean is written to the error log as pretty JSON before the upload is attempted.
        Agl.e { Tuple2("log_service_error: ${JSON.toJSONString(bean, true)}", arrayOf()) }
        return uploader.upload(getTag(), listOf(bean), true)
    }

    private fun logError(error: Throwable) =
        Agl.e { Tuple2(Log.getStackTraceString(error), arrayOf()) }


    data class EventLogBean @JSONCreator constructor(
        @JSONField(name = "event_time") val event_time: String,
        @JSONField(name = "event_type") val event_type: String,
        @JSONField(name = "event_id") val event_id: String,
        @JSONField(name = "extra") val extra: Any)

}
