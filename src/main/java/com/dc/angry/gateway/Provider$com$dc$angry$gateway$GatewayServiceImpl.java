/*
 * Registers GatewayServiceImpl with the service framework under both IGatewayService and
 * IGatewayInnerService. Both records get the instance from the same InstanceProvider's
 * getSingleTon. init builds one shared list of dependency findings, each a setter that writes a
 * found service into a field of the new instance, and two metadata records that differ only in
 * service type. Each record reads the "plugin_gateway_tcp" config into onServiceLoad and forwards
 * start and unload to the matching methods.
 */
package com.dc.angry.gateway;

import com.dc.angry.abstraction.gateway.BaseGatewayService;
import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.IGatewayService;
import com.dc.angry.api.service.external.INetworkDiagnosisService;
import com.dc.angry.api.service.helper.IMigrateDataHelper;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IDCEventManagerService;
import com.dc.angry.api.service.internal.IGameGatewayInnerService;
import com.dc.angry.api.service.internal.IGatewayInnerService;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IPushInnerService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$gateway$GatewayServiceImpl implements IGenProvider {
  @SuppressWarnings("unchecked")
  @Override
  public ServiceProviderMetadata[] init() {
    // A single provider serves both records through getSingleTon.
    final InstanceProvider instanceProvider = new InstanceProvider<>(GatewayServiceImpl::new);
    final List findings = new ArrayList<>();
    // Each finding is keyed by an interface with an empty path and extra. Its curried lambda takes
    // the new instance, then the found service, and assigns the matching field. The field names
    // must match those the service code uses.
    findings.add(ServiceFindingMetadata.create("", IPackageInnerService.class, "", (newService)->(mPackageInnerService)->((GatewayServiceImpl) newService).mPackageInnerService=mPackageInnerService));
    findings.add(ServiceFindingMetadata.create("", IDeviceService.class, "", (newService)->(mDeviceService)->((GatewayServiceImpl) newService).mDeviceService=mDeviceService));
    findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "", (newService)->(mAndroidService)->((GatewayServiceImpl) newService).mAndroidService=mAndroidService));
    findings.add(ServiceFindingMetadata.create("", IMigrateDataHelper.class, "", (newService)->(mMigrateDataHelper)->((GatewayServiceImpl) newService).mMigrateDataHelper=mMigrateDataHelper));
    findings.add(ServiceFindingMetadata.create("", IDCEventManagerService.class, "", (newService)->(dcEventManagerService)->((GatewayServiceImpl) newService).dcEventManagerService=dcEventManagerService));
    findings.add(ServiceFindingMetadata.create("", IGameGatewayInnerService.class, "", (newService)->(mGameGatewayInnerService)->((GatewayServiceImpl) newService).mGameGatewayInnerService=mGameGatewayInnerService));
    findings.add(ServiceFindingMetadata.create("", IPushInnerService.class, "", (newService)->(mIPushInnerService)->((GatewayServiceImpl) newService).mIPushInnerService=mIPushInnerService));
    findings.add(ServiceFindingMetadata.create("", INetworkDiagnosisService.class, "", (newService)->(mNetworkDiagnosisService)->((GatewayServiceImpl) newService).mNetworkDiagnosisService=mNetworkDiagnosisService));
    // An anonymous subclass with an instance initializer fills in the metadata fields.
    ServiceProviderMetadata _this = new ServiceProviderMetadata() {
      {
        this.path="";
        this.serviceType = IGatewayService.class;
        this.extra="";
        this.serviceGetter= instanceProvider::getSingleTon;
        this.initialType = InitialType.JUST;
        this.serviceFindings =findings;
        // Reads the config again each time this action runs and casts the instance to pass the
        // config in.
        this.onLoadAction = (newService, configManager) -> {
            final BaseGatewayService.Config config = configManager.read("plugin_gateway_tcp", BaseGatewayService.Config.class);
            ((GatewayServiceImpl) newService).onServiceLoad(config);
        };
        this.onStartAction = (newService)->{
            ((GatewayServiceImpl) newService).onServiceStart();
        };
        this.onUnloadAction = (newService)->{
            ((GatewayServiceImpl) newService).onServiceUnload();
        };
      }
    };
    // Same as the first record except for serviceType, so any change to one record must be
    // mirrored in the other.
    ServiceProviderMetadata _this1 = new ServiceProviderMetadata() {
      {
        this.path="";
        this.serviceType = IGatewayInnerService.class;
        this.extra="";
        this.serviceGetter= instanceProvider::getSingleTon;
        this.initialType = InitialType.JUST;
        // The same findings list object is shared by both records.
        this.serviceFindings =findings;
        this.onLoadAction = (newService, configManager) -> {
            final BaseGatewayService.Config config = configManager.read("plugin_gateway_tcp", BaseGatewayService.Config.class);
            ((GatewayServiceImpl) newService).onServiceLoad(config);
        };
        this.onStartAction = (newService)->{
            ((GatewayServiceImpl) newService).onServiceStart();
        };
        this.onUnloadAction = (newService)->{
            ((GatewayServiceImpl) newService).onServiceUnload();
        };
      }
    };
    // The IGatewayService record comes first, then the inner-service record.
    return new ServiceProviderMetadata[]{_this,_this1};
  }
}
