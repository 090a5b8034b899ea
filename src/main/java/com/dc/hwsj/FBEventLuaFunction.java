/*
 * Lua function "FBEvent" logs one Facebook app event named by its required first string argument
 * and returns nothing to Lua.
 */
package com.dc.hwsj;

import com.ansca.corona.CoronaEnvironment;
import com.facebook.appevents.AppEventsLogger;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class FBEventLuaFunction implements NamedJavaFunction {

    @Override
    public int invoke(LuaState L) {
        String eventName = L.checkString(1);
        // A new logger is made on each call, bound to the current Corona activity.
        AppEventsLogger logger = AppEventsLogger.newLogger(CoronaEnvironment.getCoronaActivity());
        logger.logEvent(eventName);
        return 0;
    }

    @Override
    public String getName() {
        return "FBEvent";
    }
}
