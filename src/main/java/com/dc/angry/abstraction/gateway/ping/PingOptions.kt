/*
 * Holds ping settings, raising timeout below 1000 and time-to-live below 128 to those floors.
 */
package com.dc.angry.abstraction.gateway.ping

import kotlin.ranges.coerceAtLeast

class PingOptions(timeoutMillis: Int = 1000, timeToLive: Int = 128) {

    val timeoutMillis: Int = timeoutMillis.coerceAtLeast(1000)

    val timeToLive: Int = timeToLive.coerceAtLeast(128)
}
