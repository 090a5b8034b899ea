/*
 * Extracts the advertisement behind an interstitial ad and hands it on as JSON. parse records the
 * ad info and SDK version, unwraps the adapter's network object, and passes it to parseClass.
 * parseClass scans the methods declared two superclass levels up for
 * getAdInternal$vungle_ads_release, then calls getAdvertisement, declared two levels above that
 * result.
 */
package com.elrolix.guard.sdk.ad.vungle.interstitial;

import com.google.gson.Gson;
import com.elrolix.guard.sdk.ad.BaseParse;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.bean.TPAdInfo;

import java.lang.reflect.Method;

public class Interstitial_Vungle_7_4_0 extends BaseParse {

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
     * (getAdInternal$vungle_ads_release() -> getAdvertisement()) and pushes it as JSON.
     */
    private void parseClass(Object object) {
        try {
            for(Method method : object.getClass()
                    .getSuperclass().getSuperclass().getDeclaredMethods()){
                // Every method declared on that class is made accessible before its name is
                // checked.
                method.setAccessible(true);
                String methodName = method.getName();
                if(methodName.equals("getAdInternal$vungle_ads_release")){
                    Object adInternal = method.invoke(object);

                    Method getAdvertisement = adInternal.getClass()
                            .getSuperclass().getSuperclass().getDeclaredMethod("getAdvertisement");
                    getAdvertisement.setAccessible(true);
                    Object advertisement = getAdvertisement.invoke(adInternal);
                    if(advertisement != null){
                        Gson gson = new Gson();
                        String json = gson.toJson(advertisement);
                        pushSourceData(json);
                        // Stops after the first push; a null advertisement lets the scan go on
                        // over the remaining methods.
                        break;
                    }
                }
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
    }
}
