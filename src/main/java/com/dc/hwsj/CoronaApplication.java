/*
 * Application entry point that prepares the app process and its Lua bridge. onCreate first
 * registers a Corona runtime listener, then sets up the crash handler and the SDK facade, and
 * finally, in one guarded block, Facebook, AppsFlyer and VK. attachBaseContext installs MultiDex
 * before onCreate runs. When a Corona runtime loads, the listener adds every listed
 * NamedJavaFunction plus BaseLuaFunction's functions to the global Lua table liblua.
 */
package com.dc.hwsj;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.dc.admonitor.sdk.utils.Tools;
import com.dc.angry.facade.SDK;
import com.dckj.base.BaseLuaFunction;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKAccessTokenTracker;
import com.vk.sdk.VKSdk;

import java.util.HashMap;
import java.util.Map;

public class CoronaApplication extends Application {
    /**
     * The token-change callback does nothing; the tracker is only started in onCreate.
     */
    VKAccessTokenTracker vkAccessTokenTracker = new VKAccessTokenTracker() {
        @Override
        public void onVKAccessTokenChanged(VKAccessToken oldToken, VKAccessToken newToken) {

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
        UncaughtCrashHandler crashHandler = UncaughtCrashHandler.getInstance();
        crashHandler.init(this);
        // init runs before onApplicationCreate on the same SDK instance.
        SDK.Companion.getInstance().init(this);
        SDK.Companion.getInstance().onApplicationCreate();
        // Facebook, AppsFlyer and VK share this try, so a throw in one step skips the rest: if
        // Facebook init fails, AppsFlyer and VK are never set up and only the log in the catch
        // remains.
        try {
            FacebookSdk.sdkInitialize(getApplicationContext());
            AppEventsLogger.activateApp(this);


            // Every attribution callback is empty; the listener only satisfies AppsFlyer's init.
            AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map<String, Object> map) {
                }

                @Override
                public void onConversionDataFail(String s) {
                }


                @Override
                public void onAppOpenAttribution(Map<String, String> map) {
                }

                @Override
                public void onAttributionFailure(String s) {
                }
            };
            // init with the dev key and listener comes before start, which begins tracking.
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, this);

            AppsFlyerLib.getInstance().start(this);

            //安装事件回传
            Map<String, Object> eventValue = new HashMap<>();
            // Install event whose name and only key are both "angry/device_id".
            eventValue.put("angry/device_id", Tools.getDeviceId(this));
            AppsFlyerLib.getInstance().logEvent(this, "angry/device_id", eventValue);

            vkAccessTokenTracker.startTracking();
            VKSdk.initialize(this);
        } catch (Exception e) {
            Log.e("TAG", "AppsFlyerLib FacebookSdk init : ", e);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here so classes in secondary dex files can load before onCreate runs.
        MultiDex.install(this);
    }

    /**
     * Only onLoaded does work; the other runtime stages are ignored.
     */
    private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {

        @Override
        public void onLoaded(CoronaRuntime runtime) {
            LuaState L = runtime.getLuaState();

            // Each function is reachable in Lua as liblua.<getName()>, for example liblua.consume
            // or liblua.createAd.
            NamedJavaFunction[] liblua = {
                    new JumpSettingPage(),
                    new SetEngineLanguageLuaFunction(),
                    new ShowFAQsLuaFunction(),
                    new CheckPermissionIsGrantedLuaFunction(),
                    new PermissionRequestLuaFunction(),
                    new LoginAlvivan(),
                    new LogoutAlvivan(),
                    new StartAudioSpeech(),
                    new StopAudioSpeech(),
                    new CancelAudioMessage(),
                    new DownloadAudio(),
                    new StartPlayAudio(),
                    new StopPlayAudio(),
                    new GetTotalMemoryLuaFunction(),
                    new GetFreeStorageFunction(),
                    new GetNetworkTypeFunction(),
                    new AfReservationLuaFunction(),
                    new AfFollowLuaFunction(),
                    new RestartLuaFunction(),
                    new OnlineLuaFunction(),
                    new DeviceTokenFunction(),
                    new TrackPayFunction(),
                    new AFTrackLuaFunction(),
                    new ADCustomFunction(),
                    new ADActivateFunction(),
                    new ADExtensionFunction(),
                    new ADSetUrlFunction(),
                    new GoolgeLoginLuaFunction(),
                    new GoolgeLogoutLuaFunction(),
                    new PurchaseLuaFunction(),
                    new FBEventLuaFunction(),
                    new CheckStorageLuaFunction(),
                    new FBLoginLuaFunction(),
                    new FBLogoutLuaFunction(),
                    new FBShareLuaFunction(),
                    new VKLoginLuaFunction(),
                    new VKLogoutLuaFunction(),
                    new IabListLuaFunction(),
                    new PayLuaFunction(),
                    new QueryLuaFunction(),
                    new ConsumeLuaFunction(),
                    new InventoryLuaFunction(),
                    new ConversationLuaFunction(),
                    new RoleViplvupLuaFunction(),
                    new SetRegulationsStatusLuaFunction(),
                    new CreateAdLuaFunction(),
                    new LoadAdLuaFunction(),
                    new GetAdStatusLuaFunction(),
                    new ShowAdLuaFunction(),
                    new DestroyAdLuaFunction(),
                    new GetCPUMaxFrequencyFunction(),
                    new InAppReviewFunction(),
            };
            // JNLua's register fills the global table liblua and pushes it; the second call adds
            // BaseLuaFunction's functions to the same table, where a shared name takes the later
            // function.
            L.register("liblua", liblua);
            L.register("liblua", BaseLuaFunction.luaFunctions);
            // Removes the two tables pushed by the two register calls, so the Lua stack is left as
            // it was.
            L.pop(2);
        }

        @Override
        public void onStarted(CoronaRuntime runtime) {}

        @Override
        public void onResumed(CoronaRuntime runtime) {}

        @Override
        public void onSuspended(CoronaRuntime runtime) {}

        @Override
        public void onExiting(CoronaRuntime runtime) {}
    }
}
