package com.dc.angry.abstraction.gateway.util

import java.util.Timer
import kotlin.concurrent.timer

/**
 * Runs action every period ms (10 000 by default), the first time one period after construction,
 * on a timer thread of its own, until stop() is called.
 */
class TimeTask(period: Long = 10 * 1000, action: () -> Unit) {
    private val timer: Timer = timer(daemon = true, initialDelay = period, period = period) {
        action()
    }

    fun stop() {
        timer.cancel()
    }
}
