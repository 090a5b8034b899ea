/*
 * Lua function "upadsshow" that takes an ad name and a listener function. On the UI thread it
 * shows the reward video held in LuaActivity.mVideoAd if that ad reports ready. It reports the
 * outcome to the listener on the Corona runtime thread through a dispatcher. The listener receives
 * a one-field table whose key is the static callback string and whose value is 0. Display, click,
 * close, reward and no-reward events are also tracked with AppsFlyer.
 */
package com.dc.hwsj;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.appsflyer.AppsFlyerLib;
import com.dc.app.LuaActivity;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;
import com.up.ads.wrapper.video.UPRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/** 
 * 广告播放的回调
 */
public class UPAdsShowLuaFunction implements NamedJavaFunction {

    /**
     * Static, so one value is shared by every invocation. The code assigns "Reward" or "noReward"
     * before each dispatch, and the task reads it when it runs.
     */
    private static String callback = "isclose";

    /**
     * Gets the name of the Lua function as it would appear in the Lua script.
     * @return Returns the name of the custom Lua function.
     */
    @Override
    public String getName() {
        return "upadsshow";
    }

    @Override
    public int invoke(LuaState L) {
        // checkString raises a Lua error if argument 1 is not a string; the value is the placement
        // passed to show().
        String adname = L.checkString( 1 );
        L.checkType(2, LuaType.FUNCTION);

        // Reference the listener function passed as the 2nd argument.
        // * Once done with function, be sure to call unref() to avoid memory leaks.
        L.pushValue(2);
        // The registry reference keeps the listener alive until the task pushes it and releases it
        // with unref.
        final int listenerRef = L.ref(LuaState.REGISTRYINDEX);

        // The dispatcher is created here on the Lua thread, so the UI-thread and SDK callbacks can
        // queue work back onto the Corona runtime.
        final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(L);

        final CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();

        coronaActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One task per invoke, captured by both the not-ready branch and the reward
                // callbacks.
                final CoronaRuntimeTask coronaRuntimeTask = new CoronaRuntimeTask() {
                    @Override
                    public void executeUsing(CoronaRuntime myRuntime) {
                        try {
                            LuaState L = myRuntime.getLuaState();
                            // Push the listener function from the registry table and release its reference.
                            L.rawGet(LuaState.REGISTRYINDEX, listenerRef);
                            L.unref(LuaState.REGISTRYINDEX, listenerRef);
                            // Build the event table with the current callback key.
                            L.newTable(0, 1);
                            // Builds an event table such as {Reward = 0} or {noReward = 0}, where
                            // only the key carries the outcome.
                            final int event = L.getTop();
                            L.pushInteger(0);
                            L.setField(event,callback);
                            L.call(1, 0);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                };

                CoronaEnvironment.getCoronaActivity();
                // The ad is shown only if one was loaded and reports ready. Otherwise the listener
                // gets noReward at once.
                if ( LuaActivity.mVideoAd != null && LuaActivity.mVideoAd.isReady() ){
                    LuaActivity.mVideoAd.show( adname );
                } else {
                    // Without a ready ad the listener is told at once and no ad listener is
                    // attached.
                    callback = "noReward";
                    dispatcher.send(coronaRuntimeTask);
                    return;
                }

                // The same af_level 1 map is sent with every AppsFlyer event from this show.
                final Map eventValue = new HashMap();
                eventValue.put("af_level", 1);
                if ( LuaActivity.mVideoAd == null ){
                    return;
                }
                LuaActivity.mVideoAd.setUpVideoAdListener(new UPRewardVideoAdListener() {
                    @Override
                    public void onVideoAdDisplayed() {
                        AppsFlyerLib.getInstance().trackEvent(CoronaEnvironment.getApplicationContext(), "UPAdsDisplayed", eventValue);
                    }

                    @Override
                    public void onVideoAdClicked() {
                        AppsFlyerLib.getInstance().trackEvent(CoronaEnvironment.getApplicationContext(), "UPAdsClick", eventValue);
                    }

                    @Override
                    public void onVideoAdClosed() {
                        // Closing only tracks an event, and the Lua listener hears only from the
                        // reward or no-reward callbacks.
                        AppsFlyerLib.getInstance().trackEvent(CoronaEnvironment.getApplicationContext(), "UPAdsClose", eventValue);
                    }

                    @Override
                    public void onVideoAdReward() {
                        callback = "Reward";
                        AppsFlyerLib.getInstance().trackEvent(CoronaEnvironment.getApplicationContext(), "UPAdsReward", eventValue);
                        dispatcher.send(coronaRuntimeTask);
                    }

                    @Override
                    public void onVideoAdDontReward(String s) {
                        callback = "noReward";
                        AppsFlyerLib.getInstance().trackEvent(CoronaEnvironment.getApplicationContext(), "UPAdsDontReward", eventValue);
                        dispatcher.send(coronaRuntimeTask);
                    }
                });
            }
        });

        // No values are returned to Lua, and the outcome arrives later through the listener.
        return 0;
    }

}
