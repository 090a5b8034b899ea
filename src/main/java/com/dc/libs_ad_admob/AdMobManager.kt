package com.dc.libs_ad_admob

import android.app.Activity
import android.util.Log
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.libs_ad_admob.Ads.AppLovinAd
import com.dc.libs_ad_admob.Ads.IronSourceAd
import com.dc.libs_ad_admob.Ads.PangleAd
import com.dc.libs_ad_admob.Ads.UnityAd
import com.dc.libs_ad_admob.Ads.VungleAd
import com.dc.libs_ad_admob.api.IAdMobAd
import com.dc.libs_ad_admob.utils.Action1
import com.dc.libs_ad_admob.utils.Action3
import com.dc.libs_ad_admob.utils.ITimer
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import java.util.Timer
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the AdMob ads by ref, and the privacy settings of the mediation networks named at
 * construction. The shared instance shows its ads in the SDK's current activity.
 */
class AdMobManager private constructor() {

    private var activity: Activity? = null
        get() = field ?: ServiceFinderProxy.findService(IAndroidService::class.java)?.activity

    private val networkAds = mutableListOf<IAd>()

    private val ads = ConcurrentHashMap<String, IAdMobAd>()

    private val timer = Timer(true)

    private val adTimer = ITimer { task, delay -> timer.schedule(task, delay) }

    private val logAction: (String) -> Unit = { Log.d(TAG, it) }

    private var isGDPR = false

    private var isCCPA = false

    private var listener: IAdListener? = null

    /**
     * networks holds the names of the mediation networks in use: applovin, ironsource, pangle,
     * unity and vungle; other names are ignored.
     */
    constructor(activity: Activity, networks: Set<String>) : this() {
        setNetworks(activity, networks)
    }

    private fun setNetworks(activity: Activity, networks: Set<String>) {
        this.activity = activity
        networkAds.clear()
        for (network in networks) {
            when (network) {
                "applovin" -> networkAds.add(AppLovinAd(activity))
                "ironsource" -> networkAds.add(IronSourceAd(activity))
                "pangle" -> networkAds.add(PangleAd())
                "unity" -> networkAds.add(UnityAd(activity))
                "vungle" -> networkAds.add(VungleAd())
            }
        }
    }

    /**
     * Starts the AdMob SDK, telling the listener given to init when it starts and ends.
     */
    fun initialize() {
        val activity = activity ?: return
        listener?.admob_sdk_init_start()
        MobileAds.initialize(activity) { listener?.admob_sdk_init_complete(it) }
    }

    /**
     * A rewarded ad for the unit, or null without an activity.
     */
    fun create(adUnitId: String): String? = create(adUnitId, AdMobAdType.REWARD)

    fun create(adUnitId: String, adType: AdMobAdType): String? {
        val activity = activity ?: return null
        val ref = UUID.randomUUID().toString()
        ads[ref] = when (adType) {
            AdMobAdType.REWARD -> AdMobReward(activity, adUnitId, adTimer, logAction)
            AdMobAdType.INTERSTITIAL -> AdMobInterstitial(activity, adUnitId, adTimer, logAction)
        }
        return ref
    }

    /**
     * Creates an ad for the unit and loads it; callback gets (ref, code, reason), with a null ref
     * when the ad can't be created or loaded.
     */
    fun create(adUnitId: String, callback: Action3<String?, Int?, String?>) {
        val ref = create(adUnitId)
        if (ref == null) {
            callback.call(null, AdLoadError.PLUGIN_ERROR.code(), AdLoadError.PLUGIN_ERROR.reason())
            return
        }
        load(ref, DEFAULT_TIMEOUT) { success, code, reason ->
            if (!success) destroy(ref)
            callback.call(if (success) ref else null, code, reason)
        }
    }

    /**
     * Loads within timeout seconds; callback gets (success, code, reason), code -1 on success.
     */
    fun load(ref: String, timeout: Int, callback: Action3<Boolean, Int, String?>) {
        val ad = ads[ref]
        if (ad == null || timeout <= 0) {
            val error = if (ad == null) AdLoadError.REF_PARAM_ERROR else AdLoadError.TIMEOUT_PARAM_ERROR
            callback.call(false, error.code(), error.reason())
            return
        }
        listener?.admob_ad_request(ad.getAdUnitId(), ad.getAdType(), ref)
        ad.loadAd(AdRequest.Builder().build(), timeout) { result, _ ->
            if (result == AdLoadError.SUCCESS) {
                listener?.admob_ad_load_success(ad.getAdUnitId(), ad.getAdType(), ref, result.responseInfo())
            } else {
                listener?.admob_ad_load_fail(ad.getAdUnitId(), ad.getAdType(), ref, result.adError())
            }
            callback.call(result == AdLoadError.SUCCESS, result.code(), result.reason())
        }
    }

    /**
     * callback gets true when the ad closes with its reward, false when it can't show, fails or
     * closes without one.
     */
    fun show(ref: String, callback: Action1<Boolean>) = show(ref) { isReward, _ -> callback.call(isReward) }

    /**
     * As show above, with the status the show ended with; each step goes to the listener.
     */
    fun show(ref: String, callback: (Boolean, AdShowStatus) -> Unit) {
        val ad = ads[ref]
        val activity = activity
        if (ad == null || activity == null) {
            callback(false, AdShowStatus.AD_INVALID)
            return
        }
        val unitId = ad.getAdUnitId()
        val type = ad.getAdType()
        ad.show(activity) { status ->
            val info = status.responseInfo()
            when (status) {
                AdShowStatus.AD_OPEN_SUCCESS -> listener?.admob_ad_open_success(unitId, type, ref, info)
                AdShowStatus.AD_OPEN_FAIL -> listener?.admob_ad_open_fail(unitId, type, ref, info, status.adError())
                AdShowStatus.AD_PAID_EVENT -> listener?.admob_ad_ad_paid_event(unitId, type, ref, info, status.adValue())
                AdShowStatus.AD_REWARD_EARN -> listener?.admob_reward_earn(unitId, type, ref, info)
                AdShowStatus.AD_CANCEL_WATCH -> listener?.admob_cancel_watch(unitId, type, ref, info)
                AdShowStatus.AD_CLOSE_WITH_REWARD -> listener?.admob_ad_close_with_reward(unitId, type, ref, info)
                AdShowStatus.AD_CLOSE_WITHOUT_REWARD -> listener?.admob_ad_close_without_reward(unitId, type, ref, info)
                else -> Unit
            }
            when (status) {
                AdShowStatus.AD_CLOSE_WITH_REWARD -> callback(true, status)
                AdShowStatus.AD_OPEN_FAIL, AdShowStatus.AD_INVALID, AdShowStatus.AD_CANCEL_WATCH,
                AdShowStatus.AD_CLOSE_WITHOUT_REWARD -> callback(false, status)
                else -> Unit
            }
        }
    }

    fun getStatus(ref: String): AdStatus =
        if (ads[ref]?.isLoaded() == true) AdStatus.READY else AdStatus.INVALID

    fun isExpired(ref: String): Boolean = ads[ref]?.isExpired() ?: true

    fun destroy(ref: String) {
        ads.remove(ref)?.destroy()
    }

    fun setHasUserConsent(hasUserConsent: Boolean) {
        networkAds.forEach { it.setHasUserConsent(hasUserConsent) }
    }

    fun setIsAgeRestrictedUser(isAgeRestrictedUser: Boolean) {
        networkAds.forEach { it.setIsAgeRestrictedUser(isAgeRestrictedUser) }
    }

    /**
     * True when GDPR applies without the user's consent: the networks then get no consent.
     */
    fun setGDPRStatus(isGDPR: Boolean) {
        this.isGDPR = isGDPR
        setHasUserConsent(!this.isGDPR && !isCCPA)
    }

    /**
     * True when the user opted out of the sale of data under CCPA: the networks then get no
     * consent.
     */
    fun setCCPAStatus(isCCPA: Boolean) {
        this.isCCPA = isCCPA
        setHasUserConsent(!isGDPR && !this.isCCPA)
    }

    fun onResume() {
        networkAds.forEach { it.onResume() }
    }

    fun onPause() {
        networkAds.forEach { it.onPause() }
    }

    companion object {
        private const val TAG = "AdMobManager"

        /**
         * Seconds a load started by create(adUnitId, callback) may take.
         */
        private const val DEFAULT_TIMEOUT = 30

        val instance: AdMobManager by lazy { AdMobManager() }

        /**
         * Sets up the shared instance: its activity, the mediation networks whose privacy settings
         * it passes on, and the listener of its events.
         */
        fun init(activity: Activity, networks: Set<String>, listener: IAdListener) {
            instance.setNetworks(activity, networks)
            instance.listener = listener
        }
    }
}
