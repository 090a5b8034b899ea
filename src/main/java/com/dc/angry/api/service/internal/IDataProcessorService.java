package com.dc.angry.api.service.internal;

import com.dc.angry.api.interfaces.ICompressHandler;
import com.dc.angry.sdk_client.GatewayProtobuf;

/**
 * Compresses the gateway's data with the handler of each compress type, and says which compress
 * and encryption types the gateway is configured for.
 */
public interface IDataProcessorService {

    byte[] compress(GatewayProtobuf.CompressType type, byte[] data);

    byte[] decompress(GatewayProtobuf.CompressType type, byte[] data);

    /**
     * Null when no handler is registered for type.
     */
    ICompressHandler getCompressHandler(GatewayProtobuf.CompressType type);

    GatewayProtobuf.CompressType getCompressType();

    GatewayProtobuf.EncryptionType getEncryptType();
}
