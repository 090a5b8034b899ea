/*
 * Builds socket-disconnect exceptions as network-unavailable failures; create passes any code
 * through, while timeout fixes the code at 806001.
 */
package com.dc.angry.abstraction.gateway.exception

class SocketDisconnectException constructor(
    code: Int, message: String? = null, e: Throwable? = null
): NetworkUnavailableException(code, message, e) {

    companion object {
        /**
         * Gives the same result as the constructor, with message and cause defaulting to null.
         */
        fun create(code: Int, message: String? = null, e: Throwable? = null): SocketDisconnectException {
            return SocketDisconnectException(code, message, e)
        }

        fun timeout(msg: String?, e: Throwable? = null): SocketDisconnectException {
            return SocketDisconnectException(806001, msg, e)
        }
    }
}
