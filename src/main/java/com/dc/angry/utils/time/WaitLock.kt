/*
 * Holds the calling thread in a polling loop until a result is reported through interrupt(),
 * tick() has been called loop times, or the wait time (15000 ms by default) passes. lockWithExpect
 * returns true only when interrupt() was called, and terminated() lets callbacks check whether the
 * wait is already over.
 */
package com.dc.angry.utils.time

import com.dc.angry.utils.common.UIHandler
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * <p>同步锁</p>
 *
 * @param loop 需要回调操作的次数（回调此数值后结束）
 */
class WaitLock(loop: Int) {
    private val mLoopCount: Int = loop
    private val mDefaultWaitTime = 15 * 1000
    private var mWaitTime = mDefaultWaitTime

    private var waitLockEnded :Boolean = false

    /**
     * <p>操作结果是否已返回</p>
     */
    private var resultReturned: AtomicBoolean = AtomicBoolean(false)

    /**
     * <p>回调次数</p>
     */
    private var resultCallbackCount: AtomicInteger = AtomicInteger(0)

    /**
     * <p>同步锁构造函数</p>
     * @param loop 需要回调操作的次数（回调此数值后结束）
     * @param waitTime 超时时间（单位: 毫秒）
     */
    constructor(loop: Int, waitTime: Int) : this(loop) {
        this.mWaitTime = waitTime
    }

    /**
     * <p>加锁（产生结果后结束操作）</p>
     *
     * @return 判定操作结果
     */
    fun lockWithExpect(): Boolean {
        val startTime = System.currentTimeMillis()
        // 当结果未返回、回调未达到次数且未超时时等待，否则返回结果
        while (resultCallbackCount.get() < mLoopCount && System.currentTimeMillis() - startTime < mWaitTime && !resultReturned.get()) {
            UIHandler.sleep()
        }
        // Set on every exit, timeout included, so terminated() reports true even when no result or
        // tick arrived.
        waitLockEnded = true
        // For example, with WaitLock(2), two tick() calls end the loop and this returns false; one
        // interrupt() also counts a tick and makes this return true.
        return  resultReturned.get()
    }

    /**
     * <p>是否终止</p>
     *
     * @return 布尔值
     */
    fun terminated(): Boolean {
        return  resultReturned.get() || resultCallbackCount.get() >= mLoopCount || waitLockEnded
    }

    /**
     * <p>产生结果，直接中断线程</p>
     */
    fun interrupt() {
        resultReturned.set(true)
        tick()
    }

    /**
     * <p>回调次数加一</p>
     */
    fun tick() {
        resultCallbackCount.incrementAndGet()
    }
}
