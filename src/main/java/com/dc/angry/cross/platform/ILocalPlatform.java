package com.dc.angry.cross.platform;

/**
 * The Java side that the engine calls into.
 */
public interface ILocalPlatform {

    /**
     * Calls the method named by methodSign on the object held under ref, with the serialized
     * params, and returns the serialized result (null for void or a null result).
     */
    String invoke(long ref, String methodSign, String[] serializedParams) throws Throwable;

    /**
     * Releases the object held under ref.
     */
    void unref(long ref);
}
