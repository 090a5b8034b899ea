/*
 * Registers AdService as the singleton IAdService for the service framework. init returns one
 * metadata entry built on InstanceProvider over AdService::new, with empty path and extra, initial
 * type JUST and no findings.
 */
package com.dc.angry.plugin_ad;

import com.dc.angry.api.service.external.IAdService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_ad$AdService implements IGenProvider{
    @Override
    public ServiceProviderMetadata[] init(){
        InstanceProvider provider = new InstanceProvider<>(AdService::new);
        List findings=new ArrayList<>();
        return new ServiceProviderMetadata[]{
                new ServiceProviderMetadata(){{
                    super.path = "";
                    super.serviceType = IAdService.class;
                    super.extra="";
                    super.serviceGetter=provider::getSingleTon;
                    super.initialType= InitialType.JUST;
                    super.serviceFindings= findings;
                    // On load the "plugin_ad" config section is read as AdService.Config and
                    // passed to onServiceLoad; the start and unload hooks call onServiceStart and
                    // onServiceUnload on the same instance.
                    super.onLoadAction=((service, configManager) -> ((AdService) service).onServiceLoad(configManager.read("plugin_ad", AdService.Config.class)));
                    super.onStartAction=((service) -> ((AdService) service).onServiceStart());
                    super.onUnloadAction=((service) -> ((AdService) service).onServiceUnload());
                }}
        };
    }
}
