/*
 * Starts an in-app purchase from Lua and reports the outcome to a Lua callback as a table. invoke
 * stores the callback in the Lua registry and then switches to the UI thread. There it either
 * starts the billing purchase flow or reports failure at once. Each outcome first writes the
 * instance fields and then sends one task through the dispatcher, which rebuilds the result table
 * from those fields on the Corona runtime thread. When the billing service is missing, the helper
 * held by IabObject is disposed and replaced, so a later call can use the new one.
 */
package com.dc.hwsj;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.longe9.google.util.IabHelper;
import com.longe9.google.util.IabResult;
import com.longe9.google.util.Purchase;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

public class PayLuaFunction implements NamedJavaFunction {
    /**
     * These result fields are shared between the purchase listener, which writes them, and
     * coronaTask, which reads them when building the Lua table; they are not reset between calls.
     */
    String sign = "";
    String receipt = "";
    int statusCode = 1;
    String productId = "";
    String msg = "";
    String iapId = "";
    CoronaRuntimeTaskDispatcher dispatcher;
    CoronaRuntimeTask coronaTask;
    private String spCurrency;
    private String spAmount;

    @Override
    public String getName() {
        return "pay";
    }

    @Override
    public int invoke(LuaState luaState) {

        iapId = luaState.checkString(1);
        String purchaseId = luaState.checkString(2);
        luaState.checkType(3, LuaType.FUNCTION);
        // ref pops the value on top of the stack, which is the callback when exactly three
        // arguments are passed, and returns a registry key; executeUsing later uses that key to
        // fetch the callback again.
        final int registryIndex = luaState.ref(LuaState.REGISTRYINDEX);

        // The dispatcher is bound to this LuaState so that the callback runs on the Corona runtime
        // thread rather than on the UI thread.
        dispatcher = new CoronaRuntimeTaskDispatcher(luaState);
        final String mSubs = iapId;
        final String mProductId = purchaseId;


        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The task reads the fields only when it runs, so every path must set statusCode
                // and the other fields before calling dispatcher.send.
                coronaTask = new CoronaRuntimeTask() {

                    @Override
                    public void executeUsing(CoronaRuntime coronaRuntime) {
                        LuaState luaState = coronaRuntime.getLuaState();

                        luaState.rawGet(LuaState.REGISTRYINDEX, registryIndex);
                        // The size hint covers eight fields when both local price fields will be
                        // added and six otherwise.
                        if (spCurrency != null && spAmount != null) {
                            luaState.newTable(0, 8);
                        } else {
                            luaState.newTable(0, 6);
                        }
                        int top = luaState.getTop();

                        luaState.pushNumber(statusCode);
                        luaState.setField(top, "statusCode");

                        luaState.pushString(receipt);
                        luaState.setField(top, "receipt");

                        luaState.pushString(sign);
                        luaState.setField(top, "signature");

                        luaState.pushString(productId);
                        luaState.setField(top, "productId");

                        luaState.pushString(msg);
                        luaState.setField(top, "msg");

                        luaState.pushString(iapId);
                        luaState.setField(top, "iapId");

                        if (spCurrency != null && spAmount != null) {
                            luaState.pushString(spCurrency);
                            luaState.setField(top, "spCurrency");

                            luaState.pushString(spAmount);
                            luaState.setField(top, "spAmount");
                        }

                        // Calls the callback with the table as its single argument and asks for no
                        // return values.
                        luaState.call(1, 0);
                    }
                };
                // If billing setup has not finished, 1001 is reported without trying to buy.
                if (!IabObject.getInstance().getIabHelper().returnSetupDone()) {
                    statusCode = 1001;
                    dispatcher.send(coronaTask);
                    return;
                }
                if (IabObject.getInstance().getIabHelper().getmService() != null) {
                    CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
                    try {
                        // 9999 is the request code for the purchase activity, and mProductId goes
                        // in as the final argument; on success productId is read back from the
                        // developer payload.
                        IabObject.getInstance().getIabHelper().launchPurchaseFlow(activity, mSubs, 9999, new IabHelper.OnIabPurchaseFinishedListener() {
                            @Override
                            public void onIabPurchaseFinished(IabResult result, Purchase info) {
                                if (result.isSuccess()) {
                                    // statusCode becomes 0 only for purchase state 0; for any
                                    // other state it keeps its previous value.
                                    if (info.getPurchaseState() == 0) {
                                        statusCode = 0;
                                    }
                                    receipt = info.getOriginalJson();
                                    sign = info.getSignature();
                                    productId = info.getDeveloperPayload();
                                    // Either lookup may return null when no local price is known
                                    // for the id, and then neither sp field is added to the table.
                                    spCurrency = getSpCurrency(mSubs);
                                    spAmount = getSpAmount(mSubs);
                                } else {
                                    Log.i("TAG", "onIabPurchaseFinished");
                                    // On failure the billing response code becomes statusCode, so
                                    // Lua sees that code rather than 1001.
                                    statusCode = result.getResponse();
                                    Log.i("TAG", String.valueOf(statusCode));
                                }
                                dispatcher.send(coronaTask);
                            }
                        }, mProductId);
                    } catch (IllegalStateException e) {
                        // An IllegalStateException from launching the flow clears the helper's
                        // pending async flag and reports whatever statusCode already holds.
                        IabObject.getInstance().getIabHelper().flagEndAsync();
                        dispatcher.send(coronaTask);
                    }
                } else {
                    // Lua hears about the failure before the helper is rebuilt, so this call never
                    // retries the purchase.
                    statusCode = 1001;
                    dispatcher.send(coronaTask);
                    IabObject.getInstance().getIabHelper().dispose();
                    try {
                        IabObject.getInstance().getIabHelper().setmDisposed();
                        CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
                        IabHelper mHelper = new IabHelper(activity, Keys.publicKey);
                        // The setup listener only logs; the new helper takes effect for later
                        // calls through returnSetupDone.
                        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                            @Override
                            public void onIabSetupFinished(IabResult result) {
                                Log.i("TAG", "onIabSetupFinished");
                                if (result.isSuccess()) {
                                    return;
                                } else {
                                    return;
                                }
                            }
                        });

                        IabObject.getInstance().setIabHelper(mHelper);

                    } catch (Exception e) {
                        Log.e("tag", e.toString());
                    }

                }
            }
        });

        return 0;
    }

    /**
     * Returns null when LocalPriceManager has no entry for the id; otherwise returns that entry's
     * currency.
     */
    private String getSpCurrency(String iapId) {
        LocalPriceManager.LocalPrice localPrice = LocalPriceManager.shared().getLocalPrice(iapId);
        if (localPrice == null) {
            return null;
        } else {
            return LocalPriceManager.shared().getLocalPrice(iapId).currency;
        }
    }

    /**
     * Same lookup as getSpCurrency, returning the entry's amount.
     */
    private String getSpAmount(String iapId) {
        LocalPriceManager.LocalPrice localPrice = LocalPriceManager.shared().getLocalPrice(iapId);
        if (localPrice == null) {
            return null;
        } else {
            return LocalPriceManager.shared().getLocalPrice(iapId).amount;
        }
    }
}
