/*
 * Sets up the Corona activity so native code, the SDK and Lua scripts share one lifecycle. On
 * creation it binds a native preset before the base class starts, then creates the SDK, then
 * registers a Lua stack trace provider. Teardown runs in reverse: first the SDK, then the Corona
 * bridge, then the base class. Key and back events reach the SDK before the base class.
 */
package com.dc.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ansca.corona.CoronaActivity;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.internal.IBackendLogService;
import com.dc.angry.cross.corona.CoronaCrossAdapter;
import com.dc.angry.facade.INativePreset;
import com.dc.angry.facade.PresetObject;
import com.dc.angry.facade.SDK;
import com.dc.hwsj.FBLoginLuaFunction;
import com.dc.hwsj.GoolgeLoginLuaFunction;
import com.dc.hwsj.PermissionRequestLuaFunction;
import com.dc.hwsj.VKLoginLuaFunction;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.naef.jnlua.LuaState;
import com.up.ads.UPRewardVideoAd;

/**
 * Hosts the Corona runtime and hands each lifecycle, key, result and permission callback to the
 * SDK singleton, mostly after the base class has run. Activity and permission results also go to
 * the Lua functions that wait for them.
 */
public class LuaActivity extends CoronaActivity {

    /**
     * Set when the activity is created; the Lua analytics functions log through it.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The rewarded video that upadscheck loads and upadsshow shows.
     */
    public static UPRewardVideoAd mVideoAd;

    /**
     * Registers a callback that returns the current Lua traceback as extra stack text for the
     * backend log service, if that service is found. Any Throwable from the lookup or the
     * registration is printed and swallowed, so onCreate always completes.
     */
    private void uploadLuaStack() {
        try {
            IBackendLogService backendLogService = ServiceFinderProxy.findService(IBackendLogService.class);
            // With no service there is nowhere to register, so the Lua trace is simply not
            // supplied.
            if (backendLogService == null) {
                return;
            }

            backendLogService.registerExtraStackCallback(() -> {
                // The result always starts with "lua ", followed by either the traceback text or
                // the exception message, which may be null and then appends "null".
                StringBuilder appendBuilder = new StringBuilder().append("lua ");

                try {
                    LuaState luaState = CoronaCrossAdapter.getLuaState();
                    // The starting height lets the finally block drop exactly what was pushed. For
                    // example, from top 0, getGlobal gives 1 and getField gives 2. The call swaps
                    // the function for its one result, leaving 2, so 2 values are popped even when
                    // the call throws.
                    int top = luaState.getTop();
                    try {
                        luaState.getGlobal("debug");
                        luaState.getField(-1,"traceback");
                        luaState.call(0,1);
                        appendBuilder.append(luaState.toString(-1));
                    } finally {
                        luaState.pop(luaState.getTop() - top);
                    }
                } catch (Throwable th) {
                    appendBuilder.append(th.getMessage());
                    th.printStackTrace();
                }

                return appendBuilder.toString();
            });
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding happens before super.onCreate so it is in place before any base-class
        // startup code runs.
        CoronaCrossAdapter.bind(INativePreset.class,new PresetObject());

        super.onCreate(savedInstanceState);
        // Assigned after the base class has created the activity, so the Lua analytics functions
        // see null until this point.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        SDK.Companion.getInstance().onCreate(this, savedInstanceState);
        // Runs after the SDK's onCreate. A null service lookup at this point leaves no trace
        // callback registered for the whole activity lifetime.
        uploadLuaStack();
    }


    @Override
    protected void onStart() {
        super.onStart();

        SDK.Companion.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        SDK.Companion.getInstance().onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        SDK.Companion.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        SDK.Companion.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SDK.Companion.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {

        // The SDK is shut down while the Corona bridge still exists. The bridge is destroyed
        // before the base class tears the activity down.
        SDK.Companion.getInstance().onDestroy();

        CoronaCrossAdapter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Every result goes to all three login functions, then to the SDK, and only after the base
        // class has handled it.
        GoolgeLoginLuaFunction.onActivityResult(requestCode, resultCode, data);
        FBLoginLuaFunction.onActivityResult(requestCode, resultCode, data);
        VKLoginLuaFunction.onActivityResult(requestCode, resultCode, data);

        SDK.Companion.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        SDK.Companion.getInstance().onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The SDK's return value is ignored, so the base class alone decides whether the key was
        // handled.
        SDK.Companion.getInstance().onKeyDown(keyCode, event);

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        SDK.Companion.getInstance().onKeyUp(keyCode, event);

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // When the SDK reports the back press as handled, the base behaviour is skipped entirely.
        if (SDK.Companion.getInstance().onBackPressed())
            return;
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        SDK.Companion.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        SDK.Companion.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        SDK.Companion.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The Lua permission callback runs before the SDK sees the same arrays.
        PermissionRequestLuaFunction.onRequestPermissionsResult(requestCode, permissions, grantResults);

        SDK.Companion.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
