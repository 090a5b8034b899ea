/*
 * Holds the compression and encryption types for a data operation, defaulting to ZSTD and
 * ENCRYPTION; callers read them through compressType() and encryptType(), and isChacha20Encrypt
 * tests for CHAHCA20.
 */
package com.dc.angry.sdk_client.config

import com.dc.angry.sdk_client.GatewayProtobuf

class DataOperateConfig {
    constructor()

    constructor(c: Int, e: Int) {
        // Maps protobuf enum numbers through forNumber, which yields null for a number the enum
        // does not define.
        compressType = GatewayProtobuf.CompressType.forNumber(c)
        encryptType = GatewayProtobuf.EncryptionType.forNumber(e)
    }

    constructor(
        c: GatewayProtobuf.CompressType,
        e: GatewayProtobuf.EncryptionType
    ) {
        compressType = c
        encryptType = e
    }

    private var compressType: GatewayProtobuf.CompressType = GatewayProtobuf.CompressType.ZSTD

    private var encryptType: GatewayProtobuf.EncryptionType = GatewayProtobuf.EncryptionType.ENCRYPTION

    val isChacha20Encrypt: Boolean
        get() = encryptType === GatewayProtobuf.EncryptionType.CHAHCA20

    fun compressType(): GatewayProtobuf.CompressType = compressType

    fun encryptType(): GatewayProtobuf.EncryptionType = encryptType
}
