/*
 * Implements IAdManagerService on top of AdMobManager. create returns a ref string that load,
 * getStatus, show and destroy all take, and each failure path of create yields an empty string
 * rather than an exception. The SDK is initialized lazily after the protocol-agreement event,
 * while AdMobManager.init runs on the host's onCreate with the enabled ad units from the config.
 * load and show turn the manager's callbacks into ITask results, and show ends by clearing
 * clientData and destroying the ref. Analytics go through sendEventFirebase, which
 * AdMobEventListener also calls.
 */
package com.dc.angry.ad_admob

import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField
import com.dc.angry.api.service.IServiceLifecycle
import com.dc.angry.api.service.external.IAdManagerService
import com.dc.angry.api.service.external.IAdManagerService.AdExFactory
import com.dc.angry.api.service.external.IAdManagerService.AdLoadResult
import com.dc.angry.api.service.external.IDeviceService
import com.dc.angry.api.service.external.IFirebase
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.base.apt.ano.ServiceProvider
import com.dc.angry.base.arch.AngryVoid
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.log.Agl
import com.dc.libs_ad_admob.AdMobAdType
import com.dc.libs_ad_admob.AdMobManager
import com.dc.libs_ad_admob.AdShowStatus
import com.dc.libs_ad_admob.AdStatus
import com.google.android.gms.ads.ResponseInfo
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

@ServiceProvider(extra = "google", value = IAdManagerService::class)
class GoogleAdMobService : IAdManagerService,
    IServiceLifecycle<GoogleAdMobService.AdMobConfig> {

    /**
     * Parsed by fastjson through the annotated constructor. Only admob_ads entries whose value is
     * true are passed to AdMobManager.init, and a missing is_check_expired counts as checking.
     */
    data class AdMobConfig @JSONCreator constructor(
        @JSONField(name = "admob_ads")
        val admobAds: Map<String, Boolean>,
        @JSONField(name = "is_show_floating")
        val isShowFloating: Boolean,
        @JSONField(name = "is_check_expired")
        val isCheckExpired: Boolean?,
    )

    /**
     * The shown code never mutates an instance in place; each change stores a copy through
     * status.set.
     */
    data class AdMobStatus(
        var admobInit: Boolean = false,

        var protocolAgree: Boolean = false,
    ) {
        override fun toString(): String = "Status(admobInit=$admobInit, protocolAgree=$protocolAgree)"
    }

    /**
     * Set by onServiceLoad. getStatus, show and the onCreate handler read it, and lateinit throws
     * if it is read before being set.
     */
    private lateinit var config: AdMobConfig

    lateinit var androidService: IAndroidService
    lateinit var deviceService: IDeviceService
    @JvmField var mFirebase: IFirebase? = null

    private val status: AtomicReference<AdMobStatus> = AtomicReference(AdMobStatus())

    /**
     * Set from a PROCEED_TO_WATCH event's data and cleared when a show finishes, so adPlacement
     * reflects only the ad about to be watched.
     */
    var clientData: Map<String, Any>? = null
    /**
     * Returns whatever object the client gave under "ad_placement", not necessarily a String,
     * which is why the listener calls toString on it.
     */
    val adPlacement
        get() = clientData?.get("ad_placement") ?: DEFAULT_AD_PLACEMENT

    /**
     * Keyed by ad ref. Filled on load success and emptied per ref by destroy.
     */
    val adResponseInfo: MutableMap<String, ResponseInfo?> = mutableMapOf()

    // The SDK is initialized on first use, and only once the user has agreed to the protocol.
    private fun lazyInit(): Boolean {
        // Works on one snapshot. If not yet initialized and not agreed, it returns false. If
        // agreed, it initializes and stores a copy with admobInit true, so later calls return true
        // at once.
        val s = status.get()
        var result = s.admobInit
        if (!result) {
            result = s.protocolAgree
            if (!result) {
                Agl.e("AdMob initialization failed, user did not agree to agreement: $s")
                return result
            }

            AdMobManager.instance.initialize()
            result = true

            status.set(s.copy(admobInit = result))
        }
        return result
    }

    private fun prepareFloating(ref: String) {
        androidService.application.registerActivityLifecycleCallbacks(FloatingAdLifecycle(this, ref))
    }

    companion object {
        private const val DEFAULT_AD_PLACEMENT = "default"
    }

    override fun create(placementId: String): String {
        return createWithType(placementId, "REWARD")
    }

    /**
     * Type matching ignores case, so "reward" and "Reward" both create a reward ad. An unknown
     * type, a failed lazyInit or a null ref from the manager all give "".
     */
    override fun createWithType(placementId: String, type: String): String {
        if (!lazyInit()) return ""
        return when {
            "REWARD".equals(type, ignoreCase = true) ->
                AdMobManager.instance.create(placementId, AdMobAdType.REWARD) ?: ""

            "INTERSTITIAL".equals(type, ignoreCase = true) ->
                AdMobManager.instance.create(placementId, AdMobAdType.INTERSTITIAL) ?: ""

            else -> ""
        }
    }

    override fun getStatus(ref: String?): Boolean {
        if (ref.isNullOrBlank()) return false

        // With is_check_expired set to false, only readiness counts. When it is true or absent, an
        // expired ready ad also reports false.
        if (config.isCheckExpired == false) {
            if (AdMobManager.Companion.instance.getStatus(ref) != AdStatus.READY) return false
        } else {
            if (AdMobManager.Companion.instance.getStatus(ref) != AdStatus.READY) return false
            if (AdMobManager.Companion.instance.isExpired(ref)) return false
        }

        return true
    }

    override fun load(ref: String?, timeout: Int): ITask<AdLoadResult> {
        if (ref.isNullOrBlank()) {
            return Tasker.error(AdExFactory.AD_PARAM_ERROR.create())
        }
        // The manager's callback resolves the task with onSuccess even on failure. The result's
        // succ flag and code carry the outcome, so callers must check them.
        val task = Tasker.empty<Unit>()
            .hookMap<AdLoadResult> { _, await ->
                AdMobManager.instance.load(ref, timeout) { succ, code, msg ->
                    val pair = AdLoadResult(succ, code, msg)
                    await.onSuccess(pair)
                }
            }
            .toTask()
        return task
    }

    override fun destroy(ref: String?) {
        if (ref.isNullOrBlank()) return

        // Removing the response info also makes a registered FloatingAdLifecycle for this ref
        // dismiss itself at the next activity start.
        adResponseInfo.remove(ref)
        AdMobManager.instance.destroy(ref)
    }

    override fun show(ref: String?): ITask<AngryVoid> {
        val task: ITask<AngryVoid> = if (ref.isNullOrBlank()) {
            Tasker.error<AngryVoid>(AdExFactory.AD_PARAM_ERROR.create())
        } else {
            Tasker.empty<Unit>()
                .hookMap<AngryVoid> { _, await ->
                    if (config.isShowFloating) prepareFloating(ref)
                    AdMobManager.instance.show(ref) { isReward, reason ->
                        clientData = null
                        destroy(ref)
                        // Only a rewarded finish succeeds. A user cancel and every other reason
                        // become distinct errors.
                        when {
                            isReward -> {
                                await.onSuccess(null)
                            }

                            reason == AdShowStatus.AD_CANCEL_WATCH -> {
                                val ex = AdExFactory.AD_USER_CANCEL_WATCH.create(
                                    null, null, "广告名称：$ref"
                                )
                                await.onError(ex)
                            }

                            else -> {
                                val ex = AdExFactory.AD_NOT_PERMIT_REWARD.create(
                                    null, null, "广告名称：$ref"
                                )
                                await.onError(ex)
                            }
                        }
                    }
                }
                .toTask()
        }
        return task
    }

    // Only reward ads and SDK-level events are forwarded to Firebase.
    fun sendEventFirebase(
        adType: AdMobAdType?,
        name: String,
        strings: Map<String, Any?>,
        originals: Map<String, Any?> = emptyMap()
    ) {
        // Interstitial events are dropped, and a null type marks SDK-level or client events.
        if (adType == null || adType == AdMobAdType.REWARD) {
            // Values from strings become text and nulls stay null. originals are appended
            // unconverted and win on a shared key.
            mFirebase?.sendEvent(
                name,
                strings.mapValues { e -> e.value?.toString() } + originals,
            )
        }
    }

    override fun setEvent(name: String?, data: Map<String, Any>?) {
        // Matching ignores case. A null name becomes the text "null" and falls to else.
        when (name.toString().uppercase(Locale.getDefault())) {
            "ENTER_SCREEN" -> {
                // Keys are layered: the "default" placement first, then client data, which may
                // override it, then flow_seq, which always wins. For example,
                // {"ad_placement":"shop","flow_seq":"x"} sends ad_placement "shop" and flow_seq
                // "06".
                sendEventFirebase(
                    null,
                    "admob_enter_screen",
                    mutableMapOf<String, Any>("ad_placement" to DEFAULT_AD_PLACEMENT).also {
                        it.putAll(data ?: emptyMap())
                        it["flow_seq"] = "06"
                    }
                )
            }

            "ENTER_SCENE" -> {
                sendEventFirebase(
                    null,
                    "admob_enter_scene",
                    mutableMapOf<String, Any>("ad_placement" to DEFAULT_AD_PLACEMENT).also {
                        it.putAll(data ?: emptyMap())
                        it["flow_seq"] = "07"
                    }
                )
            }

            "PROCEED_TO_WATCH" -> {
                // Kept for the coming show, so the open-failure, paid and close events carry the
                // client's placement.
                clientData = data
                sendEventFirebase(
                    null,
                    "admob_proceed_to_watch",
                    mutableMapOf<String, Any>("ad_placement" to DEFAULT_AD_PLACEMENT).also {
                        it.putAll(data ?: emptyMap())
                        it["flow_seq"] = "08"
                    }
                )
            }

            "CANCEL_WATCH" -> {
                sendEventFirebase(
                    null,
                    "admob_cancel_watch",
                    mutableMapOf<String, Any>("ad_placement" to DEFAULT_AD_PLACEMENT).also {
                        it.putAll(data ?: emptyMap())
                        it["flow_seq"] = "09"
                    }
                )
            }

            else -> Unit
        }
    }

    override fun setRegulationsStatus(statusCOPPA: Boolean, statusCCPA: Boolean, statusGDPR: Boolean) {
        AdMobManager.instance.apply {
            setIsAgeRestrictedUser(statusCOPPA)
            setCCPAStatus(statusCCPA)
            setGDPRStatus(statusGDPR)
        }
    }

    override fun onServiceStart() {
        // Agreement only sets the flag; initialization waits for the next create call through
        // lazyInit.
        androidService.lifeCycle.onAgreeProtocol.subscribe {
            status.set(status.get().copy(protocolAgree = true))
        }
        androidService.lifeCycle.onCreate.subscribe {
            // Only units switched on are passed; for example, {"a":true,"b":false} gives {"a"}.
            // The listener built here receives every ad callback.
            AdMobManager.init(androidService.activity, config.admobAds.filterValues { it }.keys, AdMobEventListener(this))
        }

        androidService.lifeCycle.onPause.subscribe {
            AdMobManager.instance.onPause()
        }
        androidService.lifeCycle.onResume.subscribe {
            AdMobManager.instance.onResume()
        }
    }

    override fun onServiceLoad(config: AdMobConfig) {
        this.config = config
    }

    override fun onServiceUnload() {

    }

}
