package com.dc.angry.sdk_client.adapter

import com.dc.angry.sdk_client.GatewayProtobuf
import com.dc.angry.sdk_client.auxilliary.DataOpChainFactory
import com.dc.angry.sdk_client.auxilliary.IDataOperator
import com.dc.angry.sdk_client.config.DataOperateConfig
import com.dc.angry.sdk_client.processor.PublicKeyHub
import com.google.protobuf.ByteString

/**
 * Turns a Message into the GatewayMessage of a DCRPC frame and back. identity names the keys in
 * PublicKeyHub that the ENCRYPTION type uses.
 */
object MessageHelper {

    /**
     * The handshake: the gateway key and this client's public key (Gw-Key, Gw-Cpub). The gateway
     * answers with the same id, Gw-Code "1" and its own public key in Gw-Spub.
     */
    fun newConnectMessage(identity: Int, gwKey: String, seq: Int): GatewayProtobuf.GatewayMessage {
        return GatewayProtobuf.GatewayMessage.newBuilder()
            .setId(seq)
            .putMetadata("Gw-Key", gwKey)
            .putMetadata("Gw-Cpub", PublicKeyHub.I.generateCPubKey(identity))
            .build()
    }

    /**
     * The body is compressed and encrypted by the config's types, which the message names; the
     * request's path travels in the Http-Path metadata.
     */
    fun convertSendMessage(
        request: Message,
        config: DataOperateConfig,
        seq: Int,
        identity: Int
    ): GatewayProtobuf.GatewayMessage {
        val chain = DataOpChainFactory.reuseSendOpChain(config)
        return GatewayProtobuf.GatewayMessage.newBuilder()
            .setId(seq)
            .setIsOneway(request.isOneWay)
            .setServicePath(request.service)
            .putAllMetadata(request.header)
            .putMetadata("Http-Path", request.path)
            .setCompress(chain.getCompressType())
            .setEncryption(chain.getEncryptType())
            .setBody(ByteString.copyFrom(chain.operate(request.body, IDataOperator.Payload(identity))))
            .build()
    }

    /**
     * The plain body of a received message, by the types it names.
     */
    fun convertReceiveMessage(message: GatewayProtobuf.GatewayMessage, identity: Int): ByteArray {
        return DataOpChainFactory.reuseReceiveOpChain(message)
            .operate(message.body.toByteArray(), IDataOperator.Payload(identity))
    }

    /**
     * CHAHCA20 in the encryption field, or a Gw-Encrypt-Type of chacha20 as on the HTTP links.
     */
    fun isChacha20Message(message: GatewayProtobuf.GatewayMessage): Boolean {
        return message.encryption == GatewayProtobuf.EncryptionType.CHAHCA20
                || "chacha20".equals(message.getMetadataOrDefault("Gw-Encrypt-Type", ""), true)
    }
}
