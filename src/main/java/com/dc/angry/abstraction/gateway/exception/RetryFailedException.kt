/*
 * Creates retry failures as business-code exceptions that carry no cause; reject gives code 803001
 * and exist gives 803002.
 */
package com.dc.angry.abstraction.gateway.exception

import com.dc.angry.abstraction.abs.exception.AbsBusinessCodeException

class RetryFailedException constructor(
    code: Int,
    message: String? = null
): AbsBusinessCodeException(code, message) {

    companion object {
        fun reject(message: String?): RetryFailedException {
            return RetryFailedException(803001, message)
        }

        fun exist(message: String?): RetryFailedException {
            return RetryFailedException(803002, message)
        }
    }
}
