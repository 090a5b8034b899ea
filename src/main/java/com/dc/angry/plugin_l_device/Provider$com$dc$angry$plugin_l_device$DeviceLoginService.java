/*
 * Registers DeviceLoginService as the ILoginService with extra "device", describing how its
 * instance is obtained, which dependencies are injected into its fields, and which lifecycle hooks
 * run on load, start and unload. The metadata returned from init is for the service framework to
 * consume.
 */
package com.dc.angry.plugin_l_device;

import com.dc.angry.api.service.external.IDeviceService;
import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.external.INotifyService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.api.service.internal.IPackageInnerService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$plugin_l_device$DeviceLoginService implements IGenProvider {

	@Override
	public ServiceProviderMetadata[] init() {
		InstanceProvider instanceProvider = new InstanceProvider<>(DeviceLoginService::new);
		List findings;
		findings = new ArrayList<>();
		// Each finding pairs a lookup path, a service type and an extra with a curried setter:
		// given the DeviceLoginService instance, it yields a consumer that stores the found
		// service in the matching field.
		findings.add(ServiceFindingMetadata.create(
			"", IDeviceService.class, "", o -> mDeviceService -> ((DeviceLoginService) o).mDeviceService = mDeviceService
		));
		// Only the login helper is looked up under a non-empty path.
		findings.add(ServiceFindingMetadata.create(
			"helper/login", ILoginHelper.class, "", o -> mLoginHelper -> ((DeviceLoginService) o).mLoginHelper = mLoginHelper
		));
		findings.add(ServiceFindingMetadata.create(
			"", INotifyService.class, "", o -> mNotifyService -> ((DeviceLoginService) o).mNotifyService = mNotifyService
		));
		findings.add(ServiceFindingMetadata.create(
			"", IUserService.class, "", o -> mUserService -> ((DeviceLoginService) o).mUserService = mUserService
		));
		findings.add(ServiceFindingMetadata.create(
			"", IPackageInnerService.class, "", o -> mPackageInnerService -> ((DeviceLoginService) o).mPackageInnerService = mPackageInnerService
		));

		return new ServiceProviderMetadata[] {
			new ServiceProviderMetadata() {{
				this.path = "";
				this.serviceType = ILoginService.class;
				this.extra = "device";
				this.serviceGetter = instanceProvider::getSingleTon;
				this.initialType = InitialType.JUST;
				this.serviceFindings = findings;
				// Loading passes the object read from the config manager into onServiceLoad, while
				// start and unload delegate directly.
				this.onLoadAction = (o, configManager) -> ((DeviceLoginService) o).onServiceLoad(configManager.read("", Object.class));
				this.onStartAction = o -> ((DeviceLoginService)o).onServiceStart();
				this.onUnloadAction = o -> ((DeviceLoginService)o).onServiceUnload();
			}}
		};
	}
}
