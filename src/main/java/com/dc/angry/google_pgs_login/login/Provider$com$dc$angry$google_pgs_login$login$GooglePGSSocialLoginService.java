/*
 * Registers GooglePGSSocialLoginService as the ISocialLoginService under extra "pgs", served as
 * one shared instance with nothing injected, and forwards the lifecycle actions to it.
 */
package com.dc.angry.google_pgs_login.login;

import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$google_pgs_login$login$GooglePGSSocialLoginService implements IGenProvider {

	@Override
	public ServiceProviderMetadata[] init() {
		InstanceProvider<GooglePGSSocialLoginService> instanceProvider = new InstanceProvider<>(() -> new GooglePGSSocialLoginService());
		List<ServiceFindingMetadata> findings = new ArrayList<>();
		return new ServiceProviderMetadata[] {
				new ServiceProviderMetadata() {{
					path = "";
					serviceType = ISocialLoginService.class;
					extra = "pgs";
					serviceGetter = instanceProvider::getSingleTon;
					initialType = InitialType.JUST;
					serviceFindings = findings;
					// Parses the plugin_l_pgs config into a Config; onServiceLoad keeps it, and
					// login later reads the client id from it.
					onLoadAction = (o, resLoader) -> ((GooglePGSSocialLoginService) o).onServiceLoad(resLoader.read("plugin_l_pgs", GooglePGSSocialLoginService.Config.class));
					onStartAction = o -> ((GooglePGSSocialLoginService) o).onServiceStart();
					onUnloadAction = o -> ((GooglePGSSocialLoginService) o).onServiceUnload();
				}},
		};
	}

}
