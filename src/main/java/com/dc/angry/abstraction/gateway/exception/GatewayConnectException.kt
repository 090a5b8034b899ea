/*
 * Creates gateway connection failures, each a business-code exception that is also an
 * IGatewayConnectException, through companion factories that fix one 802xxx code per failure kind.
 * Callers pick the factory that matches the failure, and the open constructor still allows custom
 * codes and subclasses.
 */
package com.dc.angry.abstraction.gateway.exception

import com.dc.angry.abstraction.abs.exception.AbsBusinessCodeException
import com.dc.angry.abstraction.abs.exception.IGatewayConnectException

open class GatewayConnectException constructor(
    code: Int, msg: String?, e: Throwable? = null
): AbsBusinessCodeException(code, msg, e), IGatewayConnectException {

    companion object {

        fun degradeGateway(msg: String? = null): GatewayConnectException {
            return GatewayConnectException(802009, msg)
        }

        /**
         * The gateway's own code and message go only into the text, so code checks always see
         * 802008; for example, code 500 with msg "busy" gives "gw-code=500, gw-msg=busy".
         */
        fun gatewayRespondError(code: Int, msg: String?): GatewayConnectException {
            return GatewayConnectException(802008, "gw-code=$code, gw-msg=$msg")
        }

        fun userNetworkUnreachable(msg: String?): GatewayConnectException {
            return GatewayConnectException(802001, msg)
        }

        fun failedWhenQueue(msg: String?): GatewayConnectException {
            return GatewayConnectException(802002, msg)
        }

        fun regionNotFound(msg: String?): GatewayConnectException {
            return GatewayConnectException(802003, msg)
        }

        fun serverDataError(msg: String?): GatewayConnectException {
            return GatewayConnectException(802004, msg)
        }

        fun serverDataUnreachable(msg: String?): GatewayConnectException {
            return GatewayConnectException(802005, msg)
        }

        fun configDataUnreachable(msg: String?, e: Throwable? = null): GatewayConnectException {
            return GatewayConnectException(802006, msg, e)
        }

        fun configDataError(msg: String?): GatewayConnectException {
            return GatewayConnectException(802007, msg)
        }

        /**
         * The message comes from the cause, so a null cause gives both a null message and no
         * cause.
         */
        fun unknown(e: Throwable?): GatewayConnectException {
            return GatewayConnectException(802999, e?.message, e)
        }
    }

}
