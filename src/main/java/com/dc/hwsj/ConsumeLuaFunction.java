/*
 * Lua "consume(iabId, payload, callback)". On the UI thread it takes the in-app purchases from
 * BillingClientManager and consumes the first one whose SKU equals iabId and whose state is
 * PURCHASED. The consume result stores status, receipt, signature and a rebuilt payload in
 * instance fields, then dispatches coronaTask, which hands them to the Lua callback on the Corona
 * thread. The callback is reached only through a consume result: a failed query, an empty list or
 * no match ends without calling it. Every invoke overwrites this instance's payload, dispatcher
 * and coronaTask.
 */
package com.dc.hwsj;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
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
 * 消耗已购买的商品，替换payload并将结果返回给lua
 */
public class ConsumeLuaFunction implements NamedJavaFunction{

    CoronaRuntimeTaskDispatcher dispatcher;
    CoronaRuntimeTask coronaTask;
    String sign = "";
    String receipt = "";
    String payload = "";
    String msg = "";
    int statusCode = 1;

    @Override
    public int invoke(LuaState L) {
        final String iabId = L.checkString(1);
        payload = L.checkString(2);
        L.checkType(3, LuaType.FUNCTION);
        dispatcher = new CoronaRuntimeTaskDispatcher(L);//消息分发
        // ref takes the value on top of the stack, so the callback must be the last argument.
        final int registryIndex = L.ref(LuaState.REGISTRYINDEX);//获得lua方法
        CoronaRuntimeTask coronaTask1 = new CoronaRuntimeTask() {
            @Override
            public void executeUsing(CoronaRuntime coronaRuntime) {
                //挤回结果到lua
                LuaState L = coronaRuntime.getLuaState();
                L.rawGet(LuaState.REGISTRYINDEX, registryIndex);
                L.newTable(0, 5);
                int top = L.getTop();
                // 0 after a successful consume, 1 otherwise.
                L.pushNumber(statusCode);
                L.setField(top, "statusCode");
                L.pushString(receipt);
                L.setField(top, "receipt");
                L.pushString(sign);
                L.setField(top, "sign");
                // The payload, rebuilt on success, is handed to Lua under the key "productId".
                L.pushString(payload);
                L.setField(top, "productId");
                L.pushString(iabId);
                L.setField(top, "iapId");
                L.call(1, 0);
            }
        };
        coronaTask = coronaTask1;

        CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Runs synchronously on the UI thread; if the client was not ready it is rebuilt
                // first.
                final Purchase.PurchasesResult purchasesResult = BillingClientManager.queryPurchases(CoronaEnvironment.getCoronaActivity());

                if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    final List<Purchase> purchases = purchasesResult.getPurchasesList();
                    if (purchases == null || purchases.size() == 0) {
                        statusCode = 1;
                        return;
                    } else {

                        for (int i = 0; i < purchases.size(); i++) {
                            Purchase mpurchase = purchases.get(i);
                            if (mpurchase.getSku().equals(iabId) && mpurchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                                // break keeps it to at most one consumed purchase per call.
                                consume(mpurchase);
                                break;
                            }

                        }
                        return;
                    }

                }


            }
        });
        return 0;
    }

    private void consume(final Purchase purchase) {
        BillingClientManager.consumeAsync(CoronaEnvironment.getCoronaActivity(), purchase, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK ) {

                    statusCode = 0;//消耗成功
                    receipt = purchase.getOriginalJson();
                    sign = purchase.getSignature();
                    String tempRealPayLoad = BillingClientManager.setOriginalPayload(purchase.getDeveloperPayload(), purchase.getAccountIdentifiers().getObfuscatedAccountId());//参数替换
                    if (!TextUtils.isEmpty(tempRealPayLoad)) {
                        payload = tempRealPayLoad;
                    }
                    Log.d("TAG", "consume: success");

                }else{

                    statusCode = 1;
                    Log.d("TAG", "consume: fail");
                }
                // Dispatched on both outcomes, so Lua always hears back once a consume completes.
                dispatcher.send(coronaTask);

            }
        });
    }

    @Override
    public String getName() {
        return "consume";
    }
}
