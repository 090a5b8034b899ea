/*
 * Registers GooglePGSLoginService with the service framework as the ILoginService under extra
 * "pgs", served as one shared instance. The findings list tells the framework which services to
 * inject into the instance's fields. The load, start and unload actions forward to the service's
 * lifecycle methods.
 */
package com.dc.angry.google_pgs_login.login;

import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.external.INotifyService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.api.service.internal.IAndroidService;
import com.dc.angry.api.service.internal.IUserService;
import com.dc.angry.base.apt.api.IGenProvider;
import com.dc.angry.base.apt.meta.ServiceFindingMetadata;
import com.dc.angry.base.apt.meta.ServiceProviderMetadata;
import com.dc.angry.base.global.InitialType;
import com.dc.angry.base.global.InstanceProvider;

import java.util.ArrayList;
import java.util.List;

public class Provider$com$dc$angry$google_pgs_login$login$GooglePGSLoginService implements IGenProvider {

	@Override
	public ServiceProviderMetadata[] init() {
		InstanceProvider<GooglePGSLoginService> instanceProvider = new InstanceProvider<>(() -> new GooglePGSLoginService());
		List<ServiceFindingMetadata> findings = new ArrayList<>();
		// Fills mGoogleSocialLoginService with the ISocialLoginService registered under extra
		// "pgs", and that is the value getSocialLoginService returns.
		findings.add(ServiceFindingMetadata.create("", ISocialLoginService.class, "pgs", o -> (s) -> ((GooglePGSLoginService) o).mGoogleSocialLoginService = s));
		findings.add(ServiceFindingMetadata.create("", IAndroidService.class, "", o -> (s) -> ((GooglePGSLoginService) o).mAndroidService = s));
		findings.add(ServiceFindingMetadata.create("", INotifyService.class, "", o -> (s) -> ((GooglePGSLoginService) o).mNotifyService = s));
		findings.add(ServiceFindingMetadata.create("", IUserService.class, "", o -> (s) -> ((GooglePGSLoginService) o).mUserService = s));
		// The login helper is looked up under the path "helper/login", while the other services
		// use the empty path.
		findings.add(ServiceFindingMetadata.create("helper/login", ILoginHelper.class, "", o -> (s) -> ((GooglePGSLoginService) o).mLoginHelper = s));
		return new ServiceProviderMetadata[] {
				new ServiceProviderMetadata() {{
					path = "";
					serviceType = ILoginService.class;
					extra = "pgs";
					serviceGetter = instanceProvider::getSingleTon;
					initialType = InitialType.JUST;
					serviceFindings = findings;
					// Reads the config at the empty key as a plain Object, which onServiceLoad
					// ignores.
					onLoadAction = (o, resLoader) -> ((GooglePGSLoginService) o).onServiceLoad(resLoader.read("", Object.class));
					onStartAction = o -> ((GooglePGSLoginService) o).onServiceStart();
					onUnloadAction = o -> ((GooglePGSLoginService) o).onServiceUnload();
				}},
		};
	}

}
