/*
 * Holds four thread-safe counters that start at zero. The getters return the same AtomicInteger
 * instances, so callers increment the shared counters directly.
 */
package com.dc.angry.plugin_ad

import java.util.concurrent.atomic.AtomicInteger

/**
 * AtomicInteger does not override equals, so two instances are equal only when they share the same
 * counter objects.
 */
data class AdPrivacyCount(
    private val internal:AtomicInteger = AtomicInteger(0),
    private val queryIP:AtomicInteger = AtomicInteger(0),
    private val showCMP:AtomicInteger = AtomicInteger(0),
    private val init:AtomicInteger = AtomicInteger(0),
) {
    val internalCount: AtomicInteger
        get() = internal
    val queryIPCount: AtomicInteger
        get() = queryIP
    val showCMPCount: AtomicInteger
        get() = showCMP
    val initCount: AtomicInteger
        get() = init
}
