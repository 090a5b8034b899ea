/*
 * Routes work either to the main thread, through a main-looper Handler, or to background threads,
 * through a bounded pool and a two-thread scheduler. main() and sub() both return the same lazily
 * built ITaskThreadHandler, which wraps these two routes for the task API.
 */
package com.dc.angry.utils.common

import android.os.Handler
import android.os.Looper
import com.dc.angry.base.arch.action.Action0
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.api.ITaskThreadHandler
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object UIHandler {

    private val HANDLER = Handler(Looper.getMainLooper())
    /**
     * With 30 core threads, 70 maximum threads and a 1000-slot queue, new tasks wait in the queue
     * once 30 threads are busy. Extra threads start only when the queue is full, and beyond 70
     * threads the executor's default rejection applies. Idle threads, including core ones, end
     * after 30 seconds.
     */
    private val mThreadPool: ThreadPoolExecutor = ThreadPoolExecutor(30, 70, 30, TimeUnit.SECONDS, LinkedBlockingDeque<Runnable>(1000), DCDefaultThreadFactory()).apply {
        allowCoreThreadTimeOut(true)
    }
    private val mScheduledPool: ScheduledExecutorService = Executors.newScheduledThreadPool(2, DCDefaultThreadFactory())


    internal fun execute2SubThread(runnable: Runnable) {
        mThreadPool.execute(runnable)
    }

    fun cancelPost(action: Runnable) {
        HANDLER.removeCallbacks(action)
    }

    fun main(): ITaskThreadHandler {
        return getTaskThreadHandler()
    }

    fun postDelay(runnable: Runnable, time: Long) {
        HANDLER.postDelayed(runnable, time)
    }

    fun runOnSubThread(action: Action0) {
        execute2SubThread(Runnable { action.call() })
    }

    fun runOnUiThread(action: Action0) {
        HANDLER.post(Runnable { action.call() })
    }

    fun scheduledWithFixDelay(
        runnable: Runnable,
        delay: Long,
        timeUnit: TimeUnit
    ) {
        // The same delay is used both as the initial delay and as the gap between runs. A run that
        // throws stops all later runs.
        mScheduledPool.scheduleWithFixedDelay(runnable, delay, delay, timeUnit)
    }

    fun <T> runOnUiThread(data: T): ITask<T> {
        return ITask {
            // The task's callback receives data on the main thread.
            HANDLER.post {
                it.onSuccess(data)
            }
        }
    }

    /**
     * 默认睡眠3毫秒
     */
    fun sleep() {
        sleep(3)
    }

    /**
     * 睡眠指定的毫秒数，被中断时只打印堆栈
     */
    fun sleep(time: Long) {
        try {
            Thread.sleep(time)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

    }

    fun sub(): ITaskThreadHandler {
        return getTaskThreadHandler()
    }

    private var threadHandler: ITaskThreadHandler? = null
    /**
     * The handler is built on the first call and reused afterwards. A null action is treated as a
     * no-op on either thread.
     */
    private fun getTaskThreadHandler(): ITaskThreadHandler {
        if (threadHandler == null) {
            threadHandler = object : ITaskThreadHandler {
                override fun handleInMainThread(action: Action0?) {
                    HANDLER.post { action?.call() }
                }

                override fun handleInSubThread(action: Action0?) {
                    execute2SubThread(Runnable { action?.call() })
                }
            }
        }
        return threadHandler!!
    }
}
