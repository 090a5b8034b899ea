/*
 * Lua "createAd(type, code)" returns exactly one value: the created ad string, or nil when that
 * string is null or empty.
 */
package com.dc.hwsj;

import android.text.TextUtils;

import com.dc.angry.lib_ad_dc.core.DcAdService;
import com.dc.libs_ad_admob.AdMobManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua "createAd(type, code)". Type 3 creates through AdMob and type 4 through
 * DcAdService. Any other type returns nil.
 */
class CreateAdLuaFunction implements NamedJavaFunction {

    @Override
    public int invoke(LuaState L) {
        String adOut = null;
        // checkInteger raises a Lua error for a non-number type and checkString for a missing
        // code, before any ad is created.
        int adType = L.checkInteger(1);
        String adCode_1 = L.checkString(2);
        switch (adType) {
            case 3:
                adOut = AdMobManager.Companion.getInstance().create(adCode_1);
                break;
            case 4:
                adOut = DcAdService.getInstance().create(adCode_1);
            default:
        }
        // An empty string counts like null, so a type 4 create that yields "" also gives nil.
        if (!TextUtils.isEmpty(adOut)) {
            L.pushString(adOut);
        } else {
            L.pushNil();
        }
        return 1;
    }

    @Override
    public String getName() {
        return "createAd";
    }
}
