package com.dc.angry.libs_ad_tradplus

import com.dc.angry.libs_ad_tradplus.api.ITradPlusAd
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What a load ends with. Every failure is a LoadFailure, whose code and message reach the caller;
 * the listeners get the failure's own kind.
 */
sealed class TradPlusResultLoad

sealed class LoadFailure(val code: Int, val message: String) : TradPlusResultLoad()

object LoadRefParamError : LoadFailure(106, "REF_PARAM_ERROR")

class LoadTimeoutParamError(val adType: TradPlusAdType, val adUnitId: String) :
    LoadFailure(107, "TIMEOUT_PARAM_ERROR")

class LoadTimeout(val adType: TradPlusAdType, val adUnitId: String, val timeout: Int) :
    LoadFailure(100, "TIMEOUT")

class LoadThirdError(val adType: TradPlusAdType, val adUnitId: String, val tpAdError: TPAdError) :
    LoadFailure(tpAdError.errorCode, tpAdError.errorMsg ?: "")

class LoadSuccess(val adType: TradPlusAdType, val adUnitId: String, val tpAdInfo: TPAdInfo) :
    TradPlusResultLoad()

/**
 * What a show reports: the open and the reward along the way, then how it ended.
 */
sealed class TradPlusResultShow

class ShowInvalid(val adType: TradPlusAdType, val adUnitId: String) : TradPlusResultShow()

class ShowParamError(val ref: String?, val adType: TradPlusAdType?, val adUnitId: String?) : TradPlusResultShow()

class ShowOpenSuccess(val adType: TradPlusAdType, val adUnitId: String, val tpAdInfo: TPAdInfo) : TradPlusResultShow()

class ShowOpenFailure(
    val adType: TradPlusAdType,
    val adUnitId: String,
    val tpAdInfo: TPAdInfo,
    val tpAdError: TPAdError,
) : TradPlusResultShow()

class ShowRewardEarn(val adType: TradPlusAdType, val adUnitId: String, val tpAdInfo: TPAdInfo) : TradPlusResultShow()

class ShowCancelWatch(val adType: TradPlusAdType, val adUnitId: String, val tpAdInfo: TPAdInfo) : TradPlusResultShow()

class ShowCloseWithReward(val adType: TradPlusAdType, val adUnitId: String, val tpAdInfo: TPAdInfo) : TradPlusResultShow()

class ShowCloseWithoutReward(val adType: TradPlusAdType, val adUnitId: String, val tpAdInfo: TPAdInfo) : TradPlusResultShow()

/**
 * What TradPlusManager tells its registered listeners; each event does nothing unless overridden.
 */
open class TradPlusListener {
    open fun adLoadSuccess(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo) {}
    open fun adLoadParamError(ref: String?, adType: TradPlusAdType?, adUnitId: String?) {}
    open fun adLoadTimeout(ref: String, adType: TradPlusAdType, adUnitId: String, timeout: Int) {}
    open fun adLoadThirdError(ref: String, adType: TradPlusAdType, adUnitId: String, adError: TPAdError) {}
    open fun adShowInvalid(ref: String, adType: TradPlusAdType, adUnitId: String) {}
    open fun adShowParamError(ref: String?, adType: TradPlusAdType?, adUnitId: String?) {}
    open fun adOpenSuccess(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo) {}
    open fun adOpenFailure(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo, adError: TPAdError) {}
    open fun adRewardEarn(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo) {}
    open fun adCancelWatch(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo) {}
    open fun adCloseWithReward(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo) {}
    open fun adCloseWithoutReward(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo) {}
}

/**
 * The SDK callbacks of one ad, as a load or a show listens to them.
 */
interface TradPlusAdListener {
    fun onAdLoaded(adInfo: TPAdInfo) {}
    fun onAdFailed(adError: TPAdError) {}
    fun onAdClicked(adInfo: TPAdInfo) {}
    fun onAdImpression(adInfo: TPAdInfo) {}
    fun onAdClosed(adInfo: TPAdInfo) {}
    fun onAdReward(adInfo: TPAdInfo) {}
    fun onAdVideoStart(adInfo: TPAdInfo) {}
    fun onAdVideoEnd(adInfo: TPAdInfo) {}
    fun onAdVideoError(adInfo: TPAdInfo, adError: TPAdError) {}
}

internal fun loadAdTimeout(callback: (TradPlusResultLoad) -> Unit, ad: ITradPlusAd, timeout: Int) {
    callback(LoadTimeout(ad.adType, ad.adUnitId, timeout))
}

internal fun onLoadAdLoaded(callback: (TradPlusResultLoad) -> Unit, ad: ITradPlusAd, adInfo: TPAdInfo) {
    callback(LoadSuccess(ad.adType, ad.adUnitId, adInfo))
}

internal fun onLoadAdFailed(callback: (TradPlusResultLoad) -> Unit, ad: ITradPlusAd, adError: TPAdError) {
    callback(LoadThirdError(ad.adType, ad.adUnitId, adError))
}

/**
 * Listens to one show of a rewarded ad: the impression opens it, the reward is remembered, and the
 * close ends it with the reward, without it after the user clicked the ad, or else as a cancelled
 * watch. A video error ends it as a failed open.
 */
internal fun showAdListener(
    callback: (TradPlusResultShow) -> Unit,
    ad: TradPlusReward,
    hasClick: AtomicBoolean,
): TradPlusAdListener = object : TradPlusAdListener {
    private val hasReward = AtomicBoolean()

    override fun onAdImpression(adInfo: TPAdInfo) {
        callback(ShowOpenSuccess(ad.adType, ad.adUnitId, adInfo))
    }

    override fun onAdClicked(adInfo: TPAdInfo) {
        hasClick.set(true)
    }

    override fun onAdReward(adInfo: TPAdInfo) {
        hasReward.set(true)
        callback(ShowRewardEarn(ad.adType, ad.adUnitId, adInfo))
    }

    override fun onAdClosed(adInfo: TPAdInfo) {
        ad.unregisterListeners(this)
        callback(
            when {
                hasReward.get() -> ShowCloseWithReward(ad.adType, ad.adUnitId, adInfo)
                hasClick.get() -> ShowCloseWithoutReward(ad.adType, ad.adUnitId, adInfo)
                else -> ShowCancelWatch(ad.adType, ad.adUnitId, adInfo)
            }
        )
    }

    override fun onAdVideoError(adInfo: TPAdInfo, adError: TPAdError) {
        ad.unregisterListeners(this)
        callback(ShowOpenFailure(ad.adType, ad.adUnitId, adInfo, adError))
    }
}
