/*
 * Runs tasks on a shared scheduled thread pool, once, after a delay or repeatedly, and can post
 * tasks to the Android main looper instead. Each pool method first calls checkPoolState, which
 * swaps a shut-down pool for a new one from createThreadPool. ClientThreadFactory names the pool
 * threads and makes them non-daemon at normal priority.
 */
package com.dc.angry.sdk_client.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * @note 此类提供一个多线程接口，类似于Android Handler
 */
object NThreadManager {
    /**
     * Reassigned by createThreadPool, both in init and whenever checkPoolState finds the pool shut
     * down.
     */
    private lateinit var pool: ScheduledExecutorService

    init {
        createThreadPool()
    }

    private fun createThreadPool() {
        // The processor count is doubled for four processors or fewer: 2 processors give 4
        // threads, 4 give 8, and 8 give 8.
        val processors = Runtime.getRuntime().availableProcessors()
        pool = ScheduledThreadPoolExecutor(
            if (processors <= 4) processors * 2 else processors,
            ClientThreadFactory()
        )
        val exec = pool as ScheduledThreadPoolExecutor
        exec.setKeepAliveTime(30, TimeUnit.SECONDS)
        // Core threads end after 30 seconds idle, so an unused pool keeps no non-daemon threads
        // alive.
        exec.allowCoreThreadTimeOut(true)
    }

    /**
     * 线程池方式添加任务，在给定的时间后运行此任务
     * [after] 代表多久后运行此任务，单位为毫秒
     */
    fun postDelay(action: Runnable, after: Long): ScheduledFuture<*> {
        checkPoolState()
        return pool.schedule(action, after, TimeUnit.MILLISECONDS)
    }

    /**
     * 线程池方式调用任务，该任务定时执行，间隔由参数[interval]决定
     */
    fun postSchedule(action: Runnable, interval: Long, delay: Boolean): ScheduledFuture<*> {
        // 这种方式，如果此任务执行耗时比[interval]长，那么此前线程一直在等待，等自然进行下一轮。
        // 如果想要实现不论此任务耗时多久，任务间隔都是[interval]，需要使用schedule函数，其内部是任务执行完毕后，才会去设置下一次任务，
        // 从而实现任务之间的间隔
        checkPoolState()
        // With delay false the first run starts at once and then repeats every interval, so for
        // 5000 it runs at 0, 5000 and 10000. Runs never overlap, and a late run just delays the
        // next start.
        return pool.scheduleAtFixedRate(
            action,
            if (delay) interval else 0,
            interval,
            TimeUnit.MILLISECONDS
        )
    }

    //线程池方式添加任务，直接运行
    fun execute(action: Runnable) {
        checkPoolState()
        pool.schedule(action, 0, TimeUnit.MILLISECONDS)
    }

    fun executeOnMainThread(action: Runnable) {
        // Creates a new Handler on the main looper for each call, so the action runs on the main
        // thread, not in the pool.
        Handler(Looper.getMainLooper()).post(action)
    }

    private fun checkPoolState() {
        if (pool.isShutdown || pool.isTerminated) {
            synchronized(NThreadManager::class) {
                pool.shutdown()
                createThreadPool()
            }
        }
    }

    fun cancel(action: Runnable) {
    }

    private class ClientThreadFactory : ThreadFactory {
        private val group: ThreadGroup? = System.getSecurityManager().let { securityManager ->
            if (securityManager != null) {
                securityManager.threadGroup
            } else { //取当前线程的线程组作为线程池的 线程组
                Thread.currentThread().threadGroup
            }
        }
        /**
         * POOL_NUMBER is shared by all factories, so each recreated pool gets a new number, giving
         * names like sdk_client_pool-2-thread-1.
         */
        private val namePrefix: String = "sdk_client_pool-${POOL_NUMBER.getAndIncrement()}-thread-"
        private val threadNumber: AtomicInteger = AtomicInteger(1)

        override fun newThread(r: Runnable): Thread {
            val thread = Thread(
                this.group,
                r,
                "$namePrefix${threadNumber.getAndIncrement()}",
                0
            )
            if (thread.isDaemon) {
                //设置 线程为前台线程
                thread.isDaemon = false
            }
            if (thread.priority != Thread.NORM_PRIORITY) {
                //设置 线程 为 中等 优先级
                thread.priority = Thread.NORM_PRIORITY
            }
            return thread
        }

        companion object {
            private val POOL_NUMBER = AtomicInteger(1)
        }
    }
}
