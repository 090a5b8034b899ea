/*
 * Tracks the engine refs Java currently holds in a concurrent set. Adding the same ref twice keeps
 * one entry, so a single unRef removes it, and clean empties the set.
 */
package com.dc.angry.cross.reference;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteReferenceManager implements IRemoteReferenceManager {

    private final Set<Long> mRefs = ConcurrentHashMap.newKeySet();

    @Override
    public void ref(long ref) {
        mRefs.add(ref);
    }

    @Override
    public void unRef(long ref) {
        mRefs.remove(ref);
    }

    @Override
    public void clean() {
        mRefs.clear();
    }

    @Override
    public boolean contains(long ref) {
        return mRefs.contains(ref);
    }
}
