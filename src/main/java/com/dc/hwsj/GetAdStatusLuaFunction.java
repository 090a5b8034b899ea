/*
 * Lua function getAdStatus: returns one boolean telling whether the ad with the given id is ready,
 * asking AdMobManager for type 3 and DcAdService for type 4.
 */
package com.dc.hwsj;

import android.text.TextUtils;

import com.dc.angry.lib_ad_dc.core.DcAdService;
import com.dc.libs_ad_admob.AdMobManager;
import com.dc.libs_ad_admob.AdStatus;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

class GetAdStatusLuaFunction implements NamedJavaFunction {
    @Override
    public String getName() {
        return "getAdStatus";
    }

    @Override
    public int invoke(LuaState luaState) {
        int adType = luaState.checkInteger(1);
        String adId = luaState.checkString(2);
        boolean result = false;
        if (!TextUtils.isEmpty(adId)) {
            switch (adType) {
                case 3: {
                    // Only the READY status counts; any other AdMob status yields false.
                    result = AdMobManager.Companion.getInstance().getStatus(adId) == AdStatus.READY;
                    break;
                }
                case 4: {
                    result = DcAdService.getInstance().getStatus(adId);
                    break;
                }
            }
        }
        // Any other type or an empty id leaves the default false.
        luaState.pushBoolean(result);
        return 1;
    }
}
