/*
 * Forwards three Lua booleans to the AdMob manager singleton, in the order age-restricted user,
 * CCPA status and GDPR status. The setters run on the calling thread and nothing is returned to
 * Lua, so the argument order on the Lua side must match this order.
 */
package com.dc.hwsj;

import com.dc.libs_ad_admob.AdMobManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

class SetRegulationsStatusLuaFunction implements NamedJavaFunction {
    @Override
    public String getName() {
        return "setRegulationsStatus";
    }

    @Override
    public int invoke(LuaState L) {
        boolean isAgeRestrictedUser = L.checkBoolean(1);
        boolean isCCPA = L.checkBoolean(2);
        boolean isGDPR = L.checkBoolean(3);

        AdMobManager.Companion.getInstance().setIsAgeRestrictedUser(isAgeRestrictedUser);
        AdMobManager.Companion.getInstance().setCCPAStatus(isCCPA);
        AdMobManager.Companion.getInstance().setGDPRStatus(isGDPR);

        return 0;
    }
}
