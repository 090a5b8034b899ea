/*
 * startSetup must run first, because it builds the billing client that launchPurchaseFlow calls
 * without checking. A purchase runs as the one async operation that flagStartAsync allows. It ends
 * when the product lookup fails, when the launch fails, or when the client's purchase update
 * reaches onPurchasesUpdated. That callback takes the stored listener once, picks the purchase of
 * the stored sku, checks its signature and reports either a Purchase or an error IabResult.
 */
package com.longe9.google.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collections;
import java.util.List;

/**
 * In-app billing over the store's billing client: setup, then one purchase flow at a time. A
 * purchase counts only when its signature verifies against the app's public key, so with no key
 * every purchase fails verification.
 */
public class IabHelper {
    private static final String TAG = "IabHelper";

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    /**
     * These negative codes come from the helper itself, and IabResult carries them alongside the
     * store's own response codes.
     */
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;

    private final Context context;
    private final String signatureBase64;
    private BillingClient mService;
    private boolean setupDone;
    private boolean disposed;
    /**
     * These two fields hold the single running operation; flagStartAsync throws while it is set.
     */
    private boolean asyncInProgress;
    private String asyncOperation = "";
    /**
     * Both fields are set only after the product lookup succeeds, and onPurchasesUpdated reads
     * them to choose and report the purchase.
     */
    private String purchasingSku;
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context;
        this.signatureBase64 = base64PublicKey;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Every purchase update from the client goes to onPurchasesUpdated, including updates that
        // arrive when no flow of this helper is waiting.
        mService = BillingClient.newBuilder(context)
                .setListener(this::onPurchasesUpdated)
                .enablePendingPurchases()
                .build();
        mService.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Setup counts as done only when the store answers OK and setmDisposed has not
                // been called; the listener receives the store's code either way.
                setupDone = !disposed && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                if (listener != null) {
                    listener.onIabSetupFinished(new IabResult(billingResult.getResponseCode(), billingResult.getDebugMessage()));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped connection clears setupDone, so returnSetupDone reports false until a
                // later startSetup succeeds.
                setupDone = false;
            }
        });
    }

    public boolean returnSetupDone() {
        return setupDone;
    }

    /**
     * The connection to the store's billing service, or null while it is not up.
     */
    public BillingClient getmService() {
        return mService != null && mService.isReady() ? mService : null;
    }

    /**
     * Looks the product up and starts the store's purchase screen; payload travels with the
     * purchase. Throws IllegalStateException while another operation runs.
     */
    public void launchPurchaseFlow(final Activity activity, final String sku, int requestCode,
                                   final OnIabPurchaseFinishedListener listener, final String payload) {
        // The operation is marked as busy before the store is asked, so a second call throws at
        // once.
        flagStartAsync("launchPurchaseFlow");
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.INAPP)
                .setSkusList(Collections.singletonList(sku))
                .build();
        mService.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            SkuDetails details = findSku(skuDetailsList, sku);
            // A null list, an empty list, or a list without this sku is reported as code 4 with no
            // purchase.
            if (details == null) {
                flagEndAsync();
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, "Unknown product " + sku), null);
                return;
            }
            purchasingSku = sku;
            purchaseListener = listener;
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(details)
                    .setObfuscatedAccountId(payload)
                    .build();
            BillingResult launched = mService.launchBillingFlow(activity, flowParams);
            // After a failed launch the client sends no purchase update, so the listener and the
            // busy flag are cleared here.
            if (launched.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                purchaseListener = null;
                flagEndAsync();
                listener.onIabPurchaseFinished(new IabResult(launched.getResponseCode(), launched.getDebugMessage()), null);
            }
        });
    }

    private static SkuDetails findSku(List<SkuDetails> skuDetailsList, String sku) {
        if (skuDetailsList != null) {
            for (SkuDetails details : skuDetailsList) {
                if (sku.equals(details.getSku())) {
                    return details;
                }
            }
        }
        return null;
    }

    private void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
        // The listener is taken and cleared before anything else, so each flow reports at most
        // once even if the store sends more updates.
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        flagEndAsync();
        // An update with no flow waiting, for example one arriving after dispose, only clears the
        // busy flag.
        if (listener == null) {
            return;
        }
        // Any non-OK store code, such as the code for a user who backed out, is passed on
        // unchanged with no purchase.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            listener.onIabPurchaseFinished(new IabResult(billingResult.getResponseCode(), billingResult.getDebugMessage()), null);
            return;
        }
        // Purchases of other skus are skipped and the first match decides; if nothing matches, the
        // loop falls through to the -1006 result below.
        for (com.android.billingclient.api.Purchase bought : purchases) {
            if (!bought.getSku().equals(purchasingSku)) {
                continue;
            }
            if (!verifyPurchase(signatureBase64, bought.getOriginalJson(), bought.getSignature())) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for " + purchasingSku), null);
                return;
            }
            // Building a Purchase parses the original JSON, and a parse failure is reported as
            // -1006 rather than thrown.
            try {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                        new Purchase(bought.getOriginalJson(), bought.getSignature()));
            } catch (org.json.JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Bad purchase data"), null);
            }
            return;
        }
        listener.onIabPurchaseFinished(new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "No purchase for " + purchasingSku), null);
    }

    /**
     * True only when the signature is the store's RSA signature of signedData under the key.
     */
    private static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // With no key given to the constructor, every purchase stops here and ends as -1003.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            Log.e(TAG, "Purchase verification failed: missing data.");
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            // The signature is checked over the JSON string's bytes in the platform's default
            // charset.
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(signedData.getBytes());
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "Purchase verification failed: " + e);
            return false;
        }
    }

    private void flagStartAsync(String operation) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    /**
     * This clears only the busy state; purchaseListener stays set, so a flow that is still pending
     * can still report.
     */
    public void flagEndAsync() {
        asyncInProgress = false;
        asyncOperation = "";
    }

    /**
     * Closes the connection to the store.
     */
    public void dispose() {
        // This does not set disposed, which only setmDisposed does, so a later startSetup can
        // succeed again. Clearing the listener makes any late update of a pending flow go
        // unreported.
        setupDone = false;
        purchaseListener = null;
        if (mService != null) {
            mService.endConnection();
        }
    }

    /**
     * Marks the helper as thrown away: a later setup leaves it not set up.
     */
    public void setmDisposed() {
        disposed = true;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }
}
