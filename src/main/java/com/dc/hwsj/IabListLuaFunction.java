package com.dc.hwsj;

import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Map;

/**
 * Lua "iabList(ids, callback)": names the store products ("id1,id2") whose local prices pay,
 * query and inventory report, loads the prices, and prepares the billing helper for pay. The
 * callback receives {statusCode, list} once the prices are loaded: statusCode 0 when the store
 * knows any product, else 1; list is a JSON object {id: {amount, currency, full}}.
 */
public class IabListLuaFunction implements NamedJavaFunction {

    @Override
    public String getName() {
        return "iabList";
    }

    @Override
    public int invoke(LuaState L) {
        String iabIdList = L.checkString(1);
        L.checkType(2, LuaType.FUNCTION);
        L.pushValue(2);
        final int ref = L.ref(LuaState.REGISTRYINDEX);
        final CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(L);

        IabObject.getInstance().getIabHelper();
        LocalPriceManager prices = LocalPriceManager.shared();
        prices.setSkuList(Arrays.asList(iabIdList.split(",")));
        prices.onceObserve(map -> {
            final String list = toJson(map);
            final int statusCode = map.isEmpty() ? 1 : 0;
            dispatcher.send(runtime -> {
                LuaState l = runtime.getLuaState();
                l.rawGet(LuaState.REGISTRYINDEX, ref);
                l.unref(LuaState.REGISTRYINDEX, ref);
                l.newTable(0, 2);
                int top = l.getTop();
                l.pushNumber(statusCode);
                l.setField(top, "statusCode");
                l.pushString(list);
                l.setField(top, "list");
                l.call(1, 0);
            });
        });
        prices.update();
        return 0;
    }

    private static String toJson(Map<String, LocalPriceManager.LocalPrice> map) {
        JSONObject list = new JSONObject();
        try {
            for (Map.Entry<String, LocalPriceManager.LocalPrice> entry : map.entrySet()) {
                JSONObject price = new JSONObject();
                price.put("amount", entry.getValue().amount);
                price.put("currency", entry.getValue().currency);
                price.put("full", entry.getValue().full);
                list.put(entry.getKey(), price);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list.toString();
    }
}
