/*
 * Builds, for one config, the two steps that turn a plain body into the bytes sent. The types are
 * mapped to processors once, when the chain is made, and operate then runs compression and
 * encryption on each body.
 */
package com.dc.angry.sdk_client.auxilliary

import com.dc.angry.sdk_client.GatewayProtobuf.CompressType
import com.dc.angry.sdk_client.GatewayProtobuf.EncryptionType
import com.dc.angry.sdk_client.NSocketDataException
import com.dc.angry.sdk_client.config.DataOperateConfig
import com.dc.angry.sdk_client.processor.Chacha20CryptoProcessor
import com.dc.angry.sdk_client.processor.DefaultCryptoProcessor
import com.dc.angry.sdk_client.processor.GZIPCompressProcessor
import com.dc.angry.sdk_client.processor.ZSTDCompressProcessor

/**
 * Compresses, then encrypts. The NONE types pass the bytes on; a type with no processor fails the
 * send.
 */
class SendDataOpChain(config: DataOperateConfig) : AbsDataOpChain(config) {

    init {
        // ZSTD and GZIP get a processor. NONE_COMPRESS and any other type leave this null for the
        // step below to sort out.
        val compressor = when (config.compressType()) {
            CompressType.ZSTD -> ZSTDCompressProcessor()
            CompressType.GZIP -> GZIPCompressProcessor()
            else -> null
        }
        val cryptor = when (config.encryptType()) {
            EncryptionType.ENCRYPTION -> DefaultCryptoProcessor()
            EncryptionType.CHAHCA20 -> Chacha20CryptoProcessor()
            else -> null
        }
        enchain(object : IDataOperator {
            override fun operate(_in: ByteArray, payload: IDataOperator.Payload): ByteArray = when {
                compressor != null -> compressor.compress(_in)
                config.compressType() == CompressType.NONE_COMPRESS -> _in
                else -> throw NSocketDataException.sendDataTypeMismatchError("unknown compress type: ${config.compressType()}")
            }
        })
        // Enchained after compression, so the cipher covers the compressed bytes. An unknown type
        // throws only when a body is sent, not when the chain is built.
        enchain(object : IDataOperator {
            override fun operate(_in: ByteArray, payload: IDataOperator.Payload): ByteArray = when {
                cryptor != null -> cryptor.encrypt(_in, payload)
                config.encryptType() == EncryptionType.NONE_ENCRYPTION -> _in
                else -> throw NSocketDataException.sendDataTypeMismatchError("unknown encrypt type: ${config.encryptType()}")
            }
        })
    }
}
