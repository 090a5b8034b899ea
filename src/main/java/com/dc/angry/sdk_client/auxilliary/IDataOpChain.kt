package com.dc.angry.sdk_client.auxilliary

import com.dc.angry.sdk_client.GatewayProtobuf

/**
 * The operators for one compression and encryption pair, run in order by operate.
 */
interface IDataOpChain : IDataOperator {

    fun getCompressType(): GatewayProtobuf.CompressType

    fun getEncryptType(): GatewayProtobuf.EncryptionType
}
