/*
 * The send chain calls encrypt and the receive chain calls decrypt. Decrypt must reverse encrypt
 * for the same payload, and failures surface as NCryptException.
 */
package com.dc.angry.sdk_client.processor

import com.dc.angry.sdk_client.NCryptException
import com.dc.angry.sdk_client.auxilliary.IDataOperator

/**
 * payload.identity names the client whose keys are used.
 */
interface ICryptoProcessor {

    @Throws(NCryptException::class)
    fun encrypt(bytes: ByteArray, payload: IDataOperator.Payload): ByteArray

    @Throws(NCryptException::class)
    fun decrypt(bytes: ByteArray, payload: IDataOperator.Payload): ByteArray
}
