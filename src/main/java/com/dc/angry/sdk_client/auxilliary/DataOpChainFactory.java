/*
 * Caches data-operation chains so that each pair of compression type and encryption type gets one
 * send chain and one receive chain, built on first request and returned again afterwards. All
 * three public entry points go through pickDataOpChain with one of two static two-level maps,
 * keyed first by compression type and then by encryption type.
 */
package com.dc.angry.sdk_client.auxilliary;

import com.dc.angry.sdk_client.GatewayProtobuf;
import com.dc.angry.sdk_client.adapter.MessageHelper;
import com.dc.angry.sdk_client.config.DataOperateConfig;

import java.util.HashMap;
import java.util.Map;

public class DataOpChainFactory {

    private static final Map<GatewayProtobuf.CompressType, Map<GatewayProtobuf.EncryptionType, IDataOpChain>>
            sOpSendChain = new HashMap<>();

    private static final Map<GatewayProtobuf.CompressType, Map<GatewayProtobuf.EncryptionType, IDataOpChain>>
            sOpReceiveChain = new HashMap<>();

    /**
     * Fills both map levels lazily: a missing inner map is created, then a missing chain is built
     * from a new DataOperateConfig for the same pair and stored, so later calls with that pair get
     * the same object.
     */
    private static IDataOpChain pickDataOpChain(
            Map<GatewayProtobuf.CompressType, Map<GatewayProtobuf.EncryptionType, IDataOpChain>> chain,
            GatewayProtobuf.CompressType ct,
            GatewayProtobuf.EncryptionType et,
            boolean isSend) {
        Map<GatewayProtobuf.EncryptionType, IDataOpChain> encryptChain = chain.get(ct);
        if (encryptChain == null) {
            encryptChain = new HashMap<>();
            chain.put(ct, encryptChain);
        }
        IDataOpChain dataOpChain = encryptChain.get(et);
        if (dataOpChain == null) {
            if (isSend) {
                dataOpChain = new SendDataOpChain(new DataOperateConfig(ct, et));
            } else {
                dataOpChain = new ReceiveDataOpChain(new DataOperateConfig(ct, et));
            }
            encryptChain.put(et, dataOpChain);
        }
        return dataOpChain;
    }

    public static IDataOpChain reuseSendOpChain(DataOperateConfig operateConfig) {
        return pickDataOpChain(sOpSendChain, operateConfig.compressType(), operateConfig.encryptType(), true);
    }

    public static IDataOpChain reuseReceiveOpChain(DataOperateConfig operateConfig) {
        return pickDataOpChain(sOpReceiveChain, operateConfig.compressType(), operateConfig.encryptType(), false);
    }

    public static IDataOpChain reuseReceiveOpChain(GatewayProtobuf.GatewayMessage message) {
        // A message that MessageHelper classifies as ChaCha20 is keyed under CHAHCA20 whatever its
        // declared encryption field says, so it shares the receive chain built for that type.
        GatewayProtobuf.EncryptionType et = MessageHelper.INSTANCE.isChacha20Message(message) ?
                GatewayProtobuf.EncryptionType.CHAHCA20 : message.getEncryption();
        return pickDataOpChain(sOpReceiveChain, message.getCompress(), et, false);
    }
}
