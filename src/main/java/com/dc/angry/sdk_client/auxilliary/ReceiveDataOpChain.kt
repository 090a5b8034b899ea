/*
 * Builds, for one config, the two steps that turn a received body back into plain bytes. Each type
 * is mapped to a processor once, when the chain is made, and each operate call then runs the bytes
 * through the decrypt step and then the decompress step with the caller's payload.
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
 * Decrypts, then decompresses: the send chain backwards. A type with no processor fails the
 * received message.
 */
class ReceiveDataOpChain(config: DataOperateConfig) : AbsDataOpChain(config) {

    init {
        // ENCRYPTION and CHAHCA20 get a processor. NONE_ENCRYPTION and any other type leave this
        // null, and the step below tells them apart.
        val cryptor = when (config.encryptType()) {
            EncryptionType.ENCRYPTION -> DefaultCryptoProcessor()
            EncryptionType.CHAHCA20 -> Chacha20CryptoProcessor()
            else -> null
        }
        val compressor = when (config.compressType()) {
            CompressType.ZSTD -> ZSTDCompressProcessor()
            CompressType.GZIP -> GZIPCompressProcessor()
            else -> null
        }
        // Enchained first, to match decrypt-then-decompress. An unknown type does not fail when
        // the chain is built but on each message run through this step. The payload reaches only
        // the decrypt call.
        enchain(object : IDataOperator {
            override fun operate(_in: ByteArray, payload: IDataOperator.Payload): ByteArray = when {
                cryptor != null -> cryptor.decrypt(_in, payload)
                config.encryptType() == EncryptionType.NONE_ENCRYPTION -> _in
                else -> throw NSocketDataException.receiveDataTypeMismatchError("unknown encrypt type: ${config.encryptType()}")
            }
        })
        enchain(object : IDataOperator {
            override fun operate(_in: ByteArray, payload: IDataOperator.Payload): ByteArray = when {
                compressor != null -> compressor.decompress(_in)
                config.compressType() == CompressType.NONE_COMPRESS -> _in
                else -> throw NSocketDataException.receiveDataTypeMismatchError("unknown compress type: ${config.compressType()}")
            }
        })
    }
}
