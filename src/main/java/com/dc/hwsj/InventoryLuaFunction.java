/*
 * Lua function inventory: looks up owned purchases for a comma-separated list of product ids and
 * hands them to a Lua callback. invoke registers the callback, then on the UI thread builds a
 * Corona task and queries purchases through BillingClientManager. Matching purchased items are
 * gathered into JSON with receipt, signature, payload and local price data from LocalPriceManager.
 * The instance fields statusCode and inventory carry the result from the query to the task, which
 * reads them only when the Corona runtime runs it.
 */
package com.dc.hwsj;

import android.app.Activity;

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

import org.json.JSONException;
import org.json.JSONObject;

public class InventoryLuaFunction implements NamedJavaFunction {
    /**
     * Written by the UI-thread query and read by the dispatched task; they start as an empty
     * string and 1.
     */
    String inventory = "";
    int statusCode = 1;
    CoronaRuntimeTask coronaTask;
    CoronaRuntimeTaskDispatcher dispatcher;

    @Override
    public String getName() {
        return "inventory";
    }

    @Override
    public int invoke(final LuaState L) {
        String iabIdList = L.checkString(1);
        L.checkType(2, LuaType.FUNCTION);
        // ref pops the top stack value, the callback when it is the last argument, and stores it
        // in the registry for the later task.
        final int ref = L.ref(LuaState.REGISTRYINDEX);
        dispatcher = new CoronaRuntimeTaskDispatcher(L);
        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                coronaTask = new CoronaRuntimeTask() {
                    @Override
                    public void executeUsing(CoronaRuntime coronaRuntime) {
                        LuaState L = coronaRuntime.getLuaState();
                        // The callback receives one table, e.g. {statusCode = 0, inventory =
                        // '{"sku1":"{...}"}'}, built from the fields as they stand when the task
                        // runs.
                        L.rawGet(LuaState.REGISTRYINDEX, ref);
                        L.newTable(0, 2);
                        int top = L.getTop();
                        L.pushNumber(statusCode);
                        L.setField(top, "statusCode");
                        L.pushString(inventory);
                        L.setField(top, "inventory");
                        L.call(1, 0);
                    }
                };
                Activity activity = CoronaEnvironment.getCoronaActivity();
                Purchase.PurchasesResult result = BillingClientManager.queryPurchases(activity);
                // Only an OK response dispatches the task; with no purchases statusCode is 1 and
                // inventory keeps its current value.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<Purchase> results = result.getPurchasesList();
                    if (results == null || results.size() == 0) {
                        statusCode = 1;
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        for (int i = 0; i < results.size(); i++) {
                            Purchase purchase = results.get(i);
                            // Each purchase is checked against every requested id; a match needs
                            // the same SKU and the PURCHASED state, so pending purchases are
                            // skipped.
                            for (String iabId : iabIdList.split(",")) {
                                if (purchase.getSku().equals(iabId) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    statusCode = 0;
                                    JSONObject billingInfo = new JSONObject();
                                    String receipt = purchase.getOriginalJson();
                                    String signature = purchase.getSignature();
                                    String originalPayload = BillingClientManager.setOriginalPayload(purchase.getDeveloperPayload(), purchase.getAccountIdentifiers().getObfuscatedAccountId());
                                    if (originalPayload == null || originalPayload == "") {
                                        originalPayload = "";
                                    }
                                    try {
                                        billingInfo.put("receipt", receipt);
                                        billingInfo.put("signature", signature);
                                        billingInfo.put("productId", originalPayload);
                                        // Local prices are null until LocalPriceManager has loaded
                                        // them, and org.json drops a key put with a null value, so
                                        // spCurrency and spAmount are then absent.
                                        billingInfo.put("spCurrency", getSpCurrency(iabId));
                                        billingInfo.put("spAmount", getSpAmount(iabId));
                                        // The value is billingInfo serialised as a string, so Lua
                                        // receives JSON nested inside a JSON string, keyed by the
                                        // product id.
                                        jsonObject.put(iabId, billingInfo.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        inventory = jsonObject.toString();
                    }
                    dispatcher.send(coronaTask);
                }
            }
        });
        return 0;
    }

    private String getSpCurrency(String sku) {
        if (null == LocalPriceManager.shared().getLocalPrice(sku)) {
            return null;
        }
        return LocalPriceManager.shared().getLocalPrice(sku).currency;
    }

    private String getSpAmount(String sku) {
        if (null == LocalPriceManager.shared().getLocalPrice(sku)) {
            return null;
        }
        return LocalPriceManager.shared().getLocalPrice(sku).amount;
    }
}
