package com.dc.angry.base.global;

import java.util.HashMap;
import java.util.Map;

/**
 * The services the engine reaches by name, filled by the modules' manifests as they load.
 */
public class ExternalApiMapper {

    private static final Map<String, Class<?>> apis = new HashMap<>();

    public static void map(String name, Class<?> api) {
        apis.put(name, api);
    }

    public static Class<?> get(String name) {
        return apis.get(name);
    }

    public static boolean isExternalService(Class<?> api) {
        return apis.containsValue(api);
    }
}
