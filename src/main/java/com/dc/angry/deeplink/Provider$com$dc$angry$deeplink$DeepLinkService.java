/*
 * Describes DeepLinkService to the dispatcher as one ServiceProviderMetadata entry: how to get the
 * instance, which dependency to inject, which group path it lives in, and which lifecycle calls to
 * forward. DispatcherServiceImpl reads these fields while it builds and walks its group tree.
 */
package com.dc.angry.deeplink;

import com.dc.angry.api.service.external.IDeepLinkService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$deeplink$DeepLinkService implements IGenProvider {

    @Override
    public ServiceProviderMetadata[] init() {
        InstanceProvider<Object> instanceProvider = new InstanceProvider<>(DeepLinkService::new);
        List<ServiceFindingMetadata> findings = new ArrayList<>();
        // The setter is curried: the dispatcher calls it with the new instance, then with the
        // IAndroidService resolved from the root group (path ""). This fills the mAndroidService
        // field that onServiceStart reads.
        findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "", instance -> service -> ((DeepLinkService) instance).mAndroidService = (IAndroidService) service));
        return new ServiceProviderMetadata[]{new ServiceProviderMetadata() {{
            /** service register path **/
            path = "";
            serviceType = IDeepLinkService.class;
            extra = "";
            serviceGetter = instanceProvider::getSingleTon;
            // JUST makes the dispatcher create, inject and load this service while it loads the
            // tree; services with other initial types are skipped there.
            initialType = InitialType.JUST;
            serviceFindings = findings;
            onLoadAction = (instance, config) ->
                    ((DeepLinkService) instance).onServiceLoad(config.read("", Object.class));
            // Forwarded when the dispatcher's onServiceStart calls startAll on this service's
            // group registry.
            onStartAction = instance -> ((DeepLinkService) instance).onServiceStart();
            onUnloadAction = instance -> ((DeepLinkService) instance).onServiceUnload();
        }}};
    }
}
