/*
 * Schedules the action to run once on SingleThread after a delay, which is 15 seconds by default,
 * as soon as the object is constructed; stop() asks SingleThread to cancel that same Runnable.
 */
package com.dc.angry.abstraction.gateway.util

import com.dc.angry.utils.time.SingleThread

class SingleTimeTask(action: () -> Unit, time: Long = 15 * 1000) {
    private val stopAction: () -> Unit

    init {
        val runnable = Runnable {
            action()
        }
        // The lambda captures this exact Runnable instance, so cancel targets the task that was
        // scheduled.
        stopAction = {
            SingleThread.cancel(runnable)
        }
        SingleThread.asyncWait(time, runnable)
    }

    fun stop() {
        stopAction()
    }
}
