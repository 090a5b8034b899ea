// Stand-in for Facebook Audience Network (outside SDK, not served): no ad server is reachable, so every load ends in a no-fill error on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private static final int NO_FILL = 1001;
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public void loadAd() {
        final RewardedVideoAdListener l = listener;
        if (l == null || destroyed) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> l.onError(this, new AdError(NO_FILL, "No fill for " + placementId)));
    }

    /**
     * Unlike the real SDK after a successful load, isAdLoaded and show here always give false, so
     * no ad is ever shown.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public static final class LoadAdConfig {
        private final RewardedVideoAdListener listener;

        private LoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class LoadConfigBuilder {
        private RewardedVideoAdListener adListener;

        public LoadConfigBuilder withAdListener(RewardedVideoAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(adListener);
        }
    }
}
