/*
 * Reports a purchase to AppsFlyer as an "af_purchase" event when Lua calls "spPay" with an amount,
 * a currency and an order id. The event is built and logged on the UI thread, and nothing is
 * returned to Lua.
 */
package com.dc.hwsj;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.appsflyer.AppsFlyerLib;
import com.dc.admonitor.sdk.utils.Tools;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.util.HashMap;
import java.util.Map;

public class TrackPayFunction implements NamedJavaFunction {
    @Override
    public String getName() {
        return "spPay";
    }

    @Override
    public int invoke(LuaState L) {
        // The Lua number is narrowed from double to float before it is stored as the revenue
        // value.
        final float amount = (float)L.checkNumber(1);
        final String currency = L.checkString(2);
        final String afOrderId = L.checkString(3);
        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Amount and currency are also written to the Android log under the "trackEvent"
                // tag before the event is sent.
                Log.i("trackEvent","trackEvent"+amount);
                Log.i("trackEvent","currency"+currency);
                Map<String, Object> eventValue = new HashMap<>();
                eventValue.put("af_revenue", amount);
                eventValue.put("af_content_id", "hwsj_purchase");
                eventValue.put("af_currency", currency);
                eventValue.put("af_order_id", afOrderId);
                // The device id is attached under a custom key alongside the standard revenue,
                // content, currency and order fields.
                eventValue.put("angry/device_id", Tools.getDeviceId(CoronaEnvironment.getApplicationContext()));
                AppsFlyerLib.getInstance().logEvent(CoronaEnvironment.getApplicationContext(),"af_purchase",eventValue);
            }
        });


        return 0;
    }
}
