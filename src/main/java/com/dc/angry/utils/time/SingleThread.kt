/*
 * Runs callbacks on one shared background looper thread, started when the object is first used.
 * Until onLooperPrepared builds the Handler, asyncWait and cancel record requests in runnableMap
 * under the class lock. onLooperPrepared then replays them once and clears the map, so later calls
 * go straight to the Handler.
 */
package com.dc.angry.utils.time

import android.os.Handler
import android.os.HandlerThread
import com.dc.angry.utils.common.DeviceUtil

/**
 * <p>公用单例异步线程</p>
 */
object SingleThread: HandlerThread("DC-SingleThread-${DeviceUtil.getStackThreadId()}") {

    private var mHandler: Handler? = null

    /**
     * Requests made before the Handler exists, keyed by callback: a delay in milliseconds, or -1
     * for a cancel, which replaces any pending entry for the same Runnable.
     */
    private val runnableMap = mutableMapOf<Runnable, Long>()

    init {
        start()
    }

    private val handler: Handler?
        get() = mHandler

    /**
     * <p>异步等待</p>
     *
     *
     * @param callback 回调
     * @param waitTime 超时时间（毫秒）
     */
    fun asyncWait(waitTime: Long,  callback: Runnable) {
        // The lock-free check is repeated inside the lock because onLooperPrepared may set the
        // Handler in between; a request added to the map after the replay would never run.
        if (handler != null) {
            if (waitTime <= 0) {
                handler!!.post(callback)
            } else {
                handler!!.postDelayed(callback, waitTime)
            }
        } else {
            synchronized(SingleThread::class.java) {
                if (handler != null) {
                    if (waitTime <= 0) {
                        handler!!.post(callback)
                    } else {
                        handler!!.postDelayed(callback, waitTime)
                    }
                } else {
                    runnableMap[callback] = waitTime
                }
            }
        }
    }

    /**
     * <p>取消等待</p>
     */
    fun cancel(callback: Runnable) {
        if (handler != null) {
            handler!!.removeCallbacks(callback)
        } else {
            synchronized(SingleThread::class.java) {
                if (handler== null) {
                    runnableMap[callback] = -1L
                } else {
                    handler!!.removeCallbacks(callback)
                }
            }
        }
    }

    public override fun onLooperPrepared() = synchronized(SingleThread::class.java) {
        mHandler = Handler(looper)
        // A queued asyncWait(500, r) becomes postDelayed(r, 500), counted from now. An entry of -1
        // means the callback was cancelled before being posted, so it never runs. A delay of zero
        // runs directly on this thread.
        runnableMap.forEach { (runnable, millis) ->
            when {
                millis == -1L -> mHandler!!.removeCallbacks(runnable)
                millis > 0 -> mHandler!!.postDelayed(runnable, millis)
                else -> runnable.run()
            }
        }
        runnableMap.clear()
    }
}
