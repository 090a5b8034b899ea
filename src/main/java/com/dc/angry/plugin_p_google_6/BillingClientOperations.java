/*
 * Declares the billing operations the plugin calls on Google Play billing. Each async operation
 * reports back through the listener or callback it is handed, not through a return value, and
 * isReady is the only synchronous query. GoogleBillingClientImpl forwards these calls to a Play
 * BillingClient.
 */
package com.dc.angry.plugin_p_google_6;

import android.app.Activity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.dc.angry.base.arch.action.Action2;

import java.util.List;

/**
 * Google BillingClient原本提供的能力的接口抽象
 */
public interface BillingClientOperations {

    void startConnection(BillingClientStateListener listener);

    void consumePurchase(Purchase purchase , ConsumeResponseListener consumeResponseListener);

    void queryPurchases(PurchasesResponseListener purchasesResponseListener , String type);

    void querySkuDetails(String type , List<String> skuList , SkuDetailsResponseListener skuDetailsResponseListener);

    boolean isReady();

    /**
     * The callback receives the result of this one purchase flow, and placementId and uuid are
     * attached to the flow's parameters by the implementation.
     */
    void launchBillingFlow(Activity activity ,
                           SkuDetails skuDetails ,
                           Action2<BillingResult , Purchase> pendingPurchaseCallback ,
                           String placementId ,
                           String uuid);


}
