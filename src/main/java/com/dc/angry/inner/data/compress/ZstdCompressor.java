/*
 * Compresses and decompresses through a ZstdWrap owned by each instance, registered as the
 * ICompressHandler keyed "ZSTD". Each call passes a one-slot array, which the wrap fills with the
 * result, and gets back a message string.
 */
package com.dc.angry.inner.data.compress;

import com.dc.angry.api.interfaces.ICompressHandler;
import com.dc.angry.base.apt.ano.ServiceProvider;
import com.dc.angryframework.zstdwrap.ZstdWrap;

@ServiceProvider(value = ICompressHandler.class,extra = "ZSTD")
public class ZstdCompressor implements  ICompressHandler{

    public ZstdWrap zstdWrap;

    public ZstdCompressor() {
        zstdWrap = new ZstdWrap();
    }

    @Override
    public byte[] compress(byte[] bytes) throws CompressException {
        byte[][] out = new byte[1][];
        try {
            String msg = zstdWrap.dictCompress(out, bytes);
            // Only an empty message counts as success; null or any text throws a CompressException
            // carrying it, and the catch below rethrows that as it is, without wrapping it again.
            if(msg != null && msg.isEmpty()) {
            }else {
                throw new CompressException(msg);
            }
        } catch (CompressException e) {
            throw e;
        } catch (Throwable e) {
            throw new CompressException(e);
        }
        return out[0];
    }

    @Override
    public byte[] decompress(byte[] bytes) throws CompressException {
        byte[][] out = new byte[1][];
        try {
            String msg = zstdWrap.dictDecompress(out, bytes);
            if(msg != null && msg.isEmpty()) {
            }else {
                throw new CompressException(msg);
            }
        } catch (CompressException e) {
            throw e;
        } catch (Throwable e) {
            throw new CompressException(e);
        }
        return out[0];
    }
}
