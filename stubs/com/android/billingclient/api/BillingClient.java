// Stand-in for Play Billing 3.x, with the members of the later versions that the v6 pay module calls (outside SDK, not served): the store answers unpaid: there are no purchases and a launched purchase flow ends USER_CANCELED, unless a test has set purchases with setTestPurchases; it sells the products of the system property billing.stub.products.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Connection is a flag that startConnection sets on the main looper and endConnection clears; each
 * query, launch and consume answers SERVICE_DISCONNECTED while it is unset. Listener results
 * arrive by a post to the main looper. Owned purchases come only from the static test list, shared
 * by all clients, and only for the in-app type. launchBillingFlow finds a purchase by sku and
 * replaces it in the list with a copy that carries the flow's ids. consumeAsync finds it by token
 * and removes it.
 */
public class BillingClient {
    private static final List<Purchase> testPurchases = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Only a test may call this: the purchases that the store then reports as owned. */
    public static void setTestPurchases(List<Purchase> purchases) {
        synchronized (testPurchases) {
            testPurchases.clear();
            testPurchases.addAll(purchases);
        }
    }

    private static Purchase findTestPurchase(String sku, String purchaseToken) {
        synchronized (testPurchases) {
            for (Purchase purchase : testPurchases) {
                if (purchase.getSku().equals(sku) || purchase.getPurchaseToken().equals(purchaseToken)) {
                    return purchase;
                }
            }
        }
        return null;
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * The details of the asked products that the store sells: the system property
     * billing.stub.products lists them as id:priceMicros:currency, comma separated (none if unset).
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        BillingResult result = ready ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        List<SkuDetails> details = new ArrayList<>();
        for (String product : System.getProperty("billing.stub.products", "").split(",")) {
            String[] fields = product.trim().split(":");
            if (ready && fields.length == 3 && params.skusList.contains(fields[0])) {
                long micros = Long.parseLong(fields[1]);
                try {
                    details.add(new SkuDetails(new JSONObject().put("productId", fields[0]).put("type", params.skuType)
                            .put("title", fields[0]).put("price_amount_micros", micros).put("price_currency_code", fields[2])
                            .put("price", String.format(Locale.ROOT, "%s %.2f", fields[2], micros / 1e6)).toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result, details));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
        }
        List<Purchase> owned = new ArrayList<>();
        if (SkuType.INAPP.equals(skuType)) {
            synchronized (testPurchases) {
                owned.addAll(testPurchases);
            }
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), owned);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        Purchase.PurchasesResult owned = queryPurchases(params.productType);
        List<Purchase> purchases = owned.getPurchasesList() == null ? Collections.emptyList() : owned.getPurchasesList();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(owned.getBillingResult(), purchases));
    }

    /**
     * Ends USER_CANCELED unless a test has set a purchase of the product: that one is bought, and
     * from then on carries the flow's obfuscated account and profile ids.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        Purchase purchase = withIds(findTestPurchase(params.skuDetails.getSku(), null), params);
        mainHandler.post(() -> {
            if (purchase == null) {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "cancelled"), null);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static Purchase withIds(Purchase purchase, BillingFlowParams params) {
        if (purchase == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(purchase.getOriginalJson())
                    .putOpt("obfuscatedAccountId", params.obfuscatedAccountId)
                    .putOpt("obfuscatedProfileId", params.obfuscatedProfileId);
            Purchase bought = new Purchase(json.toString(), purchase.getSignature());
            synchronized (testPurchases) {
                testPurchases.set(testPurchases.indexOf(purchase), bought);
            }
            return bought;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase purchase = ready ? findTestPurchase(null, params.purchaseToken) : null;
        final BillingResult result;
        if (!ready) {
            result = new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        } else if (purchase == null) {
            result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "not owned");
        } else {
            synchronized (testPurchases) {
                testPurchases.remove(purchase);
            }
            result = new BillingResult(BillingResponseCode.OK, "");
        }
        mainHandler.post(() -> listener.onConsumeResponse(result, params.purchaseToken));
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Unlike Play Billing, build checks neither that a listener was set nor that pending
         * purchases were enabled; the real build throws for either.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
