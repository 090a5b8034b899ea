package com.dc.hwsj;

import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.dc.libs_ad_admob.AdMobManager;
import com.dc.libs_ad_gdpr.DCConsentGDPRStatus;
import com.dc.libs_ad_gdpr.GDPRManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * <p>
 * 展示用户同意的界面
 */
class ShowGDPRInterfaceLuaFunction implements NamedJavaFunction {

    /**
     * Gets the name of the Lua function as it would appear in the Lua script.
     *
     * @return Returns the name of the custom Lua function.
     */
    @Override
    public String getName() {
        return "showGDPRInterface";
    }

    /**
     * This method is called when the Lua function is called.
     *
     * @return Returns the number of values to be returned by the Lua function.
     */
    @Override
    public int invoke(LuaState L) {

        // 获取监听函数的引用，方便在回调时调用
        L.pushValue(-1);
        // Same pattern: the last argument is the listener and is held in the registry until the
        // status callback fires.
        final int ref = L.ref(LuaState.REGISTRYINDEX);
        final CoronaRuntimeTaskDispatcher luaDispatch = new CoronaRuntimeTaskDispatcher(L);

        GDPRManager.getInstance().showUserInterface("https://publisher.example/notice/terms_of_service.html",
                "pub-0000000000000000",
                status -> luaDispatch.send(runtime -> {
                    // The AdMob GDPR flag gets true whenever the status is anything other than
                    // personal consent; age restriction is always set to true.
                    AdMobManager.Companion.getInstance().setGDPRStatus(!getHasUserConsent());
                    AdMobManager.Companion.getInstance().setIsAgeRestrictedUser(true);
                    LuaState L1 = runtime.getLuaState();
                    L1.rawGet(LuaState.REGISTRYINDEX, ref);
                    L1.unref(LuaState.REGISTRYINDEX, ref);
                    // Lua gets the enum ordinal, so reordering DCConsentGDPRStatus changes the
                    // numbers scripts see.
                    L1.pushInteger(status.ordinal());
                    L1.call(1, 0);
                })
        );
        return 0;
    }

    /**
     * Only DCGDPR_PERSONAL counts as consent.
     */
    private boolean getHasUserConsent() {
        return GDPRManager.getInstance().getGDPRStatus().equals(DCConsentGDPRStatus.DCGDPR_PERSONAL);
    }
}
