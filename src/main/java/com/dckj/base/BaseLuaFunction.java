package com.dckj.base;

import android.app.Activity;

import com.ansca.corona.CoronaEnvironment;
import com.dc.angry.audience.AudienceService;
import com.dc.hwsj.DcAdCreateLuaFuction;
import com.dc.hwsj.DcAdDestroyLuaFunction;
import com.dc.hwsj.DcAdGetStatusLuaFunction;
import com.dc.hwsj.DcAdShowLuaFunction;
import com.dc.hwsj.FBAudienceCreateFunction;
import com.dc.hwsj.FBAudienceDestroyFunction;
import com.dc.hwsj.FBAudienceGetStatusFunction;
import com.dc.hwsj.FBAudienceShowFunction;
import com.dc.hwsj.GDPRAdapter;
import com.dc.hwsj.GDPRPermissionLuaFunction;
import com.dc.hwsj.GoogleAdMobAdapter;
import com.dc.hwsj.UPAdsCheckLuaFunction;
import com.dc.hwsj.UPAdsShowLuaFunction;
import com.naef.jnlua.NamedJavaFunction;

/**
 * The game shell's Lua functions that CoronaApplication does not list itself; it adds them to the
 * same liblua table. They are built when the runtime first loads, with the running activity: the
 * consent dialog of showGDPRInterface hands the answer to the googleAdMob* ads.
 */
public class BaseLuaFunction {

    private static final GoogleAdMobAdapter googleAdMobAdapter = new GoogleAdMobAdapter();
    private static final GDPRAdapter gdprAdapter = new GDPRAdapter();

    static {
        Activity activity = CoronaEnvironment.getCoronaActivity();
        googleAdMobAdapter.onActivityOnCreate(activity);
        gdprAdapter.onActivityOnCreate(activity);
        gdprAdapter.onInject(googleAdMobAdapter);
        AudienceService.shared().init(activity);
    }

    public static NamedJavaFunction[] luaFunctions = {
            new DcAdCreateLuaFuction(),
            new DcAdShowLuaFunction(),
            new DcAdGetStatusLuaFunction(),
            new DcAdDestroyLuaFunction(),
            new FBAudienceCreateFunction(),
            new FBAudienceShowFunction(),
            new FBAudienceGetStatusFunction(),
            new FBAudienceDestroyFunction(),
            new UPAdsCheckLuaFunction(),
            new UPAdsShowLuaFunction(),
            new GDPRPermissionLuaFunction(),
            gdprAdapter.ShowGDPRInterfaceLuaFunction,
            googleAdMobAdapter.GoogleAdMobCreateLuaFunction,
            googleAdMobAdapter.GoogleAdMobGetStatusLuaFunction,
            googleAdMobAdapter.GoogleAdMobShowLuaFunction,
            googleAdMobAdapter.GoogleAdMobDestroyLuaFunction,
    };
}
