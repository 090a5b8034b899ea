package com.dc.angryframework.zstdwrap;

import com.github.luben.zstd.Zstd;

/**
 * zstd over zstd-jni. Each call puts its result in out[0] and answers "" when done, else the error.
 */
public class ZstdWrap {

    public String dictCompress(byte[][] out, byte[] in) {
        try {
            out[0] = Zstd.compress(in);
            return "";
        } catch (RuntimeException e) {
            return String.valueOf(e.getMessage());
        }
    }

    public String dictDecompress(byte[][] out, byte[] in) {
        try {
            long size = Zstd.getFrameContentSize(in);
            if (size < 0) {
                return "unknown zstd frame size: " + size;
            }
            out[0] = Zstd.decompress(in, (int) size);
            return "";
        } catch (RuntimeException e) {
            return String.valueOf(e.getMessage());
        }
    }
}
