/*
 * Keeps the Java data held for the engine in a concurrent map, under refs drawn from an atomic
 * counter. Concurrent ref calls therefore get distinct numbers. get looks a ref up, and unRef
 * removes it; a removed ref is not handed out again by later ref calls.
 */
package com.dc.angry.cross.reference;

import com.dc.angry.cross.converter.IConverter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Refs count up from 0, so the first object held gets 0.
 */
public class NativeReferenceManager implements INativeReferenceManager {

    private final AtomicLong mNextRef = new AtomicLong();

    private final Map<Long, IConverter.ToEngineData> mObjects = new ConcurrentHashMap<>();

    @Override
    public long ref(IConverter.ToEngineData data) {
        long ref = mNextRef.getAndIncrement();
        mObjects.put(ref, data);
        return ref;
    }

    @Override
    public IConverter.ToEngineData get(long ref) {
        return mObjects.get(ref);
    }

    @Override
    public void unRef(long ref) {
        mObjects.remove(ref);
    }
}
