/*
 * Exposes a Lua function named reservation that takes a required email string. On the UI thread,
 * it sends an AppsFlyer event named reservation, using the application context, with a value map
 * holding the email under the key email. It returns no values to Lua.
 */
package com.dc.hwsj;

import com.ansca.corona.CoronaEnvironment;
import com.appsflyer.AppsFlyerLib;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.util.HashMap;
import java.util.Map;

public class AfReservationLuaFunction implements NamedJavaFunction {
    @Override
    public int invoke(LuaState L) {
        final String email = L.checkString(1);

        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put("email", email);
                AppsFlyerLib.getInstance().trackEvent(CoronaEnvironment.getApplicationContext(), "reservation", eventValue);
            }
        });
        return 0;
    }
    @Override
    public String getName() {
        return "reservation";
    }
}
