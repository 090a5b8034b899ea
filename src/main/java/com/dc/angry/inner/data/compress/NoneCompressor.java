/*
 * Passes bytes through untouched in both directions, so any data round-trips and the two methods
 * need no call order.
 */
package com.dc.angry.inner.data.compress;

import com.dc.angry.api.interfaces.ICompressHandler;
import com.dc.angry.base.apt.ano.ServiceProvider;

/**
 * NONE_COMPRESS: the data goes as it is.
 */
@ServiceProvider(value = ICompressHandler.class,extra = "NONE_COMPRESS")
public class NoneCompressor implements ICompressHandler {

    @Override
    public byte[] compress(byte[] bytes) throws CompressException {
        // The caller's own array comes back, not a copy, so later writes through either reference
        // show in both; null in gives null out.
        return bytes;
    }

    @Override
    public byte[] decompress(byte[] bytes) throws CompressException {
        // The same pass-through: decompressing what compress returned yields the original
        // reference.
        return bytes;
    }
}
