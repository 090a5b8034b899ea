package com.dc.angry.abstraction.gateway.exception

import com.dc.angry.abstraction.abs.exception.AbsBusinessCodeException

/**
 * The gateway could not be reached: DNS, ping, socket, timeout and HTTP transport failures. The
 * gateway services queue a request that failed this way for a retry.
 */
open class NetworkUnavailableException(
    code: Int, msg: String?, e: Throwable? = null
) : AbsBusinessCodeException(code, msg, e)
