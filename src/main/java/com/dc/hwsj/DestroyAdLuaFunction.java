/*
 * Lua function destroyAd: takes an ad type and an ad id and asks the matching ad manager to
 * destroy that ad, returning nothing to Lua.
 */
package com.dc.hwsj;

import android.text.TextUtils;

import com.dc.angry.lib_ad_dc.core.DcAdService;
import com.dc.libs_ad_admob.AdMobManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

class DestroyAdLuaFunction implements NamedJavaFunction {
    @Override
    public int invoke(LuaState luaState) {
        // Only type 3 (AdMob) and type 4 (DcAdService) are handled; any other type, or
        // an empty id, does nothing.
        int adType = luaState.checkInteger(1);
        String adId = luaState.checkString(2);
        if (!TextUtils.isEmpty(adId)) {
            switch (adType) {
                case 3: {
                    // AdMob ads are looked up by id through the shared AdMobManager instance.
                    AdMobManager.Companion.getInstance().destroy(adId);
                    break;
                }
                case 4: {
                    DcAdService.getInstance().destroy(adId);
                    break;
                }
            }
        }
        // Zero results, so the caller gets no value back whether or not an ad was destroyed.
        return 0;
    }

    @Override
    public String getName() {
        return "destroyAd";
    }
}
