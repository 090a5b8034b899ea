package com.dc.hwsj;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.dc.admonitor.sdk.Longe9ADMonitorSDK;
import com.dc.app.LuaActivity;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;
import com.up.ads.UPRewardVideoAd;
import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

public class UPAdsCheckLuaFunction implements NamedJavaFunction {
	/**
	 * Gets the name of the Lua function as it would appear in the Lua script.
	 * @return Returns the name of the custom Lua function.
	 */
	@Override
	public String getName() {
		return "upadscheck";
	}

	/**
	 * Starts at 1 and only becomes 0 on a successful load. A failed load sets it back to 1.
	 */
	private int StateCode = 1;

	@Override
	public int invoke(LuaState L) {
		// Check the argument is a listener function.
		// When a checkType() method fails, it throws a LuaRuntimeException with a
		// descriptive error message. We don't have to catch it since it gets
		// sent back to Corona in a lua error.
		L.checkType(1, LuaType.FUNCTION);

		// Push and reference the listener function so that Lua knows not to dispose of it.
		// * Once done with function, be sure to call unref() to avoid memory leaks.
		L.pushValue(1);
		// The reference is released inside the task, right after the listener is fetched, so it
		// serves one dispatch.
		final int listenerRef = L.ref(LuaState.REGISTRYINDEX);

		// Gets a task dispatcher attached to the LuaState for asynchronous callbacks.
		final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
		// Created from the calling LuaState so the task can be sent from the UI thread or SDK
		// callbacks and still run on the Corona runtime.
		final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(L);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final CoronaRuntimeTask coronaRuntimeTask = new CoronaRuntimeTask() {
					@Override
					public void executeUsing(CoronaRuntime myRuntime) {
						try {
							LuaState L = myRuntime.getLuaState();
							// Push the lua function linked to listenerRef from the registry table.
							L.rawGet(LuaState.REGISTRYINDEX, listenerRef);
							// Nil out the registry index so that it can be reused.
							L.unref(LuaState.REGISTRYINDEX, listenerRef);
							// Create an event table.
							L.newTable(0, 1);
							final int event = L.getTop();
							// Store the state code in the table passed to the lua listener function.
							L.pushInteger( StateCode );
							L.setField(event, "statusCode");
							// Execute the lua function.
							L.call(1, 0);

						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				};
				Longe9ADMonitorSDK.getInstance().custom( "event_25", "UP聚合广告", "加载开始" );
				
				final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();

				// Stored in LuaActivity.mVideoAd so upadsshow can show the loaded ad.
				LuaActivity.mVideoAd = UPRewardVideoAd.getInstance(activity);
				LuaActivity.mVideoAd.load(new UPRewardVideoLoadCallback() {
					@Override
					public void onLoadSuccessed() {
						Longe9ADMonitorSDK.getInstance().custom( "event_25", "UP聚合广告", "加载成功" );
						Log.i("TAG", "onLoadSuccessed");
						// Set before send so the task reads 0 when it builds statusCode.
						StateCode = 0;
						dispatcher.send(coronaRuntimeTask);
						return;
					}

					@Override
					public void onLoadFailed() {
						// The task is also sent on failure, so the Lua listener gets statusCode 1.
						Longe9ADMonitorSDK.getInstance().custom( "event_25", "UP聚合广告", "加载失败" );
						Log.i("TAG", "onLoadFailed");
						StateCode = 1;
						dispatcher.send(coronaRuntimeTask);
						return;
					}
				});
			}
		});

		return 1;
	}
}
