package com.dc.ee.dcconf;

/**
 * The decoder of the maker's encoded config. That config is not ours to open: every part answers
 * with an error and leaves its output empty, so ConfigDecoder fails and the project runs on its
 * plain config asset.
 */
public class DcConf {

    public DcConf(byte[] seed) {
    }

    public String getConf(byte[][] out, byte[] part, byte[] sign) {
        out[0] = null;
        return "encoded config is not supported";
    }
}
