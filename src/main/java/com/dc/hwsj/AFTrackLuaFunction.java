/*
 * Lua function "eventTrack" takes an event name and, on the UI thread, logs it to Firebase
 * Analytics and to AppsFlyer, tagging both with the device ID; it returns no values to Lua.
 */
package com.dc.hwsj;

import android.os.Bundle;

import com.ansca.corona.CoronaEnvironment;
import com.appsflyer.AppsFlyerLib;
import com.dc.admonitor.sdk.utils.Tools;
import com.dc.app.LuaActivity;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.util.HashMap;
import java.util.Map;

public class AFTrackLuaFunction implements NamedJavaFunction  {
	@Override
	public int invoke(LuaState L) {
		final String event = L.checkString(1);
		CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When LuaActivity's Firebase instance is null only the Firebase log is skipped;
				// the AppsFlyer event below is still sent.
				if (LuaActivity.mFirebaseAnalytics != null) {
					Bundle bundle = new Bundle();
					bundle.putString("angry__device_id", Tools.getDeviceId(CoronaEnvironment.getApplicationContext()));//添加设备ID
					LuaActivity.mFirebaseAnalytics.logEvent(event, bundle);
				}

				Map<String, Object> eventValue = new HashMap<String, Object>();
				// af_level is always 1, whatever the event name.
				eventValue.put("af_level", 1);
				eventValue.put("angry/device_id", Tools.getDeviceId(CoronaEnvironment.getApplicationContext()));
				AppsFlyerLib.getInstance().logEvent(CoronaEnvironment.getApplicationContext(), event, eventValue);
			}
		});
		return 0;
	}

	@Override
	public String getName() {
		return "eventTrack";
	}
}
