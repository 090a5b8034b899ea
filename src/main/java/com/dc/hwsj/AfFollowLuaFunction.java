/*
 * Lua function "follow" takes no arguments and, on the UI thread, logs an AppsFlyer "follow" event
 * carrying the current local time as text and the device ID; it returns nothing to Lua.
 */
package com.dc.hwsj;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.appsflyer.AppsFlyerLib;
import com.dc.admonitor.sdk.utils.Tools;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AfFollowLuaFunction implements NamedJavaFunction {

	@Override
	public int invoke(LuaState L) {
		CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				long ct = System.currentTimeMillis();
				String time = stampToDate(ct);
				Map<String,Object> eventValue = new HashMap<String,Object>();
				eventValue.put("time",time);
				eventValue.put("angry/device_id", Tools.getDeviceId(CoronaEnvironment.getApplicationContext()));
				Log.i("follow","success");
				AppsFlyerLib.getInstance().logEvent(CoronaEnvironment.getApplicationContext(), "follow",eventValue);
			}
		});
		return 0;
	}

	/**
	 * Formats epoch milliseconds in the default time zone as yyyy-MM-dd HH:mm:ss, with a new
	 * formatter per call; for example 0 in a UTC zone gives "1970-01-01 00:00:00".
	 */
	public String stampToDate(long s){
		String res;
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date=new Date(s);
		res=simpleDateFormat.format(date);
		return res;
	}


	@Override
	public String getName() {
		return "follow";
	}
}
