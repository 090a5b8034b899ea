/*
 * Passes input bytes through a singly linked list of operators, with each step's output becoming
 * the next step's input; compress and encrypt types come straight from the config. Subclasses
 * register operators through enchain. When no operator is registered, operate returns the input
 * array itself.
 */
package com.dc.angry.sdk_client.auxilliary

import com.dc.angry.sdk_client.GatewayProtobuf
import com.dc.angry.sdk_client.NCompressException
import com.dc.angry.sdk_client.NCryptException
import com.dc.angry.sdk_client.config.DataOperateConfig

abstract class AbsDataOpChain(
    private val config: DataOperateConfig
) :
    IDataOpChain {

    private var chains: OperatorChains? = null

    private data class OperatorChains(val op: IDataOperator, var next: OperatorChains?)

    override fun getCompressType(): GatewayProtobuf.CompressType {
        return config.compressType()
    }

    override fun getEncryptType(): GatewayProtobuf.EncryptionType {
        return config.encryptType()
    }

    @Synchronized
    protected fun enchain(op: IDataOperator) {
        // The method walks to the tail before appending, so operators enchained as A then B run A
        // first, then B.
        chains?.let {
            var tem = it
            while (tem.next != null) {
                tem = tem.next!!
            }
            tem.next = OperatorChains(op, null)
            return
        }
        chains = OperatorChains(op, null)
    }

    @Throws(NCompressException::class, NCryptException::class)
    override fun operate(_in: ByteArray, payload: IDataOperator.Payload): ByteArray {
        chains?.let { chainsData ->
            var bytes = _in

            var temChains: OperatorChains? = chainsData
            // A do-while loop is enough here because the head is known to be non-null, and the
            // same payload object is handed to every operator.
            do {
                bytes = temChains!!.op.operate(bytes, payload)
                temChains = temChains.next
            } while (temChains != null)

            return bytes
        }
        return _in
    }

}
