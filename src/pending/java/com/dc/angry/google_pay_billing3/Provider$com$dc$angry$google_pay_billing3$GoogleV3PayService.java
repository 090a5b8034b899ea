/*
 * Wires `GoogleV3PayService` into the service framework by returning two metadata entries, one for
 * `IPayService` and one for `ISocialPayService`, both with extra "google". The entries are
 * identical apart from `serviceType`. They share a single `InstanceProvider` and one dependency
 * list. Each dependency finding pairs a required interface with a binder, and the binder writes
 * the resolved dependency into the service's package-private field. The lifecycle actions cast the
 * service object to `GoogleV3PayService` and forward to `onServiceLoad`, `onServiceStart` and
 * `onServiceUnload`. `onServiceLoad` receives the `plugin_p_google_3` configuration section read
 * as `GoogleV3PayService.Config`.
 */
package com.dc.angry.google_pay_billing3;

import com.dc.angry.api.service.external.IPayService;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IGatewayInnerService;
import com.dc.angry.api.service.internal.ISocialPayService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.arch.action.Action1;
import com.dc.angry.base.config.IConfigManager;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$google_pay_billing3$GoogleV3PayService implements IGenProvider {

    @Override
    public ServiceProviderMetadata[] init() {
        // Both entries call `getSingleTon` on this one provider rather than creating their own
        // instance.
        InstanceProvider ip = new InstanceProvider<Object>(GoogleV3PayService::new);
        List<ServiceFindingMetadata> findings = new ArrayList<>();
        // Each finding names the dependency type and gives a binder. For a given service, the
        // binder returns an `Action1` that stores the dependency once it is resolved.
        findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "", o -> bindAndroidService(o)));
        findings.add(ServiceFindingMetadata.create("", IGatewayInnerService.class, "", o -> bindInternalNetEvent(o)));
        return new ServiceProviderMetadata[]{
                new ServiceProviderMetadata() {
                    {
                        path = "";
                        serviceType = IPayService.class;
                        extra = "google";
                        // Shared with the second entry through the same `ip`.
                        serviceGetter = () -> ip.getSingleTon();
                        // Both entries use `InitialType.JUST`.
                        initialType = InitialType.JUST;
                        serviceFindings = findings;
                        onLoadAction = (o, manager) -> load(o, manager);
                        onStartAction = o -> start(o);
                        onUnloadAction = o -> unload(o);
                    }

                    // Reads the configuration section into `Config` and hands it to the service
                    // before start.
                    private void load(Object service, IConfigManager manager) {
                        ((GoogleV3PayService) service).onServiceLoad(manager.read("plugin_p_google_3", GoogleV3PayService.Config.class));
                    }

                    private void start(Object service) {
                        ((GoogleV3PayService) service).onServiceStart();
                    }

                    private void unload(Object service) {
                        ((GoogleV3PayService) service).onServiceUnload();
                    }
                },
                new ServiceProviderMetadata() {
                    {
                        path = "";
                        serviceType = ISocialPayService.class;
                        extra = "google";
                        // Mirrors the first entry, so either interface lookup uses the same
                        // provider and dependency list.
                        serviceGetter = () -> ip.getSingleTon();
                        initialType = InitialType.JUST;
                        serviceFindings = findings;
                        onLoadAction = (o, manager) -> load(o, manager);
                        onStartAction = o -> start(o);
                        onUnloadAction = o -> unload(o);
                    }

                    private void load(Object service, IConfigManager manager) {
                        ((GoogleV3PayService) service).onServiceLoad(manager.read("plugin_p_google_3", GoogleV3PayService.Config.class));
                    }

                    private void start(Object service) {
                        ((GoogleV3PayService) service).onServiceStart();
                    }

                    private void unload(Object service) {
                        ((GoogleV3PayService) service).onServiceUnload();
                    }
                }};
    }

    /**
     * Casts without checking, so a service object of another type throws `ClassCastException`. The
     * field is reachable because this class shares its package.
     */
    private static void setAndroidService(Object service, IAndroidService androidService) {
        ((GoogleV3PayService) service).mAndroidService = androidService;
    }

    /**
     * Defers the assignment: nothing is set until the returned action is invoked with the
     * dependency.
     */
    private static Action1 bindAndroidService(Object service) {
        return dependency -> setAndroidService(service, (IAndroidService) dependency);
    }

    /**
     * Binds `IGatewayInnerService` into `mInternalNetEvent` in the same deferred way as the
     * Android service binder.
     */
    private static Action1 bindInternalNetEvent(Object service) {
        return dependency -> setInternalNetEvent(service, (IGatewayInnerService) dependency);
    }

    private static void setInternalNetEvent(Object service, IGatewayInnerService gatewayInnerService) {
        ((GoogleV3PayService) service).mInternalNetEvent = gatewayInnerService;
    }
}
