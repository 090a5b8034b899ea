/*
 * Wraps one TradPlus rewarded ad unit by building a TPReward, registering itself as that ad's
 * listener and relaying each SDK callback to a synchronized list of TradPlusAdListener objects.
 * loadAd and showAd each add a per-call listener to that list before calling into the SDK, so SDK
 * events reach the caller's callback through the fan-out overrides at the bottom. loadAd also arms
 * a main-thread timeout that competes with the load outcome listener through one shared Once. The
 * per-layer load listener only writes debug logs.
 */
package com.dc.angry.libs_ad_tradplus

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.dc.angry.libs_ad_tradplus.api.ITradPlusAd
import com.dc.angry.libs_ad_tradplus.utils.Logger
import com.dc.angry.libs_ad_tradplus.utils.Once
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.LoadAdEveryLayerListener
import com.tradplus.ads.open.reward.RewardAdListener
import com.tradplus.ads.open.reward.TPReward
import java.util.concurrent.atomic.AtomicBoolean

class TradPlusReward(activity: Activity, override val adUnitId: String, private val oaid: String) :
    RewardAdListener,
    ITradPlusAd {

    override val adType: TradPlusAdType = TradPlusAdType.REWARD
    private var reward: TPReward
    /**
     * Shared by every loadAd and showAd call; it is only touched inside synchronized(listeners)
     * blocks, so registration from one thread and dispatch from another do not interleave.
     */
    private val listeners = mutableListOf<TradPlusAdListener>()

    init {
        val rewardVideoAD = TPReward(activity, adUnitId)
        // A blank oaid sets no custom params at all, so tap_oaid is only sent when there is a
        // value.
        if (oaid.isNotBlank()) {
            rewardVideoAD.setCustomParams(mapOf("tap_oaid" to oaid))
        }
        // Routes the SDK's rewarded callbacks into the overrides below, which forward them to
        // whatever listeners are registered at that moment.
        rewardVideoAD.setAdListener(this)
        // This listener only logs each load stage; it never touches listeners or any caller
        // callback.
        rewardVideoAD.setAllAdLoadListener(object : LoadAdEveryLayerListener {
            override fun onAdAllLoaded(isSuccess: Boolean) {
                Logger.d("TradPlusReward", "onAdAllLoaded: isSuccess = $isSuccess")
            }

            override fun oneLayerLoadFailed(tpAdError: TPAdError?, tpAdInfo: TPAdInfo?) {
                Logger.d(
                    "TradPlusReward",
                    "oneLayerLoadFailed: source = ${tpAdInfo?.adSourceName}, errorCode = ${tpAdError?.errorCode}, errorMsg = ${tpAdError?.errorMsg}"
                )
            }

            override fun oneLayerLoaded(tpAdInfo: TPAdInfo?) {
                Logger.d(
                    "TradPlusReward",
                    "oneLayerLoaded: source = ${tpAdInfo?.adSourceName}"
                )
            }

            override fun onAdStartLoad(adUnitId: String) {
                Logger.d("TradPlusReward", "onAdStartLoad: adUnitId = $adUnitId")
            }

            override fun oneLayerLoadStart(tpAdInfo: TPAdInfo?) {
                Logger.d(
                    "TradPlusReward", "oneLayerLoadStart: source = ${tpAdInfo?.adSourceName}"
                )
            }

            override fun onBiddingStart(tpAdInfo: TPAdInfo?) {
                Logger.d("TradPlusReward", "onBiddingStart: source = ${tpAdInfo?.adSourceName}")
            }

            override fun onBiddingEnd(tpAdInfo: TPAdInfo?, tpAdError: TPAdError?) {
                Logger.d(
                    "TradPlusReward",
                    "onBiddingEnd: source = ${tpAdInfo?.adSourceName}, errorCode = ${tpAdError?.errorCode}, errorMsg = ${tpAdError?.errorMsg}"
                )
            }

            override fun onAdIsLoading(adUnitId: String) {
                Logger.d("TradPlusReward", "onAdIsLoading: adUnitId = $adUnitId")
            }
        })
        reward = rewardVideoAD
    }

    // 直接调用底层SDK加载进行无协程管理
    override fun loadAd(timeout: Int, callback: (state: TradPlusResultLoad) -> Unit) {
        // The timeout runnable and both listener outcomes all call into this same Once, so every
        // result of this load passes through one guard.
        val once = Once()
        // Bound to the main looper, so the timeout runnable runs on the main thread whatever
        // thread called loadAd.
        val runnableLoadAdTimeout = Handler(Looper.getMainLooper())
        val runnable = Runnable {
            once.invoke {
                loadAdTimeout(callback, this@TradPlusReward, timeout)
            }
        }
        // timeout is in seconds and 1000L makes the product a Long, e.g. timeout 5 posts the
        // runnable 5000 ms later.
        runnableLoadAdTimeout.postDelayed(runnable, timeout * 1000L)
        registerListeners(object : TradPlusAdListener {
            override fun onAdLoaded(adInfo: TPAdInfo) {
                // The listener removes itself before dispatch; this is allowed mid-dispatch
                // because onAdLoaded iterates a snapshot copy, not the live list.
                unregisterListeners(this)
                // Cancels the pending timeout so a load that finishes in time does not also reach
                // the timeout path.
                runnableLoadAdTimeout.removeCallbacks(runnable)
                once.invoke {
                    onLoadAdLoaded(callback, this@TradPlusReward, adInfo)
                }
            }

            override fun onAdFailed(adError: TPAdError) {
                unregisterListeners(this)
                runnableLoadAdTimeout.removeCallbacks(runnable)
                once.invoke {
                    onLoadAdFailed(callback, this@TradPlusReward, adError)
                }
            }

        })
        // The listener is registered before the SDK load starts, so a load callback that arrives
        // right away still finds it.
        reward.loadAd()
    }

    override fun isReady(): Boolean {
        return reward.isReady
    }

    override fun showAd(
        activity: Activity, sceneId: String, callback: (state: TradPlusResultShow) -> Unit
    ) {
        // When not ready the caller gets ShowInvalid at once, no listener is added and the SDK
        // show is never called.
        if (!isReady()) {
            callback(ShowInvalid(adType, adUnitId))
            return
        }

        // Starts false and is handed to showAdListener as state belonging to this single show
        // call.
        val hasClick = AtomicBoolean()
        registerListeners(showAdListener(callback, this@TradPlusReward, hasClick))
        reward.showAd(activity, sceneId)
    }

    override fun entryAdScenario(sceneId: String): Boolean {
        return reward.entryAdScenario(sceneId)
    }

    private fun registerListeners(listener: TradPlusAdListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    internal fun unregisterListeners(listener: TradPlusAdListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /**
     * Copies the list under the lock and returns the copy, so callbacks run outside the lock and a
     * listener may unregister itself while being called; an empty list returns emptyList without
     * copying.
     */
    private fun collectListeners(): List<TradPlusAdListener> {
        synchronized(listeners) {
            if (listeners.size > 0) {
                return ArrayList(listeners)
            }
        }
        return emptyList()
    }

    /**
     * Each SDK callback below forwards to every registered listener in registration order, so a
     * load listener and a show listener that are both still registered receive the same event.
     */
    override fun onAdLoaded(adInfo: TPAdInfo) {
        collectListeners().forEach {
            it.onAdLoaded(adInfo)
        }
    }

    override fun onAdClicked(adInfo: TPAdInfo) {
        collectListeners().forEach {
            it.onAdClicked(adInfo)
        }
    }

    override fun onAdImpression(adInfo: TPAdInfo) {
        collectListeners().forEach {
            it.onAdImpression(adInfo)
        }
    }

    override fun onAdFailed(adError: TPAdError) {
        collectListeners().forEach {
            it.onAdFailed(adError)
        }
    }

    override fun onAdClosed(adInfo: TPAdInfo) {
        collectListeners().forEach {
            it.onAdClosed(adInfo)
        }
    }

    override fun onAdReward(adInfo: TPAdInfo) {
        collectListeners().forEach {
            it.onAdReward(adInfo)
        }
    }

    override fun onAdVideoStart(adInfo: TPAdInfo) {
        collectListeners().forEach {
            it.onAdVideoStart(adInfo)
        }
    }

    override fun onAdVideoEnd(adInfo: TPAdInfo) {
        collectListeners().forEach {
            it.onAdVideoEnd(adInfo)
        }
    }

    override fun onAdVideoError(adInfo: TPAdInfo, adError: TPAdError) {
        collectListeners().forEach {
            it.onAdVideoError(adInfo, adError)
        }
    }
}
