/*
 * Builds ping failures as network-unavailable exceptions with 806xxx codes, or carries a DNS
 * failure's code over unchanged.
 */
package com.dc.angry.abstraction.gateway.exception

class PingException(
    code: Int, msg: String?, e: Throwable?
): NetworkUnavailableException(code, msg, e) {

    companion object {
        fun timeout(msg: String?, e: Throwable? = null): PingException {
            return PingException(806001, msg, e)
        }

        fun unknown(msg: String?, e: Throwable? = null): PingException {
            return PingException(806999, msg, e)
        }

        fun dnsError(e: DNSException): PingException {
            // Keeps the DNS code, such as 805002, and its message, and wraps the DNS exception as
            // the cause.
            return PingException(e.code.toInt(), e.message, e)
        }
    }
}
