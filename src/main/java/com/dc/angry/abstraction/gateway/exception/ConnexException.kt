package com.dc.angry.abstraction.gateway.exception

/**
 * The long link was closed.
 */
class ConnexException(
    code: Int, msg: String?
) : NetworkUnavailableException(code, msg)
