// Stand-in for UPAds (outside SDK, not served): no ad server is reachable, so a load fails on the main thread, no video is ever ready, and showing one gives no reward.
package com.up.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.up.ads.wrapper.video.UPRewardVideoAdListener;
import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

public class UPRewardVideoAd {
    private static UPRewardVideoAd instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UPRewardVideoAdListener listener;

    private UPRewardVideoAd() {
    }

    public static synchronized UPRewardVideoAd getInstance(Activity activity) {
        if (instance == null) {
            instance = new UPRewardVideoAd();
        }
        return instance;
    }

    public void load(UPRewardVideoLoadCallback callback) {
        mainHandler.post(callback::onLoadFailed);
    }

    public boolean isReady() {
        return false;
    }

    public void setUpVideoAdListener(UPRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void show(String placement) {
        final UPRewardVideoAdListener l = listener;
        if (l != null) {
            mainHandler.post(() -> l.onVideoAdDontReward("no video ready for " + placement));
        }
    }
}
