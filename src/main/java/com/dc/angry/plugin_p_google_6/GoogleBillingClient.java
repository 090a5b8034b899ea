/*
 * Adds setup to the billing operations. initialize must run before any operation, and the
 * unmatched callback receives purchase updates that belong to no pending flow.
 */
package com.dc.angry.plugin_p_google_6;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dc.angry.base.arch.action.Action2;

/**
 * Google BillingClient的接口抽象，包含了{@link BillingClientOperations}的基础能力。
 */
public interface GoogleBillingClient extends BillingClientOperations {
    void initialize(Context context);
    void setUnmatchedPurchaseCallback(Action2<BillingResult, Purchase> callback);
}
