package com.dc.angry.base.config;

import java.util.List;
import java.util.Set;

/**
 * The module config: which modules load, which of their external services are kept, and the
 * settings read under a key.
 */
public interface IConfigManager {

    Set<String> getConfigModuleNames();

    /**
     * Null keeps all of the module's services.
     */
    List<String> getModuleExternalServices(String moduleName);

    <T> T read(String key, Class<T> cls);
}
