/*
 * Builds DNS failures as network-unavailable exceptions through two factories that fix the code:
 * 805001 for host errors and 805002 for timeouts.
 */
package com.dc.angry.abstraction.gateway.exception

class DNSException(
    code: Int, msg: String, e: Throwable?
): NetworkUnavailableException(code, msg, e) {

    companion object {
        fun hostError(msg: String, e: Throwable? = null): DNSException {
            return DNSException(805001, msg, e)
        }

        fun timeout(msg: String, e: Throwable? = null): DNSException {
            return DNSException(805002, msg, e)
        }
    }
}
