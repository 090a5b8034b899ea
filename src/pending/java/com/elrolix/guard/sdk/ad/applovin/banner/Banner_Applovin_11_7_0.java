/*
 * Banner parser for AppLovin ads. parse stores the ad info and version, then takes the network
 * banner object from the adapter's banner field. It reads the ad's JSON through a fixed chain of
 * private fields: field "a" of that object, then "adObject", declared three superclasses above the
 * class of the value in "a". The JSON is turned into a map with JsonMapper, and its string form is
 * logged and pushed.
 */
package com.elrolix.guard.sdk.ad.applovin.banner;

import android.util.Log;
import android.view.View;

import com.elrolix.guard.sdk.ad.BaseAdParser;
import com.elrolix.guard.sdk.json.JsonMapper;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl;
import com.tradplus.ads.base.bean.TPAdInfo;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class Banner_Applovin_11_7_0 extends BaseAdParser {

    private void parseApplovinBannerClass(Object instance) {
        try {
            Class<?> appLovinBannerClass = instance.getClass();
            // The field names and the superclass depth are fixed. If the classes are laid out
            // differently, the lookup throws, the catch below ends the parse, and nothing is
            // pushed.
            Field adViewField = appLovinBannerClass.getDeclaredField("a");
            adViewField.setAccessible(true);

            Object adViewInstance = adViewField.get(instance);

            Field objField = adViewInstance.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("adObject");
            objField.setAccessible(true);

            JSONObject jsonObject = (JSONObject) objField.get(adViewInstance);

            ConcurrentHashMap dataMap = JsonMapper.toMap(jsonObject);

            // When JsonMapper gives null, nothing is logged or pushed.
            if (dataMap != null) {
                String data = dataMap.toString();
                Log.i("PushSourceRequest", data);

                pushSourceData(data);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void parseBanner(Object obj) {
        parseApplovinBannerClass(obj);
    }

    @Override
    public Object getNetworkObject(TPBaseAdapter adapter) {
        TPBannerAdImpl ad = getBannerAd(adapter);
        Object obj = null;

        // The network object is preferred. The render view is used only when no network object
        // exists and the view is an Android View; otherwise the result is null.
        if (ad != null) {
            Object object = ad.getNetworkObj();

            if (object != null) {
                obj = object;
            } else {

                Object renderObj = ad.getRenderView();

                if (renderObj instanceof View) {
                    obj = renderObj;
                }
            }
        }

        return obj;
    }

    @Override
    public void parse(Object obj, TPAdInfo tpAdInfo, String sdkVersion) {
        this.tpAdInfo = tpAdInfo;
        this.sdkVersion = sdkVersion;

        // obj is the adapter that AppLovinAdParser.parseAd passed in, cast back here.
        Object networkObject = getNetworkObject((TPBaseAdapter) obj);

        parseBanner(networkObject);
    }
}
