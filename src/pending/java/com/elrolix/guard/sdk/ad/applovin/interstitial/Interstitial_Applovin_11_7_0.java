/*
 * Interstitial counterpart of the AppLovin banner parser. The network object comes straight from
 * the adapter's getNetworkObjectAd. It then goes through the same private chain: field "a", then
 * "adObject" declared three superclasses up. The JSON is mapped with JsonMapper, logged and
 * pushed.
 */
package com.elrolix.guard.sdk.ad.applovin.interstitial;

import android.util.Log;

import com.elrolix.guard.sdk.ad.BaseAdParser;
import com.elrolix.guard.sdk.json.JsonMapper;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.bean.TPAdInfo;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class Interstitial_Applovin_11_7_0 extends BaseAdParser {
    // Reads the "adObject" JSON of the wrapped AppLovin ad through reflection and pushes it
    private void parseApplovinInterstitialClass(Object instance) {
        try {
            Class<?> appLovinInterstitialClass = instance.getClass();

            Field parseField = appLovinInterstitialClass.getDeclaredField("a");
            parseField.setAccessible(true);

            Object parseInstance = parseField.get(instance);

            Field objField = parseInstance.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("adObject");
            objField.setAccessible(true);

            // Logged before adObject is read, so this line appears even when the read or the cast
            // then fails.
            Log.i("PushSourceRequest", "applovin");

            JSONObject jsonObject = (JSONObject) objField.get(parseInstance);

            ConcurrentHashMap dataMap = JsonMapper.toMap(jsonObject);

            // A null map from JsonMapper means nothing is pushed.
            if (dataMap != null) {
                String data = dataMap.toString();
                Log.i("PushSourceRequest", data);

                pushSourceData(data);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getNetworkObject(TPBaseAdapter adapter) {
        // If this is null, getClass in the reflective read throws, the error is caught, and
        // nothing is pushed.
        Object obj = adapter.getNetworkObjectAd();

        return obj;
    }

    @Override
    public void parse(Object obj, TPAdInfo tpAdInfo, String sdkVersion) {
        this.tpAdInfo = tpAdInfo;
        this.sdkVersion = sdkVersion;

        Object networkObject = getNetworkObject((TPBaseAdapter) obj);

        parseApplovinInterstitialClass(networkObject);
    }
}
