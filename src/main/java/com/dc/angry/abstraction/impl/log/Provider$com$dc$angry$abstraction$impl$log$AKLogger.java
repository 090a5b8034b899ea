/*
 * Provider metadata that registers AKLogger as an IThirdSdkService singleton. It declares one
 * dependency, IAndroidService, written straight into the androidService field. It also maps the
 * service manager's load, start and unload steps onto the matching AKLogger callbacks.
 */
package com.dc.angry.abstraction.impl.log;

import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IThirdSdkService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$abstraction$impl$log$AKLogger implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        return new ServiceProviderMetadata[]{
                new ServiceProviderMetadata() {
                    {
                        // InstanceProvider wraps the constructor, and serviceGetter below reads
                        // through getSingleTon, so every lookup shares one AKLogger.
                        InstanceProvider instanceProvider = new InstanceProvider(AKLogger::new);
                        List findings = new ArrayList();
                        // The setter casts the found service into androidService, which
                        // onServiceStart reads to subscribe to onCreate.
                        findings.add(ServiceFindingMetadata.create("", IAndroidService.class,
                                "", o -> value -> ((AKLogger) o).androidService = (com.dc.angry.api.service.internal.IAndroidService) value));
                        path = "";
                        serviceType = com.dc.angry.api.service.internal.IThirdSdkService.class;
                        extra = "";
                        serviceGetter = instanceProvider::getSingleTon;
                        initialType = InitialType.JUST;
                        serviceFindings = findings;
                        // The load action reads an Object entry under the empty key from the
                        // manager and passes it to onServiceLoad.
                        onLoadAction = (o, manager) -> ((AKLogger) o).onServiceLoad(manager.read("", Object.class));
                        onStartAction = o -> ((AKLogger) o).onServiceStart();
                        onUnloadAction = o -> ((AKLogger) o).onServiceUnload();
                    }
                }
        };
    }
}
