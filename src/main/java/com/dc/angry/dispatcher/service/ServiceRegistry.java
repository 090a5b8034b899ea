/*
 * Keeps provider objects keyed by their metadata, runs each metadata's start or unload action over
 * all entries, and owns one ServiceHolderImpl for service lookups. The once-only guard compares
 * objects by identity, so two equal but distinct providers are each called.
 */
package com.dc.angry.dispatcher.service;

import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.arch.action.Action1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceRegistry {

    /**
     * Static, so they are shared by every registry: each object gets its start action once and
     * its unload action once.
     */
    private static final Set<Object> startedProviders = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Set<Object> unloadedProviders = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * HashMap keyed by metadata: adding the same metadata again replaces its object, and start and
     * unload order follow the map's unspecified iteration order.
     */
    public final Map<ServiceProviderMetadata, Object> providers = new HashMap<>();
    public final ServiceHolderImpl holder = new ServiceHolderImpl();

    public void addProvider(ServiceProviderMetadata metadata, Object object) {
        providers.put(metadata, object);
    }

    public void startAll() {
        for (Map.Entry<ServiceProviderMetadata, Object> entry : providers.entrySet()) {
            invokeOnce(entry, entry.getKey().onStartAction);
        }
    }

    public void unloadAll() {
        for (Map.Entry<ServiceProviderMetadata, Object> entry : providers.entrySet()) {
            invokeOnce(entry, entry.getKey().onUnloadAction);
        }
    }

    public List<ServiceProviderMetadata> getMetadataList() {
        return new ArrayList<>(providers.keySet());
    }

    /**
     * Skips a null action or a null provider without recording it.
     */
    public final void invokeOnce(Map.Entry<ServiceProviderMetadata, Object> entry, Action1<Object> action) {
        Object obj = entry.getValue();
        if (action == null || obj == null) {
            return;
        }

        // The set is picked by comparing the given action with the entry's own start action by
        // reference, so any other action is recorded as an unload.
        Set<Object> called = action == entry.getKey().onStartAction ? startedProviders : unloadedProviders;
        // The object is recorded before its action runs, so an action that throws is not tried
        // again for that object.
        if (!called.add(obj)) {
            return;
        }

        action.call(obj);
    }

    public boolean containsProvider(Object provider) {
        // Uses equals through containsValue, unlike the identity sets that guard the actions.
        if (providers.containsValue(provider)) {
            return true;
        }
        return false;
    }

    public ServiceHolderImpl getHolder() {
        return holder;
    }
}
