/*
 * Wraps an AdMob manager and exposes it to Lua as four functions: create, get status, show and
 * destroy. onActivityOnCreate must be called before any of them and before the consent setters,
 * because adMobManager is built only there; onResume and onPause tolerate it being null. Create
 * and show pin the Lua callback in the registry and call the manager on the UI thread. They then
 * post the manager's result back to the Corona runtime thread, where the callback is fetched,
 * released and called. Get status and destroy run synchronously on the calling Lua thread.
 */
package com.dc.hwsj;

import android.app.Activity;
import android.text.TextUtils;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.dc.libs_ad_admob.AdMobManager;
import com.dc.libs_ad_admob.AdStatus;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.util.HashSet;

public class GoogleAdMobAdapter  {


    /**
     * Null until onActivityOnCreate; the Lua functions use it with no null check.
     */
    private AdMobManager adMobManager;

    //region LifeCyle

    public void onActivityOnCreate(Activity activity) {
        // The manager receives four network names as a set, built inline by an instance
        // initializer in an anonymous HashSet subclass.
        adMobManager = new AdMobManager(activity, new HashSet<String>(){{
            add("applovin");
            add("ironsource");
            add("unity");
            add("vungle");
        }});

    }

    /**
     * Called by GDPRAdapter after a consent choice; a NullPointerException results if the manager
     * has not been created yet.
     */
    void setHasUserConsent(boolean consent){
        adMobManager.setHasUserConsent(consent);
    }
    void setIsAgeRestrictedUser(boolean isAgeRestrictedUser){
        adMobManager.setIsAgeRestrictedUser(isAgeRestrictedUser);
    }



    /**
     * Skipped silently when the manager has not been created yet.
     */
    void onResume() {
        if (adMobManager != null) {
            adMobManager.onResume();
        }
    }


    /**
     * Skipped silently when the manager has not been created yet, as in onResume.
     */
    void onPause() {
        if (adMobManager != null) {
            adMobManager.onPause();
        }
    }

    //endregion


    public NamedJavaFunction GoogleAdMobCreateLuaFunction = new NamedJavaFunction() {

        @Override
        public String getName() {
            return "googleAdMobCreate";
        }

        @Override
        public int invoke(LuaState luaState) {

            String adUnitID = luaState.checkString(1);

            // Copies the top value, so the callback must be the last argument; ref pops only the
            // copy.
            luaState.pushValue(-1); //copy function对象

            final int fnRegistryID = luaState.ref(LuaState.REGISTRYINDEX); //获取function，并创建引用返回ID


            final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(luaState);

            CoronaActivity corona = CoronaEnvironment.getCoronaActivity();

            corona.runOnUiThread(() -> {
                // Runs on the UI thread; the manager's result is forwarded through the dispatcher
                // so the Lua code runs on the runtime thread.
                adMobManager.create(adUnitID, (adKey, adCode, adReason) -> {
                    dispatcher.send(runtime -> {
                        LuaState state = runtime.getLuaState();
                        state.rawGet(LuaState.REGISTRYINDEX, fnRegistryID);//创建全局ID对应的fn对象
                        state.unref(LuaState.REGISTRYINDEX, fnRegistryID); //删除全局ID，释放function引用，注意该指令不可少,避免导致内存泄露

                        // An empty key and a null code or reason each become nil, so the callback
                        // always gets three arguments.
                        if (!TextUtils.isEmpty(adKey)) {
                            state.pushString(adKey);
                        } else {
                            state.pushNil();
                        }
                        if (adCode != null) {
                            state.pushInteger(adCode);
                        } else {
                            state.pushNil();
                        }
                        if (!TextUtils.isEmpty(adReason)) {
                            state.pushString(adReason);
                        } else {
                            state.pushNil();
                        }
                        // This task has no try/catch around the call, unlike the Dianchu bridge
                        // functions.
                        state.call(3, 0); //执行该方法,第一个参数为入参个数，第二个参数为期望出参个数。
                    });
                });

            });


            return 0;
        }
    };

    public NamedJavaFunction GoogleAdMobGetStatusLuaFunction = new NamedJavaFunction() {
        @Override
        public String getName() {
            return "googleAdMobGetStatus";
        }

        @Override
        public int invoke(LuaState luaState) {
            //获取lua传入的参数
            String adUnitId = luaState.checkString(-1);
            if (!TextUtils.isEmpty(adUnitId)) {
                // 0 means READY and 1 means any other status; an empty id skips the manager and
                // reports 1.
                luaState.pushInteger(adMobManager.getStatus(adUnitId) == AdStatus.READY ? 0 : 1);
            } else {

                luaState.pushInteger(1);
            }

            return 1;
        }
    };

    public NamedJavaFunction GoogleAdMobShowLuaFunction = new NamedJavaFunction() {
        @Override
        public String getName() {
            return "googleAdMobShow";
        }

        @Override
        public int invoke(LuaState luaState) {
            //获取lua传入的参数
            String adUnitId = luaState.checkString(1);

            // Copies the top value, so the callback must be the last argument; ref pops only the
            // copy.
            luaState.pushValue(-1); //copy function对象

            final int fnRegistryID = luaState.ref(LuaState.REGISTRYINDEX); //获取function，并创建引用返回ID


            final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(luaState);

            CoronaActivity corona = CoronaEnvironment.getCoronaActivity();

            corona.runOnUiThread(() -> {
                // An empty id never reaches the manager, but the callback still runs, with false.
                if (!TextUtils.isEmpty(adUnitId)) {
                    adMobManager.show(adUnitId, (reward) -> {
                        dispatcher.send(runtime -> {
                            LuaState state = runtime.getLuaState();
                            state.rawGet(LuaState.REGISTRYINDEX, fnRegistryID);//创建全局ID对应的fn对象
                            state.unref(LuaState.REGISTRYINDEX, fnRegistryID); //删除全局ID，释放function引用，注意该指令不可少,避免导致内存泄露

                            // The reward flag from the manager is passed straight to Lua.
                            state.pushBoolean(reward);
                            state.call(1, 0); //执行该方法,第一个参数为入参个数，第二个参数为期望出参个数。
                        });
                    });

                } else {
                    // Still posted through the dispatcher, so the callback runs on the runtime
                    // thread as on the normal path and the registry reference is released.
                    dispatcher.send(runtime -> {
                        LuaState state = runtime.getLuaState();
                        state.rawGet(LuaState.REGISTRYINDEX, fnRegistryID);//创建全局ID对应的fn对象
                        state.unref(LuaState.REGISTRYINDEX, fnRegistryID); //删除全局ID，释放function引用，注意该指令不可少,避免导致内存泄露
                        state.pushBoolean(false);
                        state.call(1, 0); //执行该方法,第一个参数为入参个数，第二个参数为期望出参个数。
                    });
                }

            });


            return 0;
        }
    };

    public NamedJavaFunction GoogleAdMobDestroyLuaFunction = new NamedJavaFunction() {
        @Override
        public String getName() {
            return "googleAdMobDestroy";
        }

        @Override
        public int invoke(LuaState luaState) {
            //获取lua传入的参数
            String adUnitId = luaState.checkString(1);

            // Empty ids are ignored, and Lua gets no values either way.
            if (!TextUtils.isEmpty(adUnitId)) {
                adMobManager.destroy(adUnitId);
            }

            return 0;
        }
    };

}
