/*
 * Registers DianchuCrashService with the service framework as the ICrashService provider. init
 * returns one metadata entry whose getter goes through an InstanceProvider built on the
 * no-argument constructor. It also returns one finding entry through which a located
 * IBackendLogService is written into the service's mBackendLogService field.
 */
package com.dc.angry.plugin_crash_dianchu;

import com.dc.angry.api.service.external.ICrashService;
import com.dc.angry.api.service.internal.IBackendLogService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_crash_dianchu$DianchuCrashService implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        // Holds the constructor reference; the serviceGetter below obtains the service through
        // this provider.
        InstanceProvider<DianchuCrashService> provider = new InstanceProvider<>(DianchuCrashService::new);
        List<ServiceFindingMetadata> findings = new ArrayList<>();
        findings.add(ServiceFindingMetadata.create(
                "",
                IBackendLogService.class, "",
                service -> {
                    // The outer lambda receives the provided service and returns a setter. That
                    // setter casts the service back to DianchuCrashService and assigns whatever
                    // IBackendLogService it is given.
                    return IBackendLogService -> ((DianchuCrashService) service).mBackendLogService = IBackendLogService;
                }
        ));
        // Exactly one provider entry is returned, keyed by the ICrashService type with empty path
        // and extra strings.
        return new ServiceProviderMetadata[]{
                new ServiceProviderMetadata() {{
                    path = "";
                    serviceType = ICrashService.class;
                    extra = "";
                    serviceGetter = provider::getSingleTon;

                    initialType = InitialType.JUST;
                    serviceFindings = findings;
                    onLoadAction = (s, m) -> {
                    };
                    onStartAction = s -> {
                    };
                    onUnloadAction = s -> {
                    };
                }}
        };
    }
}
