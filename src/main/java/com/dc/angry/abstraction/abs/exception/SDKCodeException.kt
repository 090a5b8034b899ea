/*
 * Builds SDK exceptions with fixed codes for the four data-handling failures. These are
 * encryption, decryption, compression and decompression, using codes 801001 to 801004 in that
 * order.
 */
package com.dc.angry.abstraction.abs.exception

class SDKCodeException(code: Int, msg: String?, cause: Throwable?) : AbsBusinessCodeException(code, msg, cause) {

    companion object {
        fun encryptError(msg: String?, cause: Throwable?): SDKCodeException {
            return SDKCodeException(801001, msg, cause)
        }

        fun decryptError(msg: String?, cause: Throwable?): SDKCodeException {
            return SDKCodeException(801002, msg, cause)
        }

        fun compressError(msg: String?, cause: Throwable?): SDKCodeException {
            return SDKCodeException(801003, msg, cause)
        }

        fun decompressError(msg: String?, cause: Throwable?): SDKCodeException {
            return SDKCodeException(801004, msg, cause)
        }
    }
}
