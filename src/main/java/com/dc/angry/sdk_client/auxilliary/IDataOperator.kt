/*
 * Defines a single byte transformation step that may fail with a compression or encryption error
 * and receives a payload carrying an identity and a mutable timestamp.
 */
package com.dc.angry.sdk_client.auxilliary

import com.dc.angry.sdk_client.NCompressException
import com.dc.angry.sdk_client.NCryptException

interface IDataOperator {

    @Throws(NCompressException::class, NCryptException::class)
    fun operate(_in: ByteArray, payload: Payload): ByteArray

    data class Payload(
        val identity: Int,
        var timestamp: Long = 0
    )
}
