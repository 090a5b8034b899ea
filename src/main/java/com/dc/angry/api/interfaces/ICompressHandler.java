package com.dc.angry.api.interfaces;

/**
 * One compression algorithm, registered in group "net" under its name as extra.
 */
public interface ICompressHandler {

    byte[] compress(byte[] bytes);

    byte[] decompress(byte[] bytes);
}
