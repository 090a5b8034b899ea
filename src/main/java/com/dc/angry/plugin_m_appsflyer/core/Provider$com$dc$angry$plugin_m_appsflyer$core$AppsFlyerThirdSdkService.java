/*
 * Registers AppsFlyerThirdSdkService as an IThirdSdkService provider tagged with the extra
 * "appsflyer" and wires its lifecycle. init returns one metadata entry. Its getter returns
 * ip.getSingleTon, and its findings assign an IAndroidService and an IDeviceService into the
 * instance's fields. Its load, start and unload actions cast the instance and forward to
 * onServiceLoad, onServiceStart and onServiceUnload.
 */
package com.dc.angry.plugin_m_appsflyer.core;

import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IThirdSdkService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.config.IConfigManager;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_m_appsflyer$core$AppsFlyerThirdSdkService implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        // The serviceGetter lambda captures this one InstanceProvider, so every getter call goes
        // through the same getSingleTon.
        final InstanceProvider<AppsFlyerThirdSdkService> ip = new InstanceProvider<>(AppsFlyerThirdSdkService::new);
        List serviceFindingMetadata = new ArrayList<>();
        // Each finding pairs a service type with a factory. Given the provider's instance, that
        // factory returns an action which stores the found service into the instance's field.
        serviceFindingMetadata.add(ServiceFindingMetadata.create("", IAndroidService.class, "", service -> androidServiceInjector(service)));
        serviceFindingMetadata.add(ServiceFindingMetadata.create("", IDeviceService.class, "", service -> deviceServiceInjector(service)));
        return new ServiceProviderMetadata[]{
new ServiceProviderMetadata() {
    {
        this.path = "";
        this.serviceType = IThirdSdkService.class;
        this.extra = "appsflyer";
        this.serviceGetter = () -> ip.getSingleTon();
        this.initialType = InitialType.JUST;
        this.serviceFindings = serviceFindingMetadata;
        this.onLoadAction = (instance, configService) -> onLoad(instance, configService);
        this.onStartAction = instance -> onStart(instance);
        this.onUnloadAction = instance -> onUnload(instance);
    }

    // Reads the "plugin_m_appsflyer" config section as AppsFlyerThirdSdkService.Config and hands
    // it to onServiceLoad. The cast throws if the instance is not an AppsFlyerThirdSdkService.
    private static void onLoad(Object instance, IConfigManager configService) {
        ((AppsFlyerThirdSdkService) instance).onServiceLoad(configService.read("plugin_m_appsflyer", com.dc.angry.plugin_m_appsflyer.core.AppsFlyerThirdSdkService.Config.class));
    }

    private static void onStart(Object instance) {
        ((AppsFlyerThirdSdkService) instance).onServiceStart();
    }

    private static void onUnload(Object instance) {
        ((AppsFlyerThirdSdkService) instance).onServiceUnload();
    }
}};
    }

    /**
     * Captures the target instance now and delays the assignment until the action is invoked with
     * the found IAndroidService.
     */
    private static Action1<IAndroidService> androidServiceInjector(Object service) {
        return androidService -> injectAndroidService(service, androidService);
    }

    private static Action1<IDeviceService> deviceServiceInjector(Object service) {
        return deviceService -> injectDeviceService(service, deviceService);
    }

    private static void injectDeviceService(Object service, IDeviceService deviceService) {
        AppsFlyerThirdSdkService proxy = (AppsFlyerThirdSdkService)service;
        {
            {
                proxy.mDeviceService = deviceService;
            }
        }
    }

    private static void injectAndroidService(Object service, IAndroidService androidService) {
        AppsFlyerThirdSdkService proxy = (AppsFlyerThirdSdkService)service;
        {
            {
                proxy.mAndroidService = androidService;
            }
        }
    }
}
