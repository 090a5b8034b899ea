/*
 * Wraps a Play BillingClient and acts as its purchase listener, routing each purchase update
 * either to the callback of the flow in progress or to the unmatched-purchase callback. initialize
 * must run first, since every other method dereferences billingClient. launchBillingFlow records
 * the SKU and callback of the new flow, and onPurchasesUpdated later compares each purchase's
 * first product against that SKU. Queries and consumption go straight to the client's async calls
 * with their listeners.
 */
package com.dc.angry.plugin_p_google_6.util;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.dc.angry.base.arch.action.Action2;
import com.dc.angry.plugin_p_google_6.GoogleBillingClient;
import com.dc.angry.utils.log.Agl;

import java.util.List;

public class GoogleBillingClientImpl implements GoogleBillingClient, PurchasesUpdatedListener {

    public BillingClient billingClient;
    /**
     * Set per launched flow and cleared after it is called once, so later updates cannot reach it
     * again.
     */
    public Action2<BillingResult , Purchase> pendingPurchaseCallback;
    public Action2<BillingResult , Purchase> unmatchedPurchaseCallback;
    /**
     * Stays set after the flow finishes and is overwritten only by the next launch.
     */
    public String pendingSku;

    @Override
    public void initialize(Context context) {
        // Registering this object as the listener is what routes purchase results into
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null){
            // Example: pendingSku is gem_10 and the list holds purchases for gem_10 and coin_5.
            // The gem_10 purchase goes to the pending callback, which is then cleared, and coin_5
            // goes to the unmatched callback. A second gem_10 purchase in the same list reaches
            // neither callback.
            for (Purchase p : list){
                if (p.getProducts().get(0).equals(this.pendingSku)){
                    if (pendingPurchaseCallback != null){
                        this.pendingPurchaseCallback.call(billingResult , p);
                        this.pendingPurchaseCallback = null;
                    }
                } else {
                    this.unmatchedPurchaseCallback.call(billingResult , p);
                }
            }
        } else {
            // On an error code or a null list, the pending flow gets a null purchase, so its
            // caller learns the flow ended without one.
            if (pendingPurchaseCallback != null){
                this.pendingPurchaseCallback.call(billingResult , null);
                this.pendingPurchaseCallback = null;
            }
        }
    }

    @Override
    public void queryPurchases(PurchasesResponseListener purchasesResponseListener, String type) {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(type)
                        .build(),
                purchasesResponseListener
        );
    }

    @Override
    public void querySkuDetails(String type, List<String> skuList, SkuDetailsResponseListener skuDetailsResponseListener) {
        Agl.d("查询商品信息");
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(type)
                .build();
        billingClient.querySkuDetailsAsync(
                params,
                skuDetailsResponseListener
        );
    }

    @Override
    public void consumePurchase(Purchase purchase, ConsumeResponseListener consumeResponseListener) {
        Agl.d("消耗订单");
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        billingClient.consumeAsync(
                params,
                consumeResponseListener
        );
    }

    @Override
    public boolean isReady() {
        return billingClient.isReady();
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        Agl.d("googleV6debug Google.connect listener = %s", listener);
        billingClient.startConnection(listener);
    }

    @Override
    public void launchBillingFlow(Activity activity, SkuDetails skuDetails, Action2<BillingResult, Purchase> pendingPurchaseCallback, String placementId, String uuid) {

        this.pendingSku = skuDetails.getSku();

        // Example: a 36-character uuid encodes to 48 Base64 characters plus the line break that
        // DEFAULT appends, which is under the limit, so it is kept.
        String ProfileId = new String(Base64.encode(uuid.getBytes(),Base64.DEFAULT));

        //订单透传的参数限制
        if (ProfileId.length() > 64){
            // A longer encoding is replaced with an empty string rather than truncated.
            ProfileId = "";
        }

        // Replaces any earlier pending callback, which is then never called.
        this.pendingPurchaseCallback = pendingPurchaseCallback;
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(placementId)//透传用户标识（账户名），支付成功后返回
                .setObfuscatedProfileId(ProfileId)//透传用户标识（profile标识），支付成功后返回
                .setSkuDetails(skuDetails)
                .build();

        billingClient.launchBillingFlow(activity, flowParams);
    }

    @Override
    public void setUnmatchedPurchaseCallback(Action2<BillingResult, Purchase> callback) {
        this.unmatchedPurchaseCallback = callback;
    }
}
