package com.dc.angry.abstraction.gateway.exception

/**
 * A connect or a request ran out of time.
 */
class TimeoutException(
    code: Int, msg: String? = null, e: Throwable? = null
) : NetworkUnavailableException(code, msg, e)
