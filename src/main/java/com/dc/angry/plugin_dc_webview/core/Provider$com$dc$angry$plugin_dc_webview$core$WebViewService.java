/*
 * Registers WebViewService as the IWebViewService implementation. serviceGetter returns
 * instanceProvider.getSingleTon, built from the WebViewService::new factory. The load, start and
 * unload actions cast the instance and call its matching lifecycle method, and onLoadAction passes
 * the object read from the manager under the empty key.
 */
package com.dc.angry.plugin_dc_webview.core;

import com.dc.angry.api.service.external.IWebViewService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_dc_webview$core$WebViewService implements IGenProvider {

    @Override
    public ServiceProviderMetadata[] init() {
        InstanceProvider instanceProvider = new InstanceProvider<>(WebViewService::new);
        List<ServiceFindingMetadata> findings = new ArrayList<>();
        // Given the service instance o, returns a setter that writes the found IAndroidService
        // straight into mAndroidService, so that field must be visible to this package.
        findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "", o -> (IAndroidService mAndroidService) -> ((WebViewService) o).mAndroidService = mAndroidService));
        return new ServiceProviderMetadata[]{new ServiceProviderMetadata() {{
            path = "";
            serviceType = IWebViewService.class;
            extra = "";
            serviceGetter = instanceProvider::getSingleTon;
            initialType = InitialType.JUST;
            serviceFindings = findings;
            onLoadAction = (o, manager) -> ((WebViewService) o).onServiceLoad(manager.read("", Object.class));
            onStartAction = o -> ((WebViewService) o).onServiceStart();
            onUnloadAction = o -> ((WebViewService) o).onServiceUnload();
        }}};
    }
}
