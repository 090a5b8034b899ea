/*
 * Caches local store prices for a fixed list of product ids and notifies observers when they load.
 * setSkuList must be given a non-empty list before update does anything. update then starts a
 * background thread that queries SKU details through BillingClientManager, waits on a latch and
 * publishes the map under the instance lock. onceObserve observers fire once, persistentlyObserve
 * observers fire on every publish, and getLocalPrice reads the cached map.
 */
package com.dc.hwsj;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ansca.corona.CoronaEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class LocalPriceManager {

    private static LocalPriceManager instance;
    private Map<String, LocalPrice> localProductMap;
    private List<Listener> onceListeners = new ArrayList<>();
    private List<Listener> persistentListeners = new ArrayList<>();
    private List<String> skuList;
    private long lastUpdateTimestamp;
    private boolean updating;

    private LocalPriceManager() {
    }

    public static LocalPriceManager shared() {
        if (instance == null) {
            instance = new LocalPriceManager();
        }
        return instance;
    }

    public boolean isEmptySkuList() {
        return skuList == null || skuList.isEmpty();
    }

    public synchronized void setSkuList(List<String> skuList) {
        // Only the first non-null list is kept; later calls are ignored, so the id list cannot
        // change afterwards.
        if (this.skuList != null) return;
        this.skuList = skuList;
    }

    public synchronized void update() {
        if (isEmptySkuList()) return;
        if (updating) return;
        long now = System.currentTimeMillis();
        // A refresh runs at most once per 30 minutes (1,800,000 ms); lastUpdateTimestamp starts at
        // 0, so the first call passes this check.
        if (now - lastUpdateTimestamp <= 30 * 60 * 1000) return;
        updating = true;
        // Flag and timestamp are set before the thread starts, so calls during a slow query return
        // early at the updating check.
        lastUpdateTimestamp = now;
        realUpdate();
    }

    public synchronized void onceObserve(Listener listener) {
        if (localProductMap != null) {
            // If prices are already loaded the listener fires immediately, on the caller's thread
            // and under this lock, and is not kept.
            listener.callback(localProductMap);
        } else {
            onceListeners.add(listener);
        }
    }

    public synchronized void persistentlyObserve(Listener listener) {
        if (localProductMap != null) {
            listener.callback(localProductMap);
        }
        // Kept even after an immediate call, so the listener also receives every later publish.
        persistentListeners.add(listener);
    }

    public synchronized LocalPrice getLocalPrice(String productId) {
        if (localProductMap != null) {
            // null until the first map is published, and for ids the store did not return.
            return localProductMap.get(productId);
        }
        return null;
    }

    private void realUpdate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    Log.i("BOB", "real update local price");
                    try {
                        Map<String, LocalPrice> map = getLocalPriceMap();
                        // null only when querySkuDetails threw; a non-OK response still gives an
                        // empty, non-null map, which is published as the result.
                        if (map != null) {
                            synchronized (LocalPriceManager.this) {
                                localProductMap = map;
                                updating = false;
                                for (Listener listener : onceListeners) {
                                    listener.callback(map);
                                }
                                onceListeners.clear();
                                for (Listener listener : persistentListeners) {
                                    listener.callback(map);
                                }
                                break;
                            }
                        } else {
                            // Retries every 20 seconds until a map is obtained; exceptions,
                            // including interruption, are printed and the loop continues without
                            // sleeping.
                            Thread.sleep(20 * 1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public interface Listener {
        void callback(Map<String, LocalPrice> map);
    }

    private Map<String, LocalPrice> getLocalPriceMap() throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        final Map<String, LocalPrice> localProductMap = new HashMap<>();
        try {
            List<String> iapIdList = skuList;
            BillingClientManager.querySkuDetails(CoronaEnvironment.getCoronaActivity(), iapIdList, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        int n = skuDetailsList != null ? skuDetailsList.size() : 0;
                        for (int i = 0; i < n; i++) {
                            LocalPrice localPrice = new LocalPrice();
                            String price = skuDetailsList.get(i).getPrice();
                            localPrice.amount = microAmount2Amount(String.valueOf(skuDetailsList.get(i).getPriceAmountMicros()));
                            localPrice.extendCurrency = skuDetailsList.get(i).getPriceCurrencyCode();
                            localPrice.currency = skuDetailsList.get(i).getPriceCurrencyCode();
                            localPrice.full = price;
                            Log.i("PRICE", price);
                            Log.i("CURRENCY", localPrice.currency);
                            Log.i("AMOUNT", localPrice.amount);
                            localProductMap.put(skuDetailsList.get(i).getSku(), localPrice);
                        }
                    } else {
                        Log.i("onSkuDetailsResponse:", billingResult.getDebugMessage());
                    }
                    latch.countDown();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Blocks the worker thread until the response listener counts down, which it does on both
        // OK and error responses.
        latch.await();
        Log.i("Get Local Price", localProductMap.toString());
        return localProductMap;
    }

    private String microAmount2Amount(String microAmount) {
        if (!TextUtils.isEmpty(microAmount)) {
            try {
                // Converts micros to major units before formatting, e.g. 4990000 micros becomes
                // 4.99 passed to PriceUtil.price; empty or unparsable input gives "0".
                double amount = Double.parseDouble(microAmount) / 1000000;
                return PriceUtil.price(amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "0";
    }

    /**
     * Price data for one product: amount is the formatted major-unit value, currency and
     * extendCurrency both hold the currency code, and full is the store's display price.
     */
    public class LocalPrice {
        public String amount;
        public String currency;
        public String full;
        public String extendCurrency;

        @Override
        public String toString() {
            return "amount: " + amount + ", currency: " + currency + ", fullCurrency: " + extendCurrency + ", full: " + full;
        }
    }
}
