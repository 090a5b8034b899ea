/*
 * Connects a consent manager to Lua and to the AdMob adapter. onActivityOnCreate must run first,
 * because both getHasUserConsent and the Lua function use gdprManager. showGDPRInterface opens the
 * consent UI. When a status is chosen, a task on the Corona runtime thread passes the consent
 * result to the injected AdMob adapter, if onInject was called, and then calls the Lua callback
 * with the status ordinal.
 */
package com.dc.hwsj;

import android.app.Activity;

import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.dc.libs_ad_gdpr.DCConsentGDPRStatus;
import com.dc.libs_ad_gdpr.GDPRManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class GDPRAdapter{

    private GDPRManager gdprManager;
    private GoogleAdMobAdapter googleAdMobAdapter;

    public void onActivityOnCreate(Activity activity) {
       gdprManager = new GDPRManager(activity);

    }

    /**
     * True only for the personal-consent status; any other status yields false.
     */
    public boolean getHasUserConsent(){
        return gdprManager.getGDPRStatus().equals(DCConsentGDPRStatus.DCGDPR_PERSONAL);
    }

    public void onInject(GoogleAdMobAdapter googleAdMobAdapter){
        this.googleAdMobAdapter = googleAdMobAdapter;
    }

    public NamedJavaFunction ShowGDPRInterfaceLuaFunction = new NamedJavaFunction() {

        @Override
        public String getName() {
            return "showGDPRInterface";
        }

        @Override
        public int invoke(LuaState luaState) {

            // Copies the top value, so the callback must be the last argument; ref then pops only
            // the copy.
            luaState.pushValue(-1); //copy function对象

            int fnRegistryID = luaState.ref(LuaState.REGISTRYINDEX); //获取function，并创建引用返回ID


            CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(luaState);

            // Called directly on the invoking thread, unlike the ad functions, which post to the
            // UI thread first.
            gdprManager.showUserInterface("https://games.example/dc_gc/offical/notice/terms_of_service.html", "pub-0000000000000000",(status) -> {
                dispatcher.send(runtime -> {
                    if(googleAdMobAdapter != null){
                        googleAdMobAdapter.setHasUserConsent(getHasUserConsent());
                        // The age-restricted flag is set to true on every result, whatever status
                        // was chosen.
                        googleAdMobAdapter.setIsAgeRestrictedUser(true);
                    }

                    LuaState state = runtime.getLuaState();
                    state.rawGet(LuaState.REGISTRYINDEX, fnRegistryID);//创建全局ID对应的fn对象
                    state.unref(LuaState.REGISTRYINDEX, fnRegistryID); //删除全局ID，释放function引用，注意该指令不可少,避免导致内存泄露
                    // Lua receives the enum ordinal, so reordering DCConsentGDPRStatus changes the
                    // numbers the callback sees.
                    state.pushInteger(status.ordinal());
                    state.call(1, 0); //执行该方法,第一个参数为入参个数，第二个参数为期望出参个数。
                });
            });

            return 0;
        }
    };
}
