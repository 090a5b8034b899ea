package com.dc.angry.plugin_libs_ksc;

/**
 * One chacha20 request for KSecureValidation.flip: data in, state (0 = done), dt out and ct, the
 * counter that travels with the ciphertext.
 */
public class KSNetMeta {

    public byte[] data;
    public long ct;
    public byte[] dt;
    public int state;

    public KSNetMeta(byte[] data) {
        this.data = data;
    }

    public KSNetMeta(byte[] data, long ct) {
        this.data = data;
        this.ct = ct;
    }
}
