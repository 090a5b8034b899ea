package com.dc.angry.cross.reference;

/**
 * The refs of engine objects that Java holds.
 */
public interface IRemoteReferenceManager {

    void ref(long ref);

    void unRef(long ref);

    void clean();

    boolean contains(long ref);
}
