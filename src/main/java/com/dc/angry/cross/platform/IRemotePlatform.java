package com.dc.angry.cross.platform;

import com.dc.angry.cross.reference.IRemoteReferenceManager;

/**
 * The engine side that Java calls back into, through messages the engine consumes.
 */
public interface IRemotePlatform {

    /**
     * Calls method of the engine object held under ref with the serialized params.
     */
    void invoke(long ref, String method, String[] params);

    /**
     * Tells the engine that Java no longer holds the engine object under ref.
     */
    void unref(long ref);

    /**
     * Drops pending messages and every engine object reference.
     */
    void clearAll();

    IRemoteReferenceManager getReferenceManager();
}
