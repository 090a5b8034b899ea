/*
 * Registers GoogleThirdSdkService as the IThirdSdkService tagged "google" at the root path, served
 * through InstanceProvider.getSingleTon from a single InstanceProvider. Its findings list is
 * empty, so no fields are injected.
 */
package com.dc.angry.google_login.core;

import com.dc.angry.api.service.internal.IThirdSdkService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$google_login$core$GoogleThirdSdkService implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        final InstanceProvider instanceProvider = new InstanceProvider<>(GoogleThirdSdkService::new);
        final List list = new ArrayList<>();
        return new ServiceProviderMetadata[]{new ServiceProviderMetadata() {
            {
                this.path = "";
                this.serviceType = IThirdSdkService.class;
                this.extra = "google";
                this.serviceGetter = instanceProvider::getSingleTon;
                this.initialType = InitialType.JUST;
                this.serviceFindings = list;
                // The load, start and unload hooks do nothing, so this service reads no
                // configuration section and receives no lifecycle calls from its metadata.
                this.onLoadAction = (o, manager) -> {};
                this.onStartAction = o -> {};
                this.onUnloadAction = o -> {};
            }
        }};
    }
}
