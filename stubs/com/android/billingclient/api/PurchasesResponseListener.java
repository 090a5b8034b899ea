// Stand-in for Play Billing (outside SDK, not served): handed the purchases the store reports as owned.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
