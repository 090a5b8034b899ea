/*
 * Wraps one AdMob rewarded ad slot. loadAd races an SDK load against a timer task, and whichever
 * finishes first reports once through the caller's callback. On success it keeps the ad and an
 * expiry stamp, which isLoaded and isExpired read. show then plays the held ad and reports open,
 * fail, paid, reward and close events, and dismissal clears the ad, so each successful load feeds
 * at most one completed show. destroy marks the object dead, and every later call reports failure.
 */
package com.dc.libs_ad_admob

import android.app.Activity
import com.dc.libs_ad_admob.api.IAdMobAd
import com.dc.libs_ad_admob.utils.ITimer
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 【方法解释】激励广告对象
 */
class AdMobReward(
    /** 【参数解释】Activity 上下文对象 */
    private val activity: Activity,
    /** 【参数解释】广告位ID */
    private val adUnitId: String,
    /** 【参数解释】定时器 */
    private val timer: ITimer,
    /** 【参数解释】日志记录方法 */
    private val logAction: (String) -> Unit
) : IAdMobAd {

    /** 激励广告对象 */
    private var mRewardedAd: RewardedAd? = null

    /** 广告是否已销毁 */
    private var isDestroyed = false

    /** 【变量解释】广告过期的时间戳 */
    private var millisUntilExpiration = 0L

    /**
     * Returns the id given to the constructor; loadAd passes this value to RewardedAd.load.
     */
    override fun getAdUnitId(): String = adUnitId

    override fun getAdType() = AdMobAdType.REWARD

    /**
     * 【方法解释】获取激励广告对象是否已加载
     * @return 是否已加载
     */
    override fun isLoaded(): Boolean {
        logAction("isLoaded: 获取激励广告对象是否已加载, mRewardedAd = $mRewardedAd, isDestroyed = $isDestroyed")
        // Only checks that an ad is held and destroy has not run; it ignores age, which isExpired
        // covers, so callers wanting a usable ad need both checks.
        return mRewardedAd != null && !isDestroyed
    }

    /**
     * 【方法解释】判断激励广告是否已过期
     * @return 是否已过期
     * */
    override fun isExpired(): Boolean {
        logAction("isExpired: 判断激励广告是否已过期, isDestroyed = $isDestroyed, millisUntilExpiration = $millisUntilExpiration")
        // Treats having no ad as expired. This covers never loaded, failed load, dismissed and
        // destroyed, so a false result here implies isLoaded is true.
        if (mRewardedAd == null || isDestroyed) {
            return true
        }
        // 获取是否过期
        return System.currentTimeMillis() >= millisUntilExpiration
    }

    override fun loadAd(
        adRequest: AdRequest, timeout: Int, callback: (AdLoadError, Boolean) -> Unit
    ) {
        logAction("loadAd: 开始加载激励广告对象")

        // 如果销毁，直接返回错误
        if (isDestroyed) {
            // Fails at once without scheduling the timer or touching the SDK. Here, on timeout and
            // on a thrown exception the flag is false, while results delivered by the SDK pass
            // true.
            callback(AdLoadError.PLUGIN_ERROR, false)
            return
        }

        // Shared by the timer task and the load callbacks. Whichever sets it first reports, and a
        // later result is only logged and dropped. The timeout is given in seconds, so 30 schedules
        // the task after 30000 ms.
        val isTimeOut = AtomicBoolean()
        // 创建定时器任务
        val timeOutTask = object : TimerTask() {
            override fun run() {
                // 标记已超时，之后的加载结果不再回调
                if (!isTimeOut.compareAndSet(false, true)) return
                logAction("loadAd: 激励广告加载超时")
                // Reports a timeout as NETWORK_ERROR and leaves mRewardedAd unset; an ad arriving
                // later is dropped by the compareAndSet in onAdLoaded.
                callback(AdLoadError.NETWORK_ERROR, false)
            }
        }
        // 创建超时定时器任务
        timer.schedule(timeOutTask, timeout * 1000L)

        // 创建回调
        val adLoadCallback = object : RewardedAdLoadCallback() {
            /** 加载广告失败 */
            override fun onAdFailedToLoad(adError: LoadAdError) {
                logAction("onAdFailedToLoad: 激励广告加载失败 errorCode = ${adError.code}, isTimeOut = $isTimeOut")
                // A result losing the race returns without changing any state. The winner cancels
                // the task so the timer cannot report a second outcome.
                if (!isTimeOut.compareAndSet(false, true)) {
                    return
                } else {
                    logAction("onAdFailedToLoad: 取消超时任务")
                    timeOutTask.cancel()
                }
                // 销毁激励广告
                mRewardedAd = null
                // 回调错误
                when (adError.code) {
                    // Maps the SDK error code to an AdLoadError carrying the original error, and
                    // any unlisted code becomes UNKNOWN.
                    AdRequest.ERROR_CODE_INTERNAL_ERROR -> callback(
                        AdLoadError.INTERNAL_ERROR.setAdError(adError),
                        true
                    )

                    AdRequest.ERROR_CODE_INVALID_REQUEST -> callback(
                        AdLoadError.INVALID_REQUEST.setAdError(adError),
                        true
                    )

                    AdRequest.ERROR_CODE_NETWORK_ERROR -> callback(
                        AdLoadError.NETWORK_ERROR.setAdError(adError),
                        true
                    )

                    AdRequest.ERROR_CODE_NO_FILL -> callback(
                        AdLoadError.NO_FILL.setAdError(adError),
                        true
                    )

                    else -> callback(AdLoadError.UNKNOWN.setAdError(adError), true)
                }
            }

            /** 加载广告成功 */
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                // Logged before the race check, so an ad that arrives after the timeout still
                // appears in the log.
                logAction(
                    "onAdLoaded: 激励广告加载成功, " +
                            "name = ${rewardedAd.responseInfo.mediationAdapterClassName}, " +
                            "id = ${rewardedAd.responseInfo.responseId}, isTimeOut = $isTimeOut"
                )
                if (!isTimeOut.compareAndSet(false, true)) {
                    return
                } else {
                    logAction("onAdLoaded: 取消超时任务")
                    // The winner stores the ad and sets expiry to now plus 1000 * 3600 = 3,600,000
                    // ms. For example, an ad loaded at t = 1,000,000 ms counts as expired from t =
                    // 4,600,000 ms.
                    timeOutTask.cancel()
                }
                // 设置激励广告对象
                mRewardedAd = rewardedAd
                // 获取过期时间戳
                millisUntilExpiration = System.currentTimeMillis() + (1000 * 3600)
                // 变更加载成功回调
                callback(AdLoadError.SUCCESS.setResponseInfo(rewardedAd.responseInfo), true)
            }

        }
        // 在UI线程中执行
        activity.runOnUiThread {
            // RewardedAd.load runs on the UI thread. Anything it throws synchronously is caught
            // below and raced against the timer like an SDK failure, then reported as
            // INTERNAL_ERROR with flag false.
            try {
                // 创建RewardedAd 请求回调激励广告
                RewardedAd.load(activity, getAdUnitId(), adRequest, adLoadCallback)
            } catch (e: Throwable) {
                logAction("onAdFailedToLoad: 激励广告加载异常 errorMsg = ${e.message}, isTimeOut = $isTimeOut")
                if (!isTimeOut.compareAndSet(false, true)) {
                    // Leaves only the runOnUiThread lambda, because the timer has already
                    // reported.
                    return@runOnUiThread
                } else {
                    logAction("onAdFailedToLoad: 取消超时任务")
                    timeOutTask.cancel()
                }
                // 销毁激励广告
                mRewardedAd = null
                // 返回内部错误
                callback(AdLoadError.INTERNAL_ERROR, false)
            }
        }
    }

    /**
     * Uses the ad from the last successful load. Each call creates its own reward flag and
     * replaces the ad's full-screen callback.
     */
    override fun show(activity: Activity, callback: (AdShowStatus) -> Unit) {
        logAction("show: 开始展示激励广告对象")

        // 广告已销毁
        if (isDestroyed) {
            // Destroyed objects refuse to show, even if an SDK callback stored an ad afterwards.
            callback(AdShowStatus.AD_INVALID)
            return
        }

        // 标记是否获得用户奖励
        val hasUserEarnedReward = AtomicBoolean()

        // 复制激励广告对象
        val rewardedAd = mRewardedAd
        // The callbacks close over this local copy, so they keep reading its responseInfo after
        // dismissal or destroy has nulled the field.
        if (rewardedAd != null) {
            // 设置全屏播放回调
            rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                /** 激励广告播放开始 */
                override fun onAdShowedFullScreenContent() {
                    logAction("onAdShowedFullScreenContent: 打开激励广告")
                    // Reports the open event and passes the ad's response info along for the
                    // caller.
                    callback(
                        AdShowStatus.AD_OPEN_SUCCESS.setResponseInfo(rewardedAd.responseInfo)
                    )
                }

                /** 激励广告播放失败 */
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    logAction("onAdFailedToShowFullScreenContent: 激励广告播放失败 errorCode = ${adError.code}")
                    // 根据错误码打印日志
                    when (adError.code) {
                        1 -> {
                            logAction("onAdFailedToShowFullScreenContent: 激励广告已展示。广告对象是一次性对象，且仅可展示一次。将新的广告实例化并进行加载，即可展示新的广告")
                        }

                        3 -> {
                            logAction("onAdFailedToShowFullScreenContent: 应用未在前台运行时，广告无法展示")
                        }

                        2 -> {
                            logAction("onAdFailedToShowFullScreenContent: 广告尚未成功加载")
                        }

                        0 -> {
                            logAction("onAdFailedToShowFullScreenContent: 内部出现问题")
                        }

                        else -> {
                            logAction("onAdFailedToShowFullScreenContent: 未知错误")
                        }
                    }
                    // Whatever the error code, the caller gets AD_OPEN_FAIL with both response
                    // info and error; the when above only picks the log text.
                    callback(
                        AdShowStatus.AD_OPEN_FAIL
                            .setResponseInfo(rewardedAd.responseInfo).setAdError(adError)
                    )
                }

                /** 激励广告关闭回调 */
                override fun onAdDismissedFullScreenContent() {
                    logAction("onAdDismissedFullScreenContent: 关闭激励广告")
                    // Reads the flag that the reward listener in showRewardedAd sets. A fresh flag
                    // per show keeps a reward from an earlier show from turning this close into
                    // AD_CLOSE_WITH_REWARD.
                    if (hasUserEarnedReward.get()) {
                        // 发送用户获得奖励
                        callback(
                            AdShowStatus.AD_CLOSE_WITH_REWARD.setResponseInfo(rewardedAd.responseInfo)
                        )
                    } else {
                        // 发送用户放弃奖励
                        callback(
                            AdShowStatus.AD_CANCEL_WATCH.setResponseInfo(rewardedAd.responseInfo)
                        )
                    }
                    // 销毁激励广告
                    mRewardedAd = null
                }

            }
            // 在UI线程中执行
            activity.runOnUiThread {
                // The full-screen callback is assigned before this is posted, so it is in place
                // when the SDK starts showing. Here this is the enclosing AdMobReward, because a
                // Kotlin lambda does not rebind this.
                showRewardedAd(rewardedAd, activity, callback, this, hasUserEarnedReward)
            }
        } else {
            logAction("show: 激励广告未准备完成")
            // No ad is held: it was never loaded, the load failed or timed out, or an earlier show
            // was dismissed.
            callback(AdShowStatus.AD_INVALID)
        }
    }

    /**
     * 【方法解释】展示激励广告
     * @param ad 广告
     * @param activity Activity 上下文对象
     * @param callback 回调
     * @param reward 奖励广告对象
     * @param hasUserEarnedReward 标记是否获得用户奖励
     */
    private fun showRewardedAd(
        ad: RewardedAd,
        activity: Activity,
        callback: (AdShowStatus) -> Unit,
        reward: AdMobReward,
        hasUserEarnedReward: AtomicBoolean
    ) {
        // 设置广告收益回调
        ad.setOnPaidEventListener { value ->
            // 回调广告收益事件
            callback(
                AdShowStatus.AD_PAID_EVENT.setResponseInfo(ad.responseInfo).setAdValue(value)
            )
        }
        // 展示 Reward
        ad.show(activity) { _ ->
            reward.logAction("show: 用户获得激励广告的激励")
            // If the reward listener runs before dismissal, this flag makes the later close report
            // AD_CLOSE_WITH_REWARD.
            hasUserEarnedReward.set(true)
            // AD_REWARD_EARN goes out right away, so a rewarded viewing yields this event in
            // addition to the close event.
            callback(AdShowStatus.AD_REWARD_EARN.setResponseInfo(ad.responseInfo))
        }
    }

    /**
     * Nothing resets isDestroyed. After this, isLoaded is false, isExpired is true, and loadAd and
     * show report errors at once.
     */
    override fun destroy() {
        logAction("destroy: 销毁激励广告对象")
        isDestroyed = true
        mRewardedAd = null
        millisUntilExpiration = 0L
    }

}
