/*
 * Wraps one Audience Network rewarded video ad for one placement id. load creates a fresh ad and
 * starts a timeout timer, so the SDK callbacks and the timer race, and takeLoadListener lets at
 * most one of them deliver the load result. Failures and timeouts remove the instance from
 * AudienceService's pool through its adKey. show reports false at once when the ad cannot be
 * shown; otherwise the completed or closed callback reports the outcome.
 */
package com.dc.angry.audience;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.Timer;
import java.util.TimerTask;

public class Audience {

    private Context context;
    private RewardedVideoAd rewardedVideoAd;
    private String placementId;
    private String adKey;
    private boolean showing;


    private onShowListener showListener;
    private onLoadListener loadListener;
    private Timer loadTimer;

    public Audience(Context context) {
        this.context = context;
    }

    /**
     * Swapping in the new timer under the lock makes the callbacks and timeouts of any earlier
     * load stale, because their timer no longer matches loadTimer. SetPlacementId must be called
     * first, since the new ad is built from placementId.
     */
    void load(int delaySec,onLoadListener listener) {
        final Timer timer = new Timer();
        synchronized (this) {
            if (loadTimer != null) {
                loadTimer.cancel();
            }
            loadTimer = timer;
            this.loadListener=listener;
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
        // Initialize the Rewarded Video Ad.
        rewardedVideoAd = new RewardedVideoAd(context, placementId);
        // Build the load config and call loadAd
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // 网络错误等导致广告加载不成功
                Log.e("dcsdk","Rewarded video ad failed to load: " + adError.getErrorMessage());
                onLoadListener l = takeLoadListener(timer);
                if (l==null){return;}
                l.onResult(false,adError.getErrorCode(),adError.getErrorMessage());
                // After the failure is reported, the instance is dropped from the service pool, so
                // its adKey stops working.
                AudienceService.shared().destroy(adKey);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // 广告加载成功
                Log.d("dcsdk","Rewarded video ad is loaded and ready to be displayed!");

                onLoadListener l = takeLoadListener(timer);
                if (l==null){return;}
                l.onResult(true,AdErrorCode.SUCCESS.code(),AdErrorCode.SUCCESS.reason());
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("dcsdk","Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded Video ad impression - the event will fire when the
                // video starts playing
                Log.d("dcsdk","Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d("dcsdk","Rewarded video completed!");
                // showListener is cleared after completion, so a close callback that follows
                // returns early and each show reports only once.
                if (showListener==null){return;}
                showListener.onResult(true);
                showListener = null;
                showing=false;
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d("dcsdk","Rewarded video ad closed!");
                if (showListener==null){return;}
                showListener.onResult(false);
                showListener = null;
                showing=false;
            }
        };

        // The timeout is given in seconds and converted to milliseconds, so delaySec 10 schedules
        // the check after 10000 ms. On firing it reports code 100 and drops the instance from the
        // pool.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 加载广告超时
                onLoadListener l = takeLoadListener(timer);
                if (l==null){return;}
                l.onResult(false,100,"time out!");
                AudienceService.shared().destroy(adKey);
            }
        }, delaySec * 1000);

        this.rewardedVideoAd.loadAd(
                rewardedVideoAd
                        .buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());
    }

    /**
     * Hands out the pending listener only to the timer of the current load. It then clears the
     * listener and cancels and forgets the timer, so a second caller for the same load, or a
     * caller from an older load, gets null.
     */
    private synchronized onLoadListener takeLoadListener(Timer owner) {
        if (owner != loadTimer) {
            return null;
        }
        onLoadListener listener = loadListener;
        loadListener = null;
        loadTimer.cancel();
        loadTimer = null;
        return listener;
    }

    void show(onShowListener listener){
        // Each rejection reports false immediately: a show already in progress, no loaded ad, or
        // an ad that has expired or been invalidated.
        if(showing){
            listener.onResult(false);
            return;
        }
        if (!rewardedVideoAd.isAdLoaded()) {
            listener.onResult(false);
            return;
        }
        // Do not show the ad if it has expired or been invalidated.
        if (rewardedVideoAd.isAdInvalidated()) {
            listener.onResult(false);
            return;
        }
        showListener = listener;
        rewardedVideoAd.show();
        // showing stays true until the completed or closed callback resets it.
        showing = true;
    }

    void SetAdKey(String adKey){this.adKey=adKey;}

    void SetPlacementId(String placementId) {
        this.placementId = placementId;
    }
    boolean isAdInvalidated(){return rewardedVideoAd.isAdInvalidated();}
}
