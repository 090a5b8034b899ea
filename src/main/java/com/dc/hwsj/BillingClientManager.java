package com.dc.hwsj;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

public class BillingClientManager {
    private static final String TAG = BillingClientManager.class.getName();

    /**
     * Both fields are replaced on every init call, and the client can only serve requests once its
     * connection has finished.
     */
    private static BillingClient mBillingClient;
    private static OnPurchaseCallBack mlistener;
    /**
     * The three outcomes of a purchase update: delivered purchases, a user cancel, or any other
     * response code.
     */
    interface OnPurchaseCallBack{
        void onPaySuccess(List<Purchase> payuList);
        void onUserCancel();
        void responseCode(int responseCode);
    }


    /**
     * Each call builds a new client; the update listener captures the listener argument itself, so
     * updates go to the callback passed to the init that built the current client.
     */
    public static void init(final Activity activity, final OnPurchaseCallBack listener) {
        mBillingClient = BillingClient.newBuilder(activity)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchaseS) {
                        Log.d(TAG, "onPurchasesUpdated: " + result.getDebugMessage());
                        // An OK result with a null list is not a success here: it falls to the
                        // last branch and is reported as OK through responseCode.
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchaseS != null) {
                            if (listener != null) {
                                listener.onPaySuccess(purchaseS);
                            }
                        } else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                            if (listener != null) {
                                listener.onUserCancel();
                            }
                        } else {
                            if (listener != null) {
                                listener.responseCode(result.getResponseCode());
                            }
                        }
                    }
                })
                .enablePendingPurchases()
                .build();
        mlistener = listener;


        connect();
    }


    /**
     * Connection results are only logged; nothing retries after a disconnect, and the client is
     * rebuilt only when a later call finds it not ready and runs init.
     */
    private static void connect() {
        if(mBillingClient == null || mlistener == null){
            Log.e(TAG,"Please call init(); first!");
        }
        //建立连接
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "connectionService  - > onBillingSetupFinished isReady" + mBillingClient.isReady());
                } else {
                    Log.d(TAG, "connectionService  - > onBillingSetupFinished: 连接失败code = " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "connectionService  - > onBillingServiceDisconnected");
            }
        });
    }


    /**
     * After the connection ends the client reports not ready, so the next query, pay or consume
     * call rebuilds it.
     */
    public static void endConnect() {
        mBillingClient.endConnection();
    }

    private static boolean isUnuseable() {
        return mBillingClient == null || !mBillingClient.isReady();
    }

    /**
     *   查询商品
     */
    public static void querySkuDetails(final Activity activity,List<String> list,SkuDetailsResponseListener listener) {
        if (isUnuseable()) {
            init(activity, mlistener);
        }

        // Only in-app (INAPP) SKUs are queried; the details arrive asynchronously through the
        // caller's listener.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP)
                .setSkusList(list)
                .build();
        mBillingClient.querySkuDetailsAsync(params,listener);

    }

    /**
     *   该方法将同步返回应用中相应商品的已购买商品列表
     */
    public static Purchase.PurchasesResult queryPurchases(final Activity activity) {
        if (isUnuseable()) {
            init(activity, mlistener);
        }
        // Returns, synchronously, the in-app purchases the client already holds, for callers that
        // need the list on the spot.
        Purchase.PurchasesResult purchasesResult=mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

        return purchasesResult;

    }

    /**
     * 支付接口 该方法不需要调异步，方法内部已异步处理，直接调用即可
     */
    public static void startPay(final Activity activity, String skuid,String payload) {
        if (isUnuseable()) {
            init(activity, mlistener);
        }
        // The single SKU is looked up first because opening the purchase screen needs its
        // SkuDetails.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP)
                .setSkusList(Collections.singletonList(skuid))
                .build();
        mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                Log.d(TAG, "startInAppPurchase  - > onSkuDetailsResponse: " + billingResult.toString() + "\n");
                // When the lookup returns nothing, no screen opens and no purchase callback fires;
                // otherwise only the first entry is used.
                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                    Log.d(TAG, "startInAppPurchase  - > onSkuDetailsResponse: " + billingResult.toString() + "  , " + skuDetailsList.toString());
                    //调起GOOGLE购买框
                    SkuDetails skuDetails = skuDetailsList.get(0);
                    BillingResult billingResult_1 = launchBillingFlow(activity, skuDetails,payload);
                    Log.d(TAG, "调起Google支付  : onSkuDetailsResponse: " + billingResult_1.toString());
                }

            }
        });

    }

    private static BillingResult launchBillingFlow(final Activity activity, SkuDetails skuDetails,String payload) {
        if (isUnuseable()) {
            init(activity, mlistener);
        }
        // setObfuscatedAccountId  这个字段在 Purchase.getAccountIdentifiers()  获取到
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(getPayloadOrderId(payload))
                .setSkuDetails(skuDetails)
                .build();

        return mBillingClient.launchBillingFlow(activity, billingFlowParams);
    }


    /**
     *  消耗已购买的商品，消耗后该商品ID可以再次购买
     */
    public static void consumeAsync(final Activity activity, Purchase purchase,ConsumeResponseListener responseListener) {
        if (isUnuseable()) {
            init(activity, mlistener);
        }
        // Consumption is keyed by the purchase token, and its result reaches responseListener
        // asynchronously.
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        mBillingClient.consumeAsync(params, responseListener);
    }

    /**
     * Reads "orderId" from a JSON payload, e.g. {"orderId":"A1"} gives "A1"; a parse failure is
     * printed and the empty string is returned.
     */
    public static String getPayloadOrderId(String developerPayload) {
        String payloadOrderId = "";
        try {
            JSONObject payLoadJsonObject = JSONObject.parseObject(developerPayload);
            payloadOrderId = payLoadJsonObject.getString("orderId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return payloadOrderId;
    }

    /**
     * Builds a fresh JSON payload with empty productId, roleId and serverId and an orderId chosen
     * in order: the orderId argument if not empty, else the payload's own orderId, else the raw
     * payload text.
     */
    public static String setOriginalPayload (String developerPayload,String orderId) {

        JSONObject resPayLoadJsonObject = new JSONObject();
        resPayLoadJsonObject.put("productId","");
        resPayLoadJsonObject.put("roleId","");
        resPayLoadJsonObject.put("serverId","");
        if (!TextUtils.isEmpty(orderId)) {
            resPayLoadJsonObject.put("orderId",orderId);
        } else {
            try {
                JSONObject payLoadJsonObject = JSONObject.parseObject(developerPayload);
                String payloadOrderId = payLoadJsonObject.getString("orderId");
                resPayLoadJsonObject.put("orderId",payloadOrderId);
            } catch (Exception e) {
                // For example orderId "" with payload "abc" fails to parse, so the orderId becomes
                // "abc".
                resPayLoadJsonObject.put("orderId",developerPayload);
            }
        }

        return resPayLoadJsonObject.toJSONString();
    }



}
