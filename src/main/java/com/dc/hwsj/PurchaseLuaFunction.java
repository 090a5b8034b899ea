/*
 * Logs a purchase event with a price to the Facebook app events logger each time Lua calls it.
 */
package com.dc.hwsj;

import com.ansca.corona.CoronaEnvironment;
import com.facebook.appevents.AppEventsLogger;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class PurchaseLuaFunction implements NamedJavaFunction {

    /**
     * @return 函数导出将使用此库名称
     */
    @Override
    public String getName() {
        return "purchase";
    }

    /**
     * 这是 Lua 被调用时实际调用的函数。
     *
     * @return 返回函数将传递给 Lua 堆栈几个值的数量. 您可以将其设为 0
     */
    @Override
    public int invoke(LuaState luaState) {

        // Argument 1 must be a number; it is narrowed to float before logging, so digits beyond
        // float precision are lost.
        float productPrice = (float) luaState.checkNumber(1);//价格

        AppEventsLogger logger = AppEventsLogger.newLogger(CoronaEnvironment.getCoronaActivity());
        logger.logEvent("purchase", productPrice);

        return 0;
    }
}
