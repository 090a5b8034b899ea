package com.dc.angry.dispatcher.service;

import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.arch.action.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceRegistry {

    /**
     * Static, so it is shared by every registry and by both start and unload actions. An object
     * whose hashCode is already recorded gets no further action of either kind.
     */
    public static final Set<Integer> calledHashes = new HashSet<>();

    public final Map<ServiceProviderMetadata, Object> providers = new HashMap<>();
    public final ServiceHolderImpl holder = new ServiceHolderImpl();

    public void addProvider(ServiceProviderMetadata metadata, Object object) {
        providers.put(metadata, object);
    }

    /**
     * HashMap iteration, so providers start in no defined order.
     */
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

    /**
     * A copy; changing it does not touch the registry.
     */
    public List<ServiceProviderMetadata> getMetadataList() {
        return new ArrayList<>(providers.keySet());
    }

    /**
     * Skips a null action or a null provider without recording its hash.
     */
    public final void invokeOnce(Map.Entry<ServiceProviderMetadata, Object> entry, Action1<Object> action) {
        Object obj = entry.getValue();
        if (action == null || obj == null) {
            return;
        }

        int hashcode = obj.hashCode();
        if (ServiceRegistry.calledHashes.contains(hashcode)) {
            return;
        }

        ServiceRegistry.calledHashes.add(hashcode);
        action.call(obj);
    }

    public boolean containsProvider(Object provider) {
        if (providers.containsValue(provider)) {
            return true;
        }
        return false;
    }

    public ServiceHolderImpl getHolder() {
        return holder;
    }
}
