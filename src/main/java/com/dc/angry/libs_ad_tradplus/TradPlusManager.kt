/*
 * Wraps the TradPlus ad SDK as a process-wide singleton. It restores stored GDPR, CCPA and COPPA
 * flags, pushes them to the SDK according to whether the app targets mainland China, and then
 * starts the SDK. Callers create an ad for a unit id and get back a random ref string, then load,
 * check, show and destroy the ad through that ref. Load and show results pass through Once-guarded
 * wrappers before reaching the caller's callback, and they are also fanned out to registered
 * listeners. The ref and unit maps share one lock, and the listener list has its own lock.
 */
package com.dc.angry.libs_ad_tradplus

import android.app.Activity
import android.app.Application

import com.dc.angry.libs_ad_tradplus.api.ITradPlusAd
import com.dc.angry.libs_ad_tradplus.utils.Once
import com.dc.angry.libs_ad_tradplus.utils.TdSPUtils
import com.facebook.ads.AdSettings
import com.tradplus.ads.base.util.SegmentUtils
import com.tradplus.ads.open.TradPlusSdk

import java.util.UUID

object TradPlusManager {

    private const val KEY_STATUS_GDPR = "KEY_TRADPLUS_STATUS_GDPR"
    private const val KEY_STATUS_CCPA = "KEY_TRADPLUS_STATUS_CCPA"
    private const val KEY_STATUS_COPPA = "KEY_TRADPLUS_STATUS_COPPA"

    /**
     * Stays null until init runs. While it is null, every privacy push below is skipped, because
     * each takeIf branch needs a value.
     */
    private var isChineseMainland: Boolean? = null

    /**
     * refreshRegulationsStatus loads these three flags from preferences, and each defaults to true
     * when nothing is stored.
     */
    private var statusGDPR = false  // 欧盟地区隐私保护
    private var statusCCPA = false  // 美国加州隐私保护
    private var statusCOPPA = false  // 面向儿童的内容

    /**
     * Mainland only. Personalized ads are enabled only when both the GDPR and CCPA flags are
     * false. For example, GDPR false and CCPA true gives setOpenPersonalizedAd(false).
     */
    private fun setOpenPersonalizedAd() {
        isChineseMainland?.takeIf { it }?.let {
            TradPlusSdk.setOpenPersonalizedAd(!(statusGDPR || statusCCPA))
        }
    }

    private fun setPrivacyUserAgree(privacyUserAgree: Boolean) {
        isChineseMainland?.takeIf { it }?.let {
            TradPlusSdk.setPrivacyUserAgree(privacyUserAgree)
        }
    }

    /**
     * Overseas only. When isChineseMainland is true or null, none of these consent calls reach the
     * SDK.
     */
    private fun setOverseaPrivacyStatus(context: Application) {
        isChineseMainland?.takeIf { !it }?.let {
            // ccpa
            TradPlusSdk.setCCPADoNotSell(context, !statusCCPA)
            // runCatching keeps a failure in the Facebook AdSettings call from stopping the COPPA,
            // GDPR and LGPD calls that follow.
            runCatching {
                if (statusCCPA) {
                    AdSettings.setDataProcessingOptions(arrayOf("LDU"), 0, 0)
                } else {
                    AdSettings.setDataProcessingOptions(arrayOf())
                }
            }
            // coppa
            TradPlusSdk.setCOPPAIsAgeRestrictedUser(context, statusCOPPA)
            // gdpr
            TradPlusSdk.setGDPRDataCollection(context, if (statusGDPR) 1 else 0)
            // The GDPR child flag reuses the COPPA status. The LGPD consent below is 1 if either
            // the GDPR or the CCPA flag is set, so GDPR false and CCPA true gives 1.
            TradPlusSdk.setGDPRChild(context, statusCOPPA)
            // lgpd
            TradPlusSdk.setLGPDConsent(context, if (statusGDPR || statusCCPA) 1 else 0)
        }
    }

    /**
     * TdSPUtils.init is called before getInstance in both the reader and the writer, so either one
     * can run first.
     */
    private fun refreshRegulationsStatus(context: Application) {
        TdSPUtils.init(context)
        statusGDPR = TdSPUtils.getInstance().getBoolean(KEY_STATUS_GDPR, true)
        statusCCPA = TdSPUtils.getInstance().getBoolean(KEY_STATUS_CCPA, true)
        statusCOPPA = TdSPUtils.getInstance().getBoolean(KEY_STATUS_COPPA, true)
    }

    private fun saveRegulationsStatus(context: Application) {
        TdSPUtils.init(context)
        TdSPUtils.getInstance().put(KEY_STATUS_CCPA, statusCCPA)
        TdSPUtils.getInstance().put(KEY_STATUS_GDPR, statusGDPR)
        TdSPUtils.getInstance().put(KEY_STATUS_COPPA, statusCOPPA)
    }

    /**
     * Stores the region first, since every privacy helper checks it. It then reloads the saved
     * flags and applies the overseas consent values.
     */
    fun init(
        context: Application,
        appId: String,
        isChineseMainland: Boolean,
        privacyUserAgree: Boolean,
    ) {
        this.isChineseMainland = isChineseMainland
        refreshRegulationsStatus(context)
        setOverseaPrivacyStatus(context)
        // Overseas consent is set before initSdk, while the mainland privacy-agree and
        // personalization calls run after it.
        TradPlusSdk.initSdk(context, appId)
        setPrivacyUserAgree(privacyUserAgree)
        setOpenPersonalizedAd()
    }

    /**
     * Saves the new flags and reapplies only the mainland personalization flag. Overseas consent
     * reaches the SDK only through init, which reads these saved values. Called before init, it
     * only saves.
     */
    fun setRegulationsStatus(
        context: Application,
        statusCOPPA: Boolean,
        statusCCPA: Boolean,
        statusGDPR: Boolean,
    ) {
        this.statusCOPPA = statusCOPPA
        this.statusCCPA = statusCCPA
        this.statusGDPR = statusGDPR
        saveRegulationsStatus(context)
        setOpenPersonalizedAd()
    }

    private val listeners = mutableListOf<TradPlusListener>()

    /**
     * Maps each ref returned by create to its ad. It is guarded by its own lock, which also guards
     * unitAds.
     */
    private val refAds = mutableMapOf<String, ITradPlusAd>()
    /**
     * Caches one ad per unit id, so every ref created for the same unit points at a single
     * instance.
     */
    private val unitAds = mutableMapOf<String, ITradPlusAd>()

    /**
     * Read only when create builds a new ad. A later setOaid does not change ads already built.
     */
    private var oaid = ""

    /**
     * A null or blank unit id returns an empty string and creates nothing. Otherwise a fresh UUID
     * ref is mapped to the unit's ad.
     */
    fun create(activity: Activity, adUnitId: String?, type: TradPlusAdType): String {
        if (adUnitId.isNullOrBlank()) {
            return ""
        }
        val ref = UUID.randomUUID().toString()
        synchronized(refAds) {
            val ad = when (type) {
                TradPlusAdType.REWARD -> {
                    // Lookup is by unit id alone. An existing entry is returned as is, and a new
                    // instance is built only on the first request for that id.
                    if (unitAds[adUnitId] == null) {
                        unitAds[adUnitId] = TradPlusReward(activity, adUnitId, oaid)
                    }
                    unitAds[adUnitId]!!
                }
                TradPlusAdType.INTERSTITIAL -> {
                    if (unitAds[adUnitId] == null) {
                        unitAds[adUnitId] = TradPlusInterstitial(activity, adUnitId, oaid)
                    }
                    unitAds[adUnitId]!!
                }
            }
            refAds[ref] = ad
        }
        return ref
    }

    /**
     * Each call gets its own Once, so the guard applies per load. Parameter errors go through the
     * same wrapper as SDK results.
     */
    fun load(ref: String?, timeout: Int, callback: (Boolean, Int, String) -> Unit) {
        val resultAble = Once()
        val resultCallback = LoadOnceCallback(resultAble, ref, callback)
        val ad = synchronized(refAds) { refAds[ref] }
        if (ad == null) {
            resultCallback.invoke(LoadRefParamError)
            return
        }
        // A timeout of 0 or less is rejected. For example, 0 yields a parameter error carrying the
        // ad's type and unit id.
        if (timeout <= 0) {
            resultCallback.invoke(LoadTimeoutParamError(ad.adType, ad.adUnitId))
            return
        }
        ad.loadAd(timeout) { result ->
            resultCallback.invoke(result)
        }
    }

    /**
     * Returns false for an unknown or destroyed ref.
     */
    fun isReady(ref: String?): Boolean {
        return synchronized(refAds) { refAds[ref] }?.isReady() ?: false
    }

    fun show(activity: Activity, sceneId: String, ref: String?, callback: (TradPlusResultShow) -> Unit) {
        val resultAble = Once()
        val resultCallback = ShowOnceCallback(resultAble, ref, callback)
        val ad = synchronized(refAds) { refAds[ref] }
        if (ad == null) {
            resultCallback.invoke(ShowParamError(ref, null, null))
            return
        }
        // Open and reward events go straight to the listeners and bypass the Once guard. Invalid,
        // error, cancel, failure and close results go through ShowOnceCallback.
        ad.showAd(activity, sceneId) { result ->
            when (result) {
                // intermediate events only go to the listeners
                is ShowOpenSuccess, is ShowRewardEarn -> {
                    dispatchShowEvent(result, ref)
                }
                is ShowInvalid, is ShowParamError, is ShowCancelWatch, is ShowOpenFailure,
                is ShowCloseWithReward, is ShowCloseWithoutReward -> {
                    resultCallback.invoke(result)
                }
            }
        }
    }

    /**
     * Removes only the ref. The unit's ad stays in unitAds, and the next create for that unit
     * reuses it.
     */
    fun destroy(ref: String?) {
        synchronized(refAds) {
            refAds.remove(ref)
        }
    }

    /**
     * Calls entryAdScenario on the ad behind every ref. An ad shared by several refs is therefore
     * called once per ref.
     */
    fun entryAdScenario(sceneId: String) {
        synchronized(refAds) {
            refAds.forEach {
                it.value.entryAdScenario(sceneId)
            }
        }
    }

    fun initCustomMap(customMap: Map<String, String>) {
        SegmentUtils.initCustomMap(customMap)
    }

    fun initPlacementCustomMap(placementId: String, customMap: Map<String, String>) {
        SegmentUtils.initPlacementCustomMap(placementId, customMap)
    }

    fun registerListener(listener: TradPlusListener) {
        synchronized(listeners) {
            listeners.add(listener)
        }
    }

    fun unregisterListener(listener: TradPlusListener) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    /**
     * Copies the list under the lock so listeners run outside it and may register or unregister
     * during a dispatch.
     */
    private fun collectListeners(): List<TradPlusListener> {
        val copy = synchronized(listeners) {
            if (listeners.isEmpty()) {
                return@synchronized null
            }
            listeners.toList()
        }
        return copy ?: emptyList()
    }

    /**
     * Parameter errors pass the ref as it is, possibly null. All other events replace a null ref
     * with an empty string.
     */
    private fun dispatchLoadEvent(result: TradPlusResultLoad, ref: String?) {
        val copy = collectListeners()
        when (result) {
            is LoadRefParamError -> {
                copy.forEach {
                    it.adLoadParamError(ref, null, null)
                }
            }
            is LoadTimeoutParamError -> {
                copy.forEach {
                    it.adLoadParamError(ref, result.adType, result.adUnitId)
                }
            }
            is LoadTimeout -> {
                copy.forEach {
                    it.adLoadTimeout(ref ?: "", result.adType, result.adUnitId, result.timeout)
                }
            }
            is LoadSuccess -> {
                copy.forEach {
                    it.adLoadSuccess(ref ?: "", result.adType, result.adUnitId, result.tpAdInfo)
                }
            }
            is LoadThirdError -> {
                copy.forEach {
                    it.adLoadThirdError(ref ?: "", result.adType, result.adUnitId, result.tpAdError)
                }
            }
        }
    }

    private fun dispatchShowEvent(result: TradPlusResultShow, ref: String?) {
        val copy = collectListeners()
        when (result) {
            is ShowInvalid -> {
                copy.forEach {
                    it.adShowInvalid(ref ?: "", result.adType, result.adUnitId)
                }
            }
            is ShowParamError -> {
                copy.forEach {
                    it.adShowParamError(ref, result.adType, result.adUnitId)
                }
            }
            is ShowOpenSuccess -> {
                copy.forEach {
                    it.adOpenSuccess(ref ?: "", result.adType, result.adUnitId, result.tpAdInfo)
                }
            }
            is ShowOpenFailure -> {
                copy.forEach {
                    it.adOpenFailure(ref ?: "", result.adType, result.adUnitId, result.tpAdInfo, result.tpAdError)
                }
            }
            is ShowRewardEarn -> {
                copy.forEach {
                    it.adRewardEarn(ref ?: "", result.adType, result.adUnitId, result.tpAdInfo)
                }
            }
            is ShowCancelWatch -> {
                copy.forEach {
                    it.adCancelWatch(ref ?: "", result.adType, result.adUnitId, result.tpAdInfo)
                }
            }
            is ShowCloseWithReward -> {
                copy.forEach {
                    it.adCloseWithReward(ref ?: "", result.adType, result.adUnitId, result.tpAdInfo)
                }
            }
            is ShowCloseWithoutReward -> {
                copy.forEach {
                    it.adCloseWithoutReward(ref ?: "", result.adType, result.adUnitId, result.tpAdInfo)
                }
            }
        }
    }

    /**
     * When onceAble.once is true, LoadSuccess maps to (true, 0, ""), LoadFailure maps to (false,
     * code, message), and the result is then dispatched. When it is false, only a LoadTimeout
     * still reaches the listeners and every other result is dropped.
     */
    private class LoadOnceCallback(
        private val onceAble: Once,
        private val ref: String?,
        private val callback: (Boolean, Int, String) -> Unit,
    ): (TradPlusResultLoad) -> Unit {
        override fun invoke(result: TradPlusResultLoad) {
            if (onceAble.once) {
                if (result is LoadSuccess) {
                    callback.invoke(true, 0, "")
                } else if (result is LoadFailure) {
                    callback.invoke(false, result.code, result.message)
                }
            } else if (result !is LoadTimeout) {
                return
            }
            dispatchLoadEvent(result, ref)
        }
    }

    /**
     * The caller's callback and the listeners both get the result, but only when onceAble.once is
     * true.
     */
    private class ShowOnceCallback(
        private val onceAble: Once,
        private val ref: String?,
        private val callback: (TradPlusResultShow) -> Unit,
    ): (TradPlusResultShow) -> Unit {
        override fun invoke(result: TradPlusResultShow) {
            if (onceAble.once) {
                callback.invoke(result)
                dispatchShowEvent(result, ref)
            }
        }
    }

    /**
     * Takes effect only for ads that create builds afterwards.
     */
    fun setOaid(oaid: String) {
        this.oaid = oaid
    }

}
