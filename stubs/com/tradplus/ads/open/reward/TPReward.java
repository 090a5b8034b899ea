// Stand-in for the TradPlus ads SDK (outside SDK, not served): no ad server is reachable, so every load ends in no fill on the main thread and the ad is never ready.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.open.LoadAdEveryLayerListener;

import java.util.HashMap;
import java.util.Map;

public class TPReward {
    public static final int NO_FILL = 3;

    private final String adUnitId;
    private final Map<String, Object> customParams = new HashMap<>();
    private RewardAdListener listener;
    private LoadAdEveryLayerListener allAdLoadListener;

    public TPReward(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setCustomParams(Map<String, Object> params) {
        customParams.putAll(params);
    }

    public void setAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) {
        this.allAdLoadListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (allAdLoadListener != null) {
                allAdLoadListener.onAdStartLoad(adUnitId);
                allAdLoadListener.onAdAllLoaded(false);
            }
            if (listener != null) listener.onAdFailed(new TPAdError(NO_FILL, "No fill for " + adUnitId));
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity, String sceneId) {
    }

    public boolean entryAdScenario(String sceneId) {
        return isReady();
    }
}
