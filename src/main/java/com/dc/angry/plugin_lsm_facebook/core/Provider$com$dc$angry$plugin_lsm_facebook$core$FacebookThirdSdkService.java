/*
 * Describes FacebookThirdSdkService to the service framework as the IThirdSdkService registered
 * under extra "facebook". The service instance comes from getSingleTon, and one finding stores the
 * located IAndroidService in its mAndroidService field. Load, start and unload hooks forward to
 * the matching lifecycle methods. onServiceStart reads mAndroidService, so the finding has to be
 * applied before onStartAction runs.
 */
package com.dc.angry.plugin_lsm_facebook.core;

import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IThirdSdkService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_lsm_facebook$core$FacebookThirdSdkService implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        final InstanceProvider<FacebookThirdSdkService> instanceProvider = new InstanceProvider<>(FacebookThirdSdkService::new);
        final List<ServiceFindingMetadata> findings = new ArrayList<>();
        // The setter is curried: given the provider object, it returns a function that writes the
        // found IAndroidService into that object's field.
        findings.add(
                ServiceFindingMetadata.create("", IAndroidService.class, "",
                        provider -> serviceInstance -> ((FacebookThirdSdkService) provider).mAndroidService = serviceInstance)
        );
        return new ServiceProviderMetadata[]{
            new ServiceProviderMetadata(){
                {
                    {
                        path="";
                        serviceType= IThirdSdkService.class;
                        extra="facebook";
                        serviceGetter=instanceProvider::getSingleTon;
                        // Paths and extras left empty match by type alone.
                        initialType=InitialType.JUST;
                        serviceFindings=findings;
                        // Config is requested under the "plugin_lsm_facebook" key as a
                        // FacebookThirdSdkService.Config, so that config section needs an "app_id"
                        // entry.
                        onLoadAction = (target, configManager) -> ((FacebookThirdSdkService) target)
                                .onServiceLoad(configManager.read("plugin_lsm_facebook", FacebookThirdSdkService.Config.class));
                        onStartAction = target -> ((FacebookThirdSdkService) target)
                                .onServiceStart();
                        onUnloadAction = target -> ((FacebookThirdSdkService) target)
                                .onServiceUnload();
                    }
                }
            }
        };

    }
}
