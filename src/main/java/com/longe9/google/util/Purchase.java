package com.longe9.google.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store signed it. purchaseState 0 is a paid purchase; the payload is the
 * developer payload, or the account id that the purchase flow carried it in.
 */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final int purchaseState;
    private final String developerPayload;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        purchaseState = json.optInt("purchaseState", 1);
        String payload = json.optString("developerPayload");
        developerPayload = TextUtils.isEmpty(payload) ? json.optString("obfuscatedAccountId") : payload;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
