/*
 * Runs actions on Android's main looper or on a shared pool of three threads, and keeps a separate
 * two-thread pool for database work. Both pools create named threads that share one
 * uncaught-exception handler. Uncaught exceptions and tasks rejected by the common pool are
 * counted. Only the first few of each are sent to the log service, which is looked up lazily,
 * while every case is still written through Agl. The most recent uncaught-exception text is kept
 * for getAbortMessage.
 */
package com.dc.angry.plugin_log.helper

import android.os.Handler
import android.os.Looper
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.internal.ILogInnerService
import com.dc.angry.base.arch.action.Action0
import com.dc.angry.base.task.api.ITaskThreadHandler
import com.dc.angry.utils.common.DeviceUtil
import com.dc.angry.utils.log.Agl
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * 线程辅助类
 */
object ThreadHelper : ITaskThreadHandler {

    /**
     * 用于主线程操作
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 工作线程的计数
     */
    private val commonThreadCount = AtomicInteger(0)

    /**
     * 数据库线程的计数
     */
    private val databaseThreadCount = AtomicInteger(0)

    /**
     * 异常退出日志
     */
    private val abortMessage = AtomicReference<String?>(null)

    /**
     * 捕获的异常的个数
     */
    private val uncaughtCount = AtomicInteger(0)

    /**
     * 被线程池拒绝的任务的个数
     */
    private val rejectedCount = AtomicInteger(0)

    /**
     * Cached by getLogService. It stays null until the service finder returns a service, and the
     * lookup repeats on each call until then.
     */
    private var logService: ILogInnerService? = null

    /**
     * 公共的线程池
     */
    val commonExecutor: ThreadPoolExecutor = ThreadPoolExecutor(
            3,
            3,
            30L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque(1000),
            { runnable -> createCommonThread(runnable) },
            { runnable, executor -> handleRejectedExecution(runnable, executor) }
    ).apply {
        // Lets even the three core threads exit after 30 idle seconds, so the pool can shrink to
        // no threads.
        allowCoreThreadTimeOut(true)
    }

    /**
     * 数据库的工作线程池
     */
    private val databaseExecutor = ThreadPoolExecutor(
            2,
            2,
            0L,
            TimeUnit.MILLISECONDS,
            LinkedBlockingDeque(),
            { runnable -> createDatabaseThread(runnable) }
    )

    private fun createCommonThread(runnable: Runnable): Thread {
        // The atomic counter keeps names distinct: the first thread gets index 0, the next 1, each
        // followed by the stack thread id.
        return Thread(runnable, "log_thread_common_${commonThreadCount.getAndIncrement()}-${DeviceUtil.getStackThreadId()}").apply {
            uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e -> handleUncaughtException(t, e) }
        }
    }

    private fun createDatabaseThread(runnable: Runnable): Thread {
        return Thread(runnable, "log_thread_database_${databaseThreadCount.getAndIncrement()}-${DeviceUtil.getStackThreadId()}").apply {
            uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e -> handleUncaughtException(t, e) }
        }
    }

    fun handleUncaughtException(thread: Thread, throwable: Throwable) {
        // Only the latest abort message is kept, and the throwable text is cut to 1000 characters.
        abortMessage.set("Aborted due to previously uncaught exception in the '${thread.name}' thread: ${throwable.toString().take(1000)}")
        val count = uncaughtCount.getAndIncrement()
        // getAndIncrement returns the old value, so only counts 0, 1 and 2 pass, and only the
        // first three uncaught exceptions reach the log service.
        if (count < 3) {
            getLogService()?.internal(throwable)
        }
        Agl.e("ThreadHelper.uncaughtExceptionHandler: uncaughtCount = ${uncaughtCount.get()}, thread = ${thread.name}, throwable = ${throwable}")
    }

    /**
     * Called when commonExecutor's three threads are busy and its 1000-slot queue is full. Only
     * the first rejection is sent to the log service. Rethrowing makes execute, and so
     * handleInSubThread, throw to its caller.
     */
    fun handleRejectedExecution(runnable: Runnable, executor: ThreadPoolExecutor) {
        val message = "Task $runnable rejected from $executor"
        val count = rejectedCount.getAndIncrement()
        if (count < 1) {
            getLogService()?.internal(RejectedExecutionException(message))
        }
        Agl.e("ThreadHelper.rejectedExecutionExceptionHandler: rejectedCount = ${rejectedCount.get()}, message = $message")
        throw RejectedExecutionException(message)
    }

    override fun handleInMainThread(action: Action0) {
        mainHandler.post { runOnMainThread(action) }
    }

    override fun handleInSubThread(action: Action0) {
        commonExecutor.execute { runOnSubThread(action) }
    }

    /**
     * Only accessor of the database pool, whose queue is built without a capacity and which has no
     * custom rejection handler.
     */
    fun getDatabaseExecutor(): ThreadPoolExecutor {
        return databaseExecutor
    }

    fun getLogService(): ILogInnerService? {
        // The elvis keeps a found service and otherwise retries the lookup.
        logService = logService ?: ServiceFinderProxy.findService(ILogInnerService::class.java)
        return logService
    }

    fun getAbortMessage(): String? {
        return abortMessage.get()
    }

    private fun runOnSubThread(action: Action0?) {
        // A null action is skipped silently.
        action?.call()
    }

    fun postInMainThreadDelayed(delayMillis: Long, runnable: Runnable) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    private fun runOnMainThread(action: Action0?) {
        // Same null handling as runOnSubThread, but this runs on the main looper.
        action?.call()
    }
}
