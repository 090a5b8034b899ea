package com.dc.angry.libs_ad_tradplus.utils

import java.util.concurrent.atomic.AtomicBoolean

/**
 * once is true for the first reader only; invoke runs its block only if no one read it before.
 */
class Once {
    private val used = AtomicBoolean(false)

    val once: Boolean
        get() = used.compareAndSet(false, true)

    operator fun invoke(block: () -> Unit) {
        if (once) block()
    }
}
