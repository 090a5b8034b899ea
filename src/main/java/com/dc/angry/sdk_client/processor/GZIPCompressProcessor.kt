/*
 * Adapts GzipCompressor to ICompressProcessor, turning its null result into a thrown
 * NCompressException so callers get bytes or an exception.
 */
package com.dc.angry.sdk_client.processor

import com.dc.angry.inner.data.compress.GzipCompressor
import com.dc.angry.sdk_client.NCompressException

/**
 * gzip through the SDK's GzipCompressor, which answers null when the stream fails.
 */
class GZIPCompressProcessor : ICompressProcessor {

    /**
     * The thrown error has a null cause, because a null result carries no exception to attach.
     */
    override fun compress(_in: ByteArray): ByteArray {
        return GzipCompressor.compressBytes(_in)
            ?: throw NCompressException.gzipCompressError("gzip compress failed", null)
    }

    override fun decompress(_in: ByteArray): ByteArray {
        return GzipCompressor.decompressBytes(_in)
            ?: throw NCompressException.gzipDecompressError("gzip decompress failed", null)
    }
}
