/*
 * Compresses and decompresses byte arrays through ZstdWrap's dictionary calls. Each call writes
 * its output into a one-slot array and returns an error message, and any failure surfaces as
 * NCompressException.
 */
package com.dc.angry.sdk_client.processor

import com.dc.angry.sdk_client.NCompressException
import com.dc.angryframework.zstdwrap.ZstdWrap

class ZSTDCompressProcessor : ICompressProcessor {
    private val zstdWrap = ZstdWrap()
    override fun compress(_in: ByteArray): ByteArray {
        // An empty input is returned as the same array, without calling the wrapper.
        if (_in.isEmpty())
            return _in
        val ret = arrayOfNulls<ByteArray>(1)
        try {
            val error_msg = zstdWrap.dictCompress(ret, _in)
            // A null or non-empty message counts as failure, so ret[0] is read only after an empty
            // message. The exception thrown here is caught below and wrapped again.
            if (error_msg?.isNotEmpty() != false) {
                throw NCompressException.zstdCompressError(error_msg)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NCompressException.zstdCompressError(e.message, e)
        }
        return ret[0]!!
    }

    override fun decompress(_in: ByteArray): ByteArray {
        if (_in.isEmpty())
            return _in
        val ret = arrayOfNulls<ByteArray>(1)
        try {
            val error_msg = zstdWrap.dictDecompress(ret, _in)
            if (error_msg?.isNotEmpty() != false) {
                throw NCompressException.zstdDecompressError(error_msg)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            throw NCompressException.zstdDecompressError(e.message, e)
        }
        return ret[0]!!
    }
}
