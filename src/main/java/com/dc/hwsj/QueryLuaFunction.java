/*
 * Answers a Lua "query" call by looking up the device's purchases for one product id and handing
 * the outcome to a Lua callback. invoke delegates to a fresh instance whose fields collect the
 * result. query reads the Lua arguments, anchors the callback in the registry, then posts work to
 * the UI thread. There the billing query fills statusCode, receipt, signature, payload and the
 * optional local price fields, and a runtime task is then dispatched that builds the result table
 * on the Corona runtime and calls the callback. The Lua call itself returns nothing, so results
 * arrive only through the callback.
 */
package com.dc.hwsj;

import android.text.TextUtils;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.List;

/**
 * Lua function "query": finds the purchased entry for one product id and reports it to a Lua
 * callback as a table. The result fields live on the instance, and each call runs on its own
 * fresh instance so that calls do not share them.
 */
public class QueryLuaFunction implements NamedJavaFunction {
    CoronaRuntimeTask coronaTask;
    CoronaRuntimeTaskDispatcher dispatcher;
    String sign = "";
    String receipt = "";
    String payload = "";
    String msg = "";
    /**
     * Defaults to 1, so a failed query, an empty purchase list or no matching purchased entry all
     * report 1; only a match sets 0.
     */
    int statusCode = 1;
    String iapId = "";
    /**
     * Stays null unless a matching purchase is found and LocalPriceManager has a price for the id;
     * both price fields must be non-null for either to reach Lua.
     */
    private String spCurrency;
    private String spAmount;

    @Override
    public String getName() {
        return "query";
    }

    @Override
    public int invoke(LuaState luaState) {
        return new QueryLuaFunction().query(luaState);
    }

    private int query(LuaState luaState) {
        // Argument 1 is the id matched against each purchase's sku; argument 2 is the initial
        // payload, reported back unchanged unless a match supplies a non-empty original payload.
        final String iabId = luaState.checkString(1);
        payload = luaState.checkString(2);
        this.iapId = iabId;

        luaState.checkType(3, LuaType.FUNCTION);
        dispatcher = new CoronaRuntimeTaskDispatcher(luaState);
        // ref pops the top stack value, which is the callback when exactly three arguments are
        // passed, and keeps it alive in the registry until the runtime task releases it.
        final int registryIndex = luaState.ref(LuaState.REGISTRYINDEX);

        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The task reads the fields only when it runs, so it sees the values set by the
                // billing loop below, which finishes before dispatcher.send.
                coronaTask = new CoronaRuntimeTask() {
                    @Override
                    public void executeUsing(CoronaRuntime coronaRuntime) {
                        LuaState L = coronaRuntime.getLuaState();
                        // Pushes the callback stored under registryIndex.
                        L.rawGet(LuaState.REGISTRYINDEX, registryIndex);
                        // The reference is released right after it is fetched, so this task can
                        // deliver the callback only once per query.
                        L.unref(LuaState.REGISTRYINDEX, registryIndex);

                        // Capacity hint: five fields always, plus two when both local price values
                        // are present, so a match with a known local price yields seven.
                        if (spCurrency != null && spAmount != null) {
                            // Create the 'result' lua table
                            L.newTable(0, 7);
                        } else {
                            L.newTable(0, 5);
                        }
                        int luaTable = L.getTop();
                        L.pushNumber(statusCode);
                        L.setField(luaTable, "statusCode");
                        L.pushString(receipt);
                        L.setField(luaTable, "receipt");
                        L.pushString(sign);
                        L.setField(luaTable, "signature");
                        // The "productId" field carries payload, which holds argument 2 or the
                        // original payload recovered from a matching purchase.
                        L.pushString(payload);
                        L.setField(luaTable, "productId");
                        L.pushString(iapId);
                        L.setField(luaTable, "iapId");

                        if(spCurrency != null && spAmount != null){
                            L.pushString(spCurrency);
                            L.setField(luaTable, "spCurrency");
                            L.pushString(spAmount);
                            L.setField(luaTable, "spAmount");
                        }
                        // Calls the callback with the table as its only argument and discards any
                        // return values.
                        L.call(1, 0);
                    }
                };
                // Runs synchronously on the UI thread, and its purchase list is read only when the
                // response code is OK.
                Purchase.PurchasesResult purchasesResult = BillingClientManager.queryPurchases(CoronaEnvironment.getCoronaActivity());
                if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<Purchase> queryPurchaseList = purchasesResult.getPurchasesList();
                    if (queryPurchaseList == null || queryPurchaseList.size() == 0) {
                        statusCode = 1;
                    }else {
                        for (int i = 0; i < queryPurchaseList.size(); i++) {
                            Purchase purchase = queryPurchaseList.get(i);
                            String skuId = purchase.getSku();
                            // Only the first purchase whose sku equals the id and whose state is
                            // PURCHASED is used; other states for the same sku are passed over,
                            // and the loop stops at the first match.
                            if (skuId.equals(iabId) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                statusCode = 0;
                                receipt = purchase.getOriginalJson();
                                sign = purchase.getSignature();
                                String developerPayload = purchase.getDeveloperPayload();
                                AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
                                String accountIdentifiersid = accountIdentifiers.getObfuscatedAccountId();
                                // Combines the developer payload with the account id stored on the
                                // purchase; a null or empty result keeps the payload from argument
                                // 2.
                                String original = BillingClientManager.setOriginalPayload(developerPayload, accountIdentifiersid);
                                if (!TextUtils.isEmpty(original)){
                                    payload = original;
                                }

                                spCurrency = getSpCurrency(iabId);
                                spAmount = getSpAmount(iabId);

                                break;
                            }
                        }
                    }
                } else {
                    statusCode = 1;
                }
            // Reached on every path through the billing check, so the callback is invoked whether
            // or not a purchase was found.
            dispatcher.send(coronaTask);
            }
        });

        // No values are returned to Lua synchronously.
        return 0;
    }

    /**
     * Returns null when no local price is registered for the id, which keeps both price fields out
     * of the result table.
     */
    private String getSpCurrency(String iabId) {
        if (LocalPriceManager.shared().getLocalPrice(iabId) == null) return null;
        return LocalPriceManager.shared().getLocalPrice(iabId).currency;
    }

    /**
     * Same lookup as getSpCurrency, but returns the amount string.
     */
    private String getSpAmount(String iabId) {
        if (LocalPriceManager.shared().getLocalPrice(iabId) == null) return null;
        return LocalPriceManager.shared().getLocalPrice(iabId).amount;
    }
}
