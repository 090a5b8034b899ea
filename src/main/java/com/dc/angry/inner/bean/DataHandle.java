/*
 * Holds a compression type code, 2 by default, and an encryption type code, 1 by default, each
 * read and replaced through plain getters and setters.
 */
package com.dc.angry.inner.bean;

public class DataHandle {
    private int compressType = 2;
    private int encryptType = 1;

    public int getCompressType() {
        return compressType;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setCompressType(int compressType) {
        this.compressType = compressType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }


}
