/*
 * Wraps one TradPlus interstitial unit so that each load or show gives its caller a single result
 * callback. The object is itself the SDK's ad listener and forwards each SDK event to a snapshot
 * of its registered TradPlusAdListener list. loadAd and showAd each add a one-shot listener that
 * removes itself when its outcome event arrives. loadAd also arms a main-thread timeout, and a
 * shared Once lets only the first of timeout, success or failure reach the callback. Events for
 * each waterfall layer and for bidding are only logged.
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
import com.tradplus.ads.open.interstitial.InterstitialAdListener
import com.tradplus.ads.open.interstitial.TPInterstitial

class TradPlusInterstitial(
    activity: Activity,
    override val adUnitId: String,
    private val oaid: String,
) : InterstitialAdListener, ITradPlusAd {
    override val adType: TradPlusAdType = TradPlusAdType.INTERSTITIAL

    private val listeners = mutableListOf<TradPlusAdListener>()
    /**
     * Created at construction for this unit. The init block attaches the listeners before any load
     * can start.
     */
    private val interstitial = TPInterstitial(activity, adUnitId)

    init {
        // The OAID is sent as the "tap_oaid" custom parameter only when it contains non-whitespace
        // characters; a blank value sends no custom params.
        if (oaid.isNotBlank()) {
            interstitial.setCustomParams(mapOf("tap_oaid" to oaid))
        }
        interstitial.setAdListener(this)
        // Gets waterfall and bidding progress for logging only. Load and show outcomes still
        // arrive through this class's InterstitialAdListener methods.
        interstitial.setAllAdLoadListener(object : LoadAdEveryLayerListener {
            override fun onAdAllLoaded(adAllLoaded: Boolean) {
                Logger.d("TradPlusInterstitial", "onAdAllLoaded: isSuccess = $adAllLoaded")
            }

            override fun oneLayerLoadFailed(error: TPAdError?, info: TPAdInfo?) {
                Logger.d(
                    "TradPlusInterstitial",
                    "oneLayerLoadFailed: source = ${info?.adSourceName}, errorCode = ${error?.errorCode}, errorMsg = ${error?.errorMsg}"
                )
            }

            override fun oneLayerLoaded(info: TPAdInfo?) {
                Logger.d("TradPlusInterstitial", "oneLayerLoaded: source = ${info?.adSourceName}")
            }

            override fun onAdStartLoad(adUnitId: String?) {
                Logger.d("TradPlusInterstitial", "onAdStartLoad: adUnitId = $adUnitId")
            }

            override fun oneLayerLoadStart(info: TPAdInfo?) {
                Logger.d("TradPlusInterstitial", "oneLayerLoadStart: source = ${info?.adSourceName}")
            }

            override fun onBiddingStart(info: TPAdInfo?) {
                Logger.d("TradPlusInterstitial", "onBiddingStart: source = ${info?.adSourceName}")
            }

            override fun onBiddingEnd(info: TPAdInfo?, error: TPAdError?) {
                Logger.d(
                    "TradPlusInterstitial",
                    "onBiddingEnd: source = ${info?.adSourceName}, errorCode = ${error?.errorCode}, errorMsg = ${error?.errorMsg}"
                )
            }

            override fun onAdIsLoading(adUnitId: String?) {
                Logger.d("TradPlusInterstitial", "onAdIsLoading: adUnitId = $adUnitId")
            }
        })
    }

    /**
     * 广告是否准备好
     * @return true，准备好；false 未准备好
     */
    override fun isReady(): Boolean {
        return interstitial.isReady
    }

    override fun entryAdScenario(sceneId: String): Boolean {
        return interstitial.entryAdScenario(sceneId)
    }

    override fun loadAd(timeout: Int, callback: (TradPlusResultLoad) -> Unit) {
        // Once, handler and runnable are local to this call, so overlapping loads each get their
        // own timeout and guard.
        val once = Once()
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable {
            once.invoke { callback.invoke(LoadTimeout(adType, adUnitId, timeout)) }
        }
        // timeout is in seconds; for example, a timeout of 5 becomes a 5000 ms delay on the main
        // looper.
        handler.postDelayed(runnable, timeout * 1000L)
        registerListeners(object : TradPlusAdListener {
            override fun onAdLoaded(adInfo: TPAdInfo) {
                // Removing the listener and the pending timeout first stops later SDK events or
                // the timer from reaching this load again. Once still covers the case where the
                // timer has already fired.
                unregisterListeners(this)
                handler.removeCallbacks(runnable)
                once.invoke { callback.invoke(LoadSuccess(adType, adUnitId, adInfo)) }
            }

            override fun onAdFailed(adError: TPAdError) {
                unregisterListeners(this)
                handler.removeCallbacks(runnable)
                once.invoke { callback.invoke(LoadThirdError(adType, adUnitId, adError)) }
            }
        })
        // The listener is registered before loadAd is called, so a callback that arrives right
        // away is still delivered.
        interstitial.loadAd()
    }

    override fun showAd(activity: Activity, sceneId: String, callback: (TradPlusResultShow) -> Unit) {
        // An ad that is not ready gets ShowInvalid at once, and nothing is registered or shown.
        if (!isReady()) {
            callback.invoke(ShowInvalid(adType, adUnitId))
            return
        }
        // Only a close or a video error ends a show. Every close is reported as
        // ShowCloseWithoutReward, because this class reports no reward.
        registerListeners(object : TradPlusAdListener {
            override fun onAdClosed(adInfo: TPAdInfo) {
                unregisterListeners(this)
                callback.invoke(ShowCloseWithoutReward(adType, adUnitId, adInfo))
            }

            override fun onAdVideoError(adInfo: TPAdInfo, adError: TPAdError) {
                unregisterListeners(this)
                callback.invoke(ShowOpenFailure(adType, adUnitId, adInfo, adError))
            }
        })
        interstitial.showAd(activity, sceneId)
    }

    private fun registerListeners(listener: TradPlusAdListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    /**
     * Declared internal rather than private, so other code in the module can detach a listener.
     */
    internal fun unregisterListeners(listener: TradPlusAdListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /**
     * Returns a copy taken under the lock. Listeners can then unregister themselves while dispatch
     * iterates, and registrations from other threads do not change the list being iterated.
     */
    private fun collectListeners(): List<TradPlusAdListener> {
        synchronized(listeners) {
            return if (listeners.size > 0) {
                return ArrayList(listeners)
            } else {
                return emptyList()
            }
        }
    }

    /**
     * Each SDK callback below follows the same pattern: take a snapshot, then forward the event to
     * each registered listener in registration order.
     */
    override fun onAdLoaded(info: TPAdInfo) {
        collectListeners().forEach { it.onAdLoaded(info) }
    }

    override fun onAdFailed(error: TPAdError) {
        collectListeners().forEach { it.onAdFailed(error) }
    }

    override fun onAdClicked(info: TPAdInfo) {
        collectListeners().forEach { it.onAdClicked(info) }
    }

    override fun onAdImpression(info: TPAdInfo) {
        collectListeners().forEach { it.onAdImpression(info) }
    }

    override fun onAdClosed(info: TPAdInfo) {
        collectListeners().forEach { it.onAdClosed(info) }
    }

    override fun onAdVideoStart(info: TPAdInfo) {
        collectListeners().forEach { it.onAdVideoStart(info) }
    }

    override fun onAdVideoEnd(info: TPAdInfo) {
        collectListeners().forEach { it.onAdVideoEnd(info) }
    }

    override fun onAdVideoError(info: TPAdInfo, error: TPAdError) {
        collectListeners().forEach { it.onAdVideoError(info, error) }
    }
}
