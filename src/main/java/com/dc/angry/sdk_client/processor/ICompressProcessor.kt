/*
 * A compression pair whose decompress undoes compress; failures are thrown as NCompressException.
 */
package com.dc.angry.sdk_client.processor

import com.dc.angry.sdk_client.NCompressException

interface ICompressProcessor {

    @Throws(NCompressException::class)
    fun compress(_in: ByteArray): ByteArray

    @Throws(NCompressException::class)
    fun decompress(_in: ByteArray): ByteArray
}
