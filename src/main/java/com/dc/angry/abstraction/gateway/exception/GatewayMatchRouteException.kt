/*
 * Declares an exception subtype that passes code, message and cause to GatewayConnectException,
 * plus factories that return plain GatewayConnectException instances with codes 802010 and 802011.
 */
package com.dc.angry.abstraction.gateway.exception

class GatewayMatchRouteException : GatewayConnectException {
    companion object {
        fun matchRegionsFailed(msg: String? = null): GatewayConnectException {
            return GatewayConnectException(802010, msg, )
        }

        fun matchManyRegionsFailed(msg: String? = null): GatewayConnectException {
            return GatewayConnectException(802011, msg, )
        }
    }

    constructor(code: Int, msg: String?, e: Throwable? = null) :
            super(code, msg, e)
}
