/*
 * Registers AppsFlyerMonitorService as the IAppsFlyer provider, with an empty path and extra. Its
 * getter returns ip.getSingleTon, and its two findings assign an IAndroidService and an
 * IDeviceService into the instance's androidService and deviceService fields. The load, start and
 * unload actions do nothing, so this registration gives the instance no config and makes no
 * lifecycle calls on it.
 */
package com.dc.angry.plugin_m_appsflyer.monitor;

import com.dc.angry.api.service.external.IAppsFlyer;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.config.IConfigManager;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_m_appsflyer$monitor$AppsFlyerMonitorService implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        // The serviceGetter lambda captures this single InstanceProvider, which is what lets
        // repeated getter calls share the registered instance.
        final InstanceProvider<AppsFlyerMonitorService> ip = new InstanceProvider<>(AppsFlyerMonitorService::new);
        List serviceFindingMetadata = new ArrayList<>();
        serviceFindingMetadata.add(ServiceFindingMetadata.create("", IAndroidService.class, "", service -> androidServiceInjector(service)));
        serviceFindingMetadata.add(ServiceFindingMetadata.create("", IDeviceService.class, "", service -> deviceServiceInjector(service)));
        return new ServiceProviderMetadata[]{
new ServiceProviderMetadata() {
    {
        this.path = "";
        this.serviceType = IAppsFlyer.class;
        this.extra = "";
        this.serviceGetter = () -> ip.getSingleTon();
        this.initialType = InitialType.JUST;
        this.serviceFindings = serviceFindingMetadata;
        this.onLoadAction = (instance, configService) -> onLoad(instance, configService);
        this.onStartAction = instance -> onStart(instance);
        this.onUnloadAction = instance -> onUnload(instance);
    }

    // Because these hooks are empty, unloading leaves the injected fields in place.
    private static void onLoad(Object instance, IConfigManager configService) {
    }

    private static void onStart(Object instance) {
    }

    private static void onUnload(Object instance) {
    }
}};
    }

    private static Action1<IAndroidService> androidServiceInjector(Object service) {
        return androidService -> injectAndroidService(service, androidService);
    }

    /**
     * Returns an action bound to the given instance. The field is set only when that action runs
     * with the found IDeviceService.
     */
    private static Action1<IDeviceService> deviceServiceInjector(Object service) {
        return deviceService -> injectDeviceService(service, deviceService);
    }

    /**
     * The cast comes before the assignment, so an instance of any other type throws
     * ClassCastException and the field is not set.
     */
    private static void injectDeviceService(Object service, IDeviceService deviceService) {
        AppsFlyerMonitorService proxy = (AppsFlyerMonitorService)service;
        {
            {
                proxy.deviceService = deviceService;
            }
        }
    }

    private static void injectAndroidService(Object service, IAndroidService androidService) {
        AppsFlyerMonitorService proxy = (AppsFlyerMonitorService)service;
        {
            {
                proxy.androidService = androidService;
            }
        }
    }
}
