package com.dc.angry.abstraction.gateway.ping

import java.net.InetAddress

/**
 * The outcome of one ping of an address: reachable or not, the time taken in milliseconds, and on
 * failure the error and the full output.
 */
class PingResult(val address: InetAddress) {
    var isReachable: Boolean = false
    var timeTaken: Float = 0f
    var error: String? = null
    var fullStack: String? = null
}
