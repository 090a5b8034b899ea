/*
 * Wraps failed HTTP requests as network-unavailable exceptions that also keep the cause and the
 * target host and port.
 */
package com.dc.angry.abstraction.gateway.exception

class HttpRequestException constructor(
    code: Int,
    message: String?,
    val e: Throwable?,
    val host: String, val port: String
): NetworkUnavailableException(code, message, e) {

    companion object {
        fun okhttpFailed(
            message: String?, code: Int?, throwable: Throwable?, ip: String, port: String
        ): HttpRequestException {
            val e1: HttpRequestException
            // A null code falls back to 807001, while a given code such as 404 is kept as is.
            e1 = HttpRequestException(code ?: 807001, message, throwable, ip, port)
            return e1
        }

        fun unknownFailed(
            message: String?, throwable: Throwable?, ip: String, port: String
        ): HttpRequestException {
            return HttpRequestException(807999, message, throwable, ip, port)
        }
    }
}
