package com.dc.angry.cross.reference;

import com.dc.angry.cross.converter.IConverter;

/**
 * The Java objects that the engine holds, each under its own ref.
 */
public interface INativeReferenceManager {

    /**
     * Holds data under a new ref and returns the ref.
     */
    long ref(IConverter.ToEngineData data);

    /**
     * The data held under ref, or null.
     */
    IConverter.ToEngineData get(long ref);

    void unRef(long ref);
}
