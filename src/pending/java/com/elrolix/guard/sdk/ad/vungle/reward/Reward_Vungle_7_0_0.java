/*
 * Extracts the advertisement behind a rewarded ad and hands it on as JSON. parse records the ad
 * info and SDK version, unwraps the adapter's network object, and passes it to parseClass.
 * parseClass uses reflection to call getAdInternal, declared two superclass levels up, then
 * getAdvertisement, declared two levels above that result.
 */
package com.elrolix.guard.sdk.ad.vungle.reward;

import com.google.gson.Gson;
import com.elrolix.guard.sdk.ad.BaseParse;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.bean.TPAdInfo;

import java.lang.reflect.Method;

public class Reward_Vungle_7_0_0 extends BaseParse {

    @Override
    public void parse(Object object, TPAdInfo tpAdInfo, String sdkVersion) {
        this.tpAdInfo = tpAdInfo;
        this.sdkVersion = sdkVersion;
        // The cast is outside parseClass's try, so an argument that is not a TPBaseAdapter throws
        // ClassCastException to the caller.
        Object nObject = getNetworkObject((TPBaseAdapter) object);
        parseClass(nObject);
    }

    @Override
    public Object getNetworkObject(TPBaseAdapter object) {
        Object nwObject = object.getNetworkObjectAd();
        return nwObject;
    }

    /**
     * Reads the advertisement from the ad's internal state via reflection
     * (getAdInternal() -> getAdvertisement()) and pushes it as JSON.
     */
    private void parseClass(Object object) {
        try {
            Method method = object.getClass()
                    .getSuperclass().getSuperclass().getDeclaredMethod("getAdInternal");
            method.setAccessible(true);
            Object adInternal = method.invoke(object);

            Method getAdvertisement = adInternal.getClass()
                    .getSuperclass().getSuperclass().getDeclaredMethod("getAdvertisement");
            getAdvertisement.setAccessible(true);
            Object advertisement = getAdvertisement.invoke(adInternal);
            if(advertisement != null){
                Gson gson = new Gson();
                String json = gson.toJson(advertisement);
                pushSourceData(json);
            }
        } catch (Throwable e){
            // A missing method, a different hierarchy depth or a null network object all end up
            // here, and nothing is pushed.
            e.printStackTrace();
        }
    }
}
