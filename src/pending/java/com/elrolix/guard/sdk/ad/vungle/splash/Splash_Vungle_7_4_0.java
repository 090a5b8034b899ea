/*
 * Pulls the advertisement payload out of a loaded Vungle splash ad and hands it to BaseParse as
 * JSON. parse stores the ad info and network version, asks the adapter for its network ad object,
 * then parseClass climbs two superclass levels by reflection to find an internal ad accessor,
 * reads that object's advertisement and serializes it with Gson. Any reflection failure is printed
 * and swallowed, so nothing is pushed.
 */
package com.elrolix.guard.sdk.ad.vungle.splash;

import com.google.gson.Gson;
import com.elrolix.guard.sdk.ad.BaseParse;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.bean.TPAdInfo;

import java.lang.reflect.Method;

public class Splash_Vungle_7_4_0 extends BaseParse {
    @Override
    public void parse(Object adapter, TPAdInfo tpAdInfo, String networkVersion) {
        this.tpAdInfo = tpAdInfo;
        this.sdkVersion = networkVersion;
        Object networkObject = getNetworkObject((TPBaseAdapter) adapter);
        parseClass(networkObject);
    }

    @Override
    public Object getNetworkObject(TPBaseAdapter adapter) {
        return adapter.getNetworkObjectAd();
    }

    private void parseClass(Object networkObject) {
        try {
            // The lookup is fixed at two levels above the runtime class, so a different class
            // hierarchy finds no matching method and nothing is pushed.
            Method[] methods = networkObject.getClass().getSuperclass().getSuperclass().getDeclaredMethods();
            for (Method method : methods) {
                method.setAccessible(true);
                // The match is on the exact name; declared methods include non-public ones, which
                // is why access is opened first.
                if (method.getName().equals("getAdInternal$vungle_ads_release")) {
                    method.setAccessible(true);
                    Object object = method.invoke(networkObject, null);
                    // The same two-level climb is applied to the returned internal ad object.
                    Method getAdvertisement = object.getClass().getSuperclass().getSuperclass().getDeclaredMethod("getAdvertisement");
                    getAdvertisement.setAccessible(true);
                    Object obj = getAdvertisement.invoke(object);
                    // A null advertisement is skipped rather than serialized.
                    if (null != obj) {
                        pushSourceData(new Gson().toJson(obj));
                    }
                }
            }
        } catch (Throwable throwable) {
            // A missing superclass, missing method or failed invoke all end the scan here.
            throwable.printStackTrace();
        }
    }
}
