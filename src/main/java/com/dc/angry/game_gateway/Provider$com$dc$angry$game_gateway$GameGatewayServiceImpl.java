/*
 * Builds registration metadata that exposes GameGatewayServiceImpl under IGameGatewayService and
 * IGameGatewayInnerService. Both entries draw the instance from one InstanceProvider and share one
 * list of eight dependency findings. Each finding names an interface with an empty extra, plus a
 * setter that writes the found service into a field of the instance. The load hook reads the
 * plugin_gateway_game_tcp configuration as BaseGatewayService.Config and hands it to
 * onServiceLoad. The start and unload hooks only forward to the matching methods.
 */
package com.dc.angry.game_gateway;

import com.dc.angry.abstraction.gateway.BaseGatewayService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IGameGatewayService;
import com.dc.angry.api.service.external.INetworkDiagnosisService;
import com.dc.angry.api.service.helper.IMigrateDataHelper;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IDCEventManagerService;
import com.dc.angry.api.service.internal.IGameGatewayInnerService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IPushInnerService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$game_gateway$GameGatewayServiceImpl implements IGenProvider {
    @Override
    public ServiceProviderMetadata[] init() {
        // The getter from this one provider backs both entries, so both interfaces are served by
        // what getSingleTon returns rather than by separate constructions here.
        InstanceProvider<GameGatewayServiceImpl> instanceProvider = new InstanceProvider<>(GameGatewayServiceImpl::new);
        // This list becomes serviceFindings for both entries, so adding a dependency here affects
        // both interfaces.
        List<ServiceFindingMetadata> findings = new ArrayList<>();
        findings.add(ServiceFindingMetadata.create("", IPackageInnerService.class, "", service -> value -> ((GameGatewayServiceImpl)service).mPackageInnerService = (IPackageInnerService) value));
        findings.add(ServiceFindingMetadata.create("", IDeviceService.class, "", service -> value -> ((GameGatewayServiceImpl)service).mDeviceService = (IDeviceService) value));
        findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "", service -> value -> ((GameGatewayServiceImpl)service).mAndroidService = (IAndroidService) value));
        findings.add(ServiceFindingMetadata.create("", IMigrateDataHelper.class, "", service -> value -> ((GameGatewayServiceImpl)service).mMigrateDataHelper = (IMigrateDataHelper) value));
        findings.add(ServiceFindingMetadata.create("", IDCEventManagerService.class, "", service -> value -> ((GameGatewayServiceImpl)service).dcEventManagerService = (IDCEventManagerService) value));
        // The service is handed its own inner interface, which this provider itself registers
        // below as metadata_1.
        findings.add(ServiceFindingMetadata.create("", IGameGatewayInnerService.class, "", service -> value -> ((GameGatewayServiceImpl)service).mGameGatewayInnerService = (IGameGatewayInnerService) value));
        // The field name carries an extra I, unlike the other m-prefixed fields. Use it exactly as
        // written when changing this setter.
        findings.add(ServiceFindingMetadata.create("", IPushInnerService.class, "", service -> value -> ((GameGatewayServiceImpl)service).mIPushInnerService = (IPushInnerService) value));
        findings.add(ServiceFindingMetadata.create("", INetworkDiagnosisService.class, "", service -> value -> ((GameGatewayServiceImpl)service).mNetworkDiagnosisService = (INetworkDiagnosisService) value));
        ServiceProviderMetadata metadata_0 = new ServiceProviderMetadata() {{
            path = "";
            serviceType = IGameGatewayService.class;
            extra = "";
            serviceGetter = instanceProvider::getSingleTon;
            initialType = InitialType.JUST;
            serviceFindings = findings;
            // Both entries read the same key with the same Config type, so onServiceLoad receives
            // the same section whichever entry triggers the load.
            onLoadAction = (service, manager) -> ((GameGatewayServiceImpl) service).onServiceLoad(manager.read("plugin_gateway_game_tcp",BaseGatewayService.Config.class));
            onStartAction = service -> ((GameGatewayServiceImpl) service).onServiceStart();
            onUnloadAction = service -> ((GameGatewayServiceImpl) service).onServiceUnload();
        }};
        ServiceProviderMetadata metadata_1 = new ServiceProviderMetadata() {{
            path = "";
            // The second entry differs from the first only in serviceType; every other setting is
            // identical.
            serviceType = IGameGatewayInnerService.class;
            extra = "";
            serviceGetter = instanceProvider::getSingleTon;
            initialType = InitialType.JUST;
            serviceFindings = findings;
            onLoadAction = (service, manager) -> ((GameGatewayServiceImpl) service).onServiceLoad(manager.read("plugin_gateway_game_tcp",BaseGatewayService.Config.class));
            onStartAction = service -> ((GameGatewayServiceImpl) service).onServiceStart();
            onUnloadAction = service -> ((GameGatewayServiceImpl) service).onServiceUnload();
        }};
        // Both entries are returned, with the public IGameGatewayService first.
        return new ServiceProviderMetadata[]{metadata_0,metadata_1};
    }
}
