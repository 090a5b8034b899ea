/*
 * Lua function "gdprpermiss" that takes an integer argument and records the user's privacy choice
 * with UPAdsSdk. Argument 2 sets the Defined status, and 1 or any other value sets Accepted. It
 * then initialises the SDK for the foreign zone.
 */
package com.dc.hwsj;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.up.ads.UPAdsSdk;
import com.up.ads.tool.AccessPrivacyInfoManager;

//gdpr授权方法
public class GDPRPermissionLuaFunction implements NamedJavaFunction{

	@Override
	public String getName() {
		return "gdprpermiss";
	}

	@Override
	public int invoke(LuaState state) {
		int index = state.checkInteger( 1 );

		Log.i("TAG","test");

		CoronaActivity context = CoronaEnvironment.getCoronaActivity();

		switch ( index ) {
			case 1:
				UPAdsSdk.updateAccessPrivacyInfoStatus( context , AccessPrivacyInfoManager.UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusAccepted );
				break;
			case 2:
				UPAdsSdk.updateAccessPrivacyInfoStatus( context , AccessPrivacyInfoManager.UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusDefined );
				break;
			default:
				UPAdsSdk.updateAccessPrivacyInfoStatus( context , AccessPrivacyInfoManager.UPAccessPrivacyInfoStatusEnum.UPAccessPrivacyInfoStatusAccepted );
				break;
		}


		// Init runs after the privacy status has been updated on every call.
		UPAdsSdk.init( context , UPAdsSdk.UPAdsGlobalZone.UPAdsGlobalZoneForeign );

		// No values are returned to Lua.
		return 0;
	}
}
