/*
 * Loads and shows a single AdMob interstitial ad for one unit ID, reporting each outcome through
 * caller-supplied callbacks and logging through logAction. loadAd schedules a timeout on the
 * injected timer and starts the load on the UI thread. A shared AtomicBoolean lets either the
 * timeout or the first load callback claim the result. A successful load stores the ad with an
 * expiry one hour ahead, and isLoaded and isExpired read that state. show attaches full-screen and
 * paid-event listeners and drops the ad once it is dismissed; after destroy, every later load and
 * show fails at once.
 */
package com.dc.libs_ad_admob

import android.app.Activity
import com.dc.libs_ad_admob.api.IAdMobAd
import com.dc.libs_ad_admob.utils.ITimer
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

class AdMobInterstitial(
    private val activity: Activity, /*
     * activity上下文。广告加载请求需在ui线程上执行。
     */
    private val adUnitId: String, /*
     * 广告单元ID
     */
    private val timer: ITimer, /*
     * 计时器
     */
    private val logAction: (String) -> Unit /*
     * 日志处理
     */
) : IAdMobAd {

    /**
     * Holds the last loaded ad; it is null before any load, after a failed load, after dismissal
     * and after destroy.
     */
    private var mInterstitialAd: InterstitialAd? = null

    /**
     * Nothing in this class sets it back to false, so a destroyed instance cannot be reused.
     */
    private var isDestroyed = false

    /**
     * Absolute wall-clock time in milliseconds at which the ad counts as expired; it stays 0 until
     * a load succeeds.
     */
    private var millisUntilExpiration: Long = 0L

    override fun getAdUnitId(): String {
        return adUnitId
    }

    private val adType = AdMobAdType.INTERSTITIAL

    override fun getAdType(): AdMobAdType {
        return adType
    }

    override fun isLoaded(): Boolean {
        logAction("isLoaded: 获取插屏广告对象是否已加载, mInterstitialAd = $mInterstitialAd, isDestroyed = $isDestroyed")
        // Does not look at the expiry time, so an ad older than an hour still counts as loaded.
        return mInterstitialAd != null && !isDestroyed
    }

    override fun isExpired(): Boolean {
        logAction("isExpired: 判断插屏广告是否已过期, isDestroyed = $isDestroyed, millisUntilExpiration = $millisUntilExpiration")
        // For example, an ad loaded at t ms expires at t + 3600000, and a check made at exactly
        // that time already returns true.
        return mInterstitialAd == null || isDestroyed || System.currentTimeMillis() >= millisUntilExpiration
    }

    override fun loadAd(
        adRequest: AdRequest, /*
         * 广告请求
         */
        timeout: Int, /*
         * 超时时间（秒）
         */
        callback: (AdLoadError, Boolean) -> Unit /*
         * onAdFailedToLoad: AdLoadError
         * onAdLoaded: AdLoadError
         */
    ) {
        logAction("loadAd: 开始加载插屏广告对象")
        if (isDestroyed) {
            // A destroyed instance reports PLUGIN_ERROR with false as the flag, while every load
            // callback below passes true.
            callback(AdLoadError.PLUGIN_ERROR, false)
            return
        }

        // The timeout and the load callbacks each set this flag; whichever sets it first reports,
        // so a result that arrives after the timeout is dropped and the ad is not stored.
        val isTimeOut = AtomicBoolean()
        val timeOutTask: TimerTask = TimeOutTask(isTimeOut, this, callback)
        // timeout is in seconds, so 30 becomes 30000 ms; converting to Long before multiplying
        // keeps large values from overflowing Int.
        timer.schedule(timeOutTask, timeout.toLong() * 1000)

        /**
         * 繼承自[InterstitialAdLoadCallback]，用於接收广告包装器的加载事件回调。
         */
        val loadCallback = object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                logAction("onAdLoaded: 插屏广告加载成功, name = ${interstitialAd.responseInfo.mediationAdapterClassName}, id = ${interstitialAd.responseInfo.responseId}, isTimeOut = $isTimeOut")
                // A callback that loses the race returns without touching mInterstitialAd or
                // calling callback, so each load is reported only once.
                if (!isTimeOut.compareAndSet(false, true)) {
                    return
                }
                logAction("onAdLoaded: 取消超时任务")
                timeOutTask.cancel()
                mInterstitialAd = interstitialAd
                // The expiry is one hour (3600000 ms) from load time; for example, loaded at 1000
                // ms, it expires at 3601000.
                millisUntilExpiration = System.currentTimeMillis() + 3600000L
                callback(AdLoadError.SUCCESS.setResponseInfo(interstitialAd.responseInfo), true)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                logAction("onAdFailedToLoad: 插屏广告加载失败 errorCode = ${adError.code}, isTimeOut = $isTimeOut")
                if (!isTimeOut.compareAndSet(false, true)) {
                    return
                }
                logAction("onAdFailedToLoad: 取消超时任务")
                timeOutTask.cancel()
                mInterstitialAd = null
                // The four known AdRequest codes map to matching AdLoadError values and every
                // other code maps to UNKNOWN, each with the LoadAdError attached.
                when (adError.code) {
                    AdRequest.ERROR_CODE_INTERNAL_ERROR -> {
                        callback(AdLoadError.INTERNAL_ERROR.setAdError(adError), true)
                    }
                    AdRequest.ERROR_CODE_INVALID_REQUEST -> {
                        callback(AdLoadError.INVALID_REQUEST.setAdError(adError), true)
                    }
                    AdRequest.ERROR_CODE_NETWORK_ERROR -> {
                        callback(AdLoadError.NETWORK_ERROR.setAdError(adError), true)
                    }
                    AdRequest.ERROR_CODE_NO_FILL -> {
                        callback(AdLoadError.NO_FILL.setAdError(adError), true)
                    }
                     else -> {
                         callback(AdLoadError.UNKNOWN.setAdError(adError), true)
                     }
                }
            }
        }

        activity.runOnUiThread {
            // The load is posted to the UI thread, so its callbacks can arrive after loadAd has
            // returned.
            InterstitialAd.load(activity, getAdUnitId(), adRequest, loadCallback)
        }
    }

    override fun show(activity: Activity, callback: (AdShowStatus) -> Unit) {
        logAction("show: 开始展示插屏广告对象")
        if (isDestroyed) {
            callback(AdShowStatus.AD_INVALID)
            return
        }
        // A local copy lets the callbacks keep pointing at this ad even after mInterstitialAd is
        // cleared.
        val ad = mInterstitialAd
        if (ad != null) {
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {

                override fun onAdShowedFullScreenContent() {
                    /*
                     * 广告已完整呈现。
                     */
                    logAction("onAdShowedFullScreenContent: 打开插屏广告")
                    callback(AdShowStatus.AD_OPEN_SUCCESS.setResponseInfo(ad.responseInfo))
                }

                override fun onAdFailedToShowFullScreenContent(
                    adError: AdError
                ) {
                    logAction("onAdFailedToShowFullScreenContent: 插屏广告播放失败 errorCode = ${adError.code}")
                    // The code only chooses a log message; the caller gets AD_OPEN_FAIL with the
                    // AdError in every case.
                    when (adError.code) {
                        1 -> {
                            logAction("onAdFailedToShowFullScreenContent: 插屏广告已展示。广告对象是一次性对象，且仅可展示一次。将新的广告实例化并进行加载，即可展示新的广告")
                        }
                        2 -> {
                            logAction("onAdFailedToShowFullScreenContent: 广告尚未成功加载")
                        }
                        0 -> {
                            logAction("onAdFailedToShowFullScreenContent: 内部出现问题")
                        }
                        3 -> {
                            logAction("onAdFailedToShowFullScreenContent: 应用未在前台运行时，广告无法展示")
                        }
                        else -> {
                            logAction("onAdFailedToShowFullScreenContent: 未知错误")
                        }
                    }
                    /*
                     * 未能呈现全屏内容。
                     */
                    callback(AdShowStatus.AD_OPEN_FAIL.setResponseInfo(ad.responseInfo).setAdError(adError))
                }

                override fun onAdDismissedFullScreenContent() {
                    /*
                     * 当前全屏内容已被关闭。
                     */
                    logAction("onAdDismissedFullScreenContent: 关闭插屏广告")
                    callback(AdShowStatus.AD_CLOSE_WITHOUT_REWARD.setResponseInfo(ad.responseInfo))
                    // Dropping the ad makes isLoaded false and isExpired true, so another loadAd
                    // is needed before the next show.
                    mInterstitialAd = null
                }
            }
            activity.runOnUiThread {
                // Paid events can arrive at any time after show, and each one is reported as
                // AD_PAID_EVENT with its AdValue.
                ad.onPaidEventListener = OnPaidEventListener {
                    callback(AdShowStatus.AD_PAID_EVENT.setResponseInfo(ad.responseInfo).setAdValue(it))
                }
                // The ad is shown on the activity passed to show, not the one given to the
                // constructor.
                ad.show(activity)
            }
        } else {
            logAction("show: 插屏广告未准备完成")
            // A missing ad produces AD_INVALID, the same status a destroyed instance gets.
            callback(AdShowStatus.AD_INVALID)
        }
    }

    override fun destroy() {
        logAction("destroy: 销毁插屏广告对象")
        // From here on, isLoaded returns false and isExpired returns true, whatever the fields
        // below hold.
        isDestroyed = true
        mInterstitialAd = null
        millisUntilExpiration = 0L
    }
}
