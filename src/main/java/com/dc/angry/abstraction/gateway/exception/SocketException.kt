/*
 * Creates socket-level failures as network-unavailable exceptions with 804xxx codes, with one
 * factory per failure kind. Most factories fix the code, while disconnect, wsRequestClosed and
 * pushRemoteError let the caller supply it, so codes from a remote side or a close event pass
 * through unchanged.
 */
package com.dc.angry.abstraction.gateway.exception

class SocketException constructor(
    code: Int, msg: String?, e: Throwable? = null
): NetworkUnavailableException(code, msg, e) {

    companion object {

        fun preparing(msg: String): SocketException {
            return SocketException(804001, msg)
        }

        fun disconnect(message: String?, code: Int? = null, e: Throwable? = null): SocketException {
            // Without a code the result is 804002, and a caller's code such as 1006 replaces it.
            return SocketException(code ?: 804002, message, e)
        }

        fun requestTimeout(msg: String?): SocketException {
            return SocketException(804004, msg)
        }

        fun statusError(msg: String?, e: Throwable? = null): SocketException {
            return SocketException(804009, msg, e)
        }

        fun wsConnectFailed(msg: String?, e: Throwable?): SocketException {
            return SocketException(804008, msg, e)
        }

        /**
         * The close code becomes the exception code directly, and no cause is kept.
         */
        fun wsRequestClosed(code: Int, msg: String?): SocketException {
            return SocketException(code, msg)
        }

        fun pushConnectTimeout(msg: String?): SocketException {
            return SocketException(804009, msg)
        }

        fun pushRemoteError(code: Int, msg: String?): SocketException {
            return SocketException(code, msg)
        }

        fun pushDisconnectFromBackground(msg: String?): SocketException {
            return SocketException(804010, msg)
        }

        fun releaseTransmitter(msg: String?): SocketException {
            return SocketException(804012, msg)
        }

        fun releaseRequester(msg: String?): SocketException {
            return SocketException(804011, msg)
        }

    }
}
