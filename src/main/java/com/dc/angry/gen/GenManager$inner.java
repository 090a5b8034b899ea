/*
 * Supplies twenty-two provider objects for the inner module's external and internal services, its
 * helpers, three data compressors and a logger, and defines no service paths. Each call to
 * getServiceProviders builds a new array of newly constructed providers, so two calls yield
 * distinct provider objects. Unlike GenManager$api, it has no static block and pairs nothing with
 * ExternalApiMapper.
 */
package com.dc.angry.gen;

import com.dc.angry.abstraction.impl.log.Provider$com$dc$angry$abstraction$impl$log$AKLogger;
import com.dc.angry.base.apt.api.IGenManager;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.inner.data.compress.Provider$com$dc$angry$inner$data$compress$GzipCompressHandler;
import com.dc.angry.inner.data.compress.Provider$com$dc$angry$inner$data$compress$NoneCompressHandler;
import com.dc.angry.inner.data.compress.Provider$com$dc$angry$inner$data$compress$ZstdCompressHandler;
import com.dc.angry.inner.service.external.Provider$com$dc$angry$inner$service$external$AccountService;
import com.dc.angry.inner.service.external.Provider$com$dc$angry$inner$service$external$DeviceService;
import com.dc.angry.inner.service.external.Provider$com$dc$angry$inner$service$external$EngineLogService;
import com.dc.angry.inner.service.external.Provider$com$dc$angry$inner$service$external$EventService;
import com.dc.angry.inner.service.external.Provider$com$dc$angry$inner$service$external$NotifyService;
import com.dc.angry.inner.service.external.Provider$com$dc$angry$inner$service$external$PackageService;
import com.dc.angry.inner.service.external.Provider$com$dc$angry$inner$service$external$UtilityService;
import com.dc.angry.inner.service.helper.Provider$com$dc$angry$inner$service$helper$EventDaoHelper;
import com.dc.angry.inner.service.helper.Provider$com$dc$angry$inner$service$helper$LoginHelper;
import com.dc.angry.inner.service.helper.Provider$com$dc$angry$inner$service$helper$MigrateDataHelper;
import com.dc.angry.inner.service.helper.Provider$com$dc$angry$inner$service$helper$PayHelper;
import com.dc.angry.inner.service.internal.Provider$com$dc$angry$inner$service$internal$AndroidService;
import com.dc.angry.inner.service.internal.Provider$com$dc$angry$inner$service$internal$BackendLogService;
import com.dc.angry.inner.service.internal.Provider$com$dc$angry$inner$service$internal$DCEventManagerService;
import com.dc.angry.inner.service.internal.Provider$com$dc$angry$inner$service$internal$DCRemoteService;
import com.dc.angry.inner.service.internal.Provider$com$dc$angry$inner$service$internal$DataProcessorServiceImpl;
import com.dc.angry.inner.service.internal.Provider$com$dc$angry$inner$service$internal$GameInfoCacheService;
import com.dc.angry.inner.service.internal.Provider$com$dc$angry$inner$service$internal$UserService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GenManager$inner implements IGenManager {
    
    @Override
    public IGenProvider[] getServiceProviders() {
        // Each Provider$ class name repeats the path of the package it is imported from, with $
        // separators, followed by a service name. The list is not grouped: the compressors sit at
        // positions 1, 2 and 11, and the AKLogger provider from the abstraction package comes
        // last.
        IGenProvider[] providers = new IGenProvider[]{
                new Provider$com$dc$angry$inner$data$compress$GzipCompressHandler(),
                new Provider$com$dc$angry$inner$data$compress$NoneCompressHandler(),
                new Provider$com$dc$angry$inner$service$external$AccountService(),
                new Provider$com$dc$angry$inner$service$helper$EventDaoHelper(),
                new Provider$com$dc$angry$inner$service$external$NotifyService(),
                new Provider$com$dc$angry$inner$service$helper$PayHelper(),
                new Provider$com$dc$angry$inner$service$internal$UserService(),
                new Provider$com$dc$angry$inner$service$internal$AndroidService(),
                new Provider$com$dc$angry$inner$service$helper$MigrateDataHelper(),
                new Provider$com$dc$angry$inner$service$internal$DataProcessorServiceImpl(),
                new Provider$com$dc$angry$inner$data$compress$ZstdCompressHandler(),
                new Provider$com$dc$angry$inner$service$internal$DCRemoteService(),
                new Provider$com$dc$angry$inner$service$external$EventService(),
                new Provider$com$dc$angry$inner$service$external$UtilityService(),
                new Provider$com$dc$angry$inner$service$external$PackageService(),
                new Provider$com$dc$angry$inner$service$external$EngineLogService(),
                new Provider$com$dc$angry$inner$service$helper$LoginHelper(),
                new Provider$com$dc$angry$inner$service$external$DeviceService(),
                new Provider$com$dc$angry$inner$service$internal$BackendLogService(),
                new Provider$com$dc$angry$inner$service$internal$GameInfoCacheService(),
                new Provider$com$dc$angry$inner$service$internal$DCEventManagerService(),
                new Provider$com$dc$angry$abstraction$impl$log$AKLogger()
        };
        return providers;
    }

    @Override
    public Map<Type, String> getServiceDefines() {
        // An empty but mutable map; this module adds no type-to-path definitions, and the helper
        // paths come from GenManager$api.
        return new HashMap<>();
    }
}
