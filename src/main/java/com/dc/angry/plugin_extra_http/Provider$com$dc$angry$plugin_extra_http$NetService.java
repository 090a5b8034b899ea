/*
 * Registers NetService as the INetService implementation through instanceProvider.getSingleTon on
 * the NetService::new factory, with an empty list of dependency findings. The load, start and
 * unload actions cast the instance and call its lifecycle methods.
 */
package com.dc.angry.plugin_extra_http;

import com.dc.angry.api.service.external.INetService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_extra_http$NetService implements IGenProvider {

    @Override
    public ServiceProviderMetadata[] init() {
        InstanceProvider instanceProvider = new InstanceProvider<>(NetService::new);
        List<ServiceFindingMetadata> findings = new ArrayList<>();
        return new ServiceProviderMetadata[]{new ServiceProviderMetadata() {{
            path = "";
            serviceType = INetService.class;
            extra = "";
            serviceGetter = instanceProvider::getSingleTon;
            initialType = InitialType.JUST;
            serviceFindings = findings;
            // The object read under the key "plugin_extra_http" is passed to onServiceLoad, which
            // NetService ignores.
            onLoadAction = (o, manager) -> ((NetService) o).onServiceLoad(manager.read("plugin_extra_http", Object.class));
            onStartAction = o -> ((NetService) o).onServiceStart();
            onUnloadAction = o -> ((NetService) o).onServiceUnload();
        }}};
    }
}
