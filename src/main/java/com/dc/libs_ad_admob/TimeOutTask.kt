package com.dc.libs_ad_admob

import android.util.Log
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Load timeout of an interstitial: it marks the load as timed out, so a later result is dropped,
 * and reports NETWORK_ERROR with false, as the rewarded ad does for its own timeout.
 */
class TimeOutTask(
    private val isTimeOut: AtomicBoolean,
    private val ad: AdMobInterstitial,
    private val callback: (AdLoadError, Boolean) -> Unit
) : TimerTask() {

    override fun run() {
        if (!isTimeOut.compareAndSet(false, true)) return
        Log.d("AdMobManager", "loadAd: 插屏广告加载超时, adUnitId = ${ad.getAdUnitId()}")
        callback(AdLoadError.NETWORK_ERROR, false)
    }
}
