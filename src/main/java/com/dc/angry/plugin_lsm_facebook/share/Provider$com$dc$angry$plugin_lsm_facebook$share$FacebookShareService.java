/*
 * Builds the registration metadata that exposes FacebookShareService as an IShareService under the
 * extra key "facebook", matching its annotation. A singleton InstanceProvider supplies the
 * instance, one finding injects IAndroidService into mAndroidService, and the load, start and
 * unload actions call the matching lifecycle methods on that singleton.
 */
package com.dc.angry.plugin_lsm_facebook.share;

import com.dc.angry.api.service.external.IShareService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_lsm_facebook$share$FacebookShareService implements IGenProvider {

    @Override public ServiceProviderMetadata[] init() {
        InstanceProvider<FacebookShareService> instanceProvider = new InstanceProvider<>(FacebookShareService::new);
        final List                             findings         = new ArrayList<>();
        // Curried setter: the outer lambda takes the service instance and the inner one stores the
        // resolved IAndroidService, which onServiceStart needs before it can subscribe to
        // lifecycle events.
        findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "", instance -> it -> (((FacebookShareService) instance).mAndroidService) = it));
        return new ServiceProviderMetadata[] { new ServiceProviderMetadata() {{
            path = "";
            serviceType = IShareService.class;
            extra = "facebook";
            serviceGetter = instanceProvider::getSingleTon;
            initialType = InitialType.JUST;
            serviceFindings = findings;
            onLoadAction = (instance, manager) -> ((FacebookShareService) instance).onServiceLoad(manager.read("", Object.class));
            onStartAction = instance -> ((FacebookShareService) instance).onServiceStart();
            onUnloadAction = instance -> ((FacebookShareService) instance).onServiceUnload();
        }} };
    }
}
