/*
 * Maps TradPlus ad lifecycle callbacks onto AdEventDelegate events, tagging each with a fixed
 * platform name, the ref as ad uuid and a lower-case type string. Load success becomes
 * ad_load_success; a successful open sends ad_get_price with the eCPM figures and then
 * ad_play_start. Open failure and cancelled watching both send ad_play_cancel, while earning the
 * reward and closing without it both send ad_play_finish.
 */
package com.dc.angry.libs_ad_tradplus.log

import com.dc.angry.libs_ad_tradplus.TradPlusAdType
import com.dc.angry.libs_ad_tradplus.TradPlusListener
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo

/**
 *  TradPlus广告事件上报封装
 *
 *  原则: 不处理异常
 */
internal class TradPlusMonitorListener : TradPlusListener() {

    private val aggPlatform: String = "TradPlus"

    /**
     * The when is used as an expression and must be exhaustive, so a new TradPlusAdType value will
     * not compile until it gets a branch here.
     */
    private fun getAdType(adType: TradPlusAdType): String {
        return when (adType) {
            TradPlusAdType.REWARD -> "reward"
            TradPlusAdType.INTERSTITIAL -> "interstitial"
        }
    }

    override fun adLoadSuccess(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo) {
        AdEventDelegate.logAdLoadSuccess(
            aggPlatform = aggPlatform,
            uuid = ref,
            sourceName = adInfo.adSourceName,
            unitId = adUnitId,
            placement = TradPlusMonitor.adPlacement.toString(),
            requestId = adInfo.requestId,
            responseId = null,
            type = getAdType(adType)
        )
    }

    override fun adOpenSuccess(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo) {
        // Price data comes only from the eCPM fields of adInfo; value and valueCurrency are passed
        // as null.
        AdEventDelegate.logAdGetPrice(
            aggPlatform = aggPlatform,
            uuid = ref,
            sourceName = adInfo.adSourceName,
            unitId = adUnitId,
            placement = TradPlusMonitor.adPlacement.toString(),
            requestId = adInfo.requestId,
            responseId = null,
            value = null,
            valueCurrency = null,
            precision = adInfo.ecpmPrecision,
            type = getAdType(adType),
            ecpmUSD = adInfo.ecpm,
            ecpmCNY = adInfo.ecpmcny,
            ecpmLevel = adInfo.ecpmLevel
        )
        // Sent after the price event, so for each open the price record comes before play start
        // for the same ref.
        AdEventDelegate.logAdPlayStart(uuid = ref)
    }

    override fun adOpenFailure(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo, adError: TPAdError) {
        AdEventDelegate.logAdPlayCancel(uuid = ref)
    }

    override fun adCancelWatch(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo) {
        AdEventDelegate.logAdPlayCancel(uuid = ref)
    }

    override fun adRewardEarn(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo) {
        AdEventDelegate.logAdPlayFinish(uuid = ref)
    }

    /**
     * Closing without a reward logs the same ad_play_finish as earning one, so the two cases look
     * alike in the event stream.
     */
    override fun adCloseWithoutReward(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo) {
        AdEventDelegate.logAdPlayFinish(uuid = ref)
    }

}
