package com.dc.angry.abstraction.gateway.exception

import com.dc.angry.abstraction.abs.exception.AbsBusinessCodeException

/**
 * A request over a live long link failed with the client's own error code.
 */
class NetworkRequestException(
    code: Int, msg: String?, e: Throwable? = null
) : AbsBusinessCodeException(code, msg, e)
