package com.dc.angry.cross.bean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The method tables of the types the engine calls, built once per type.
 */
public enum TypeMetadataManager {
    Instance;

    private final Map<Class<?>, TypeMetadata> mMetadata = new ConcurrentHashMap<>();

    public TypeMetadata getTypeMetadata(Class<?> type) {
        return mMetadata.computeIfAbsent(type, TypeMetadata::new);
    }
}
