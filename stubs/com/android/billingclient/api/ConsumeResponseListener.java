// Stand-in for Play Billing 3.x (outside SDK, not served): told how consuming a purchase ended.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
