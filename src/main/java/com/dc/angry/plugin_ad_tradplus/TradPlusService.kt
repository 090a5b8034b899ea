/*
 * Connects the TradPlus ad wrapper (TradPlusManager) to IAdManagerService as the "tradplus"
 * provider. onServiceLoad stores the config. onServiceStart waits for protocol agreement and an
 * OAID step, and then the next create or createWithType call runs lazyInit, which starts the SDK,
 * may start GuardManager, and registers a listener that forwards ad events to AdEventDelegate.
 * Readiness flags live in an AtomicReference that is replaced with copies. setEvent stores a scene
 * ID and client data that show uses and then clears; load and show turn callbacks into ITask
 * results.
 */
package com.dc.angry.plugin_ad_tradplus

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField
import com.dc.angry.abstraction.impl.log.operator.AdEventDelegate
import com.dc.angry.api.service.IServiceLifecycle
import com.dc.angry.api.service.external.IAdManagerService
import com.dc.angry.api.service.external.IDeviceService
import com.dc.angry.api.service.external.IMsaMdidService
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.base.apt.ano.ServiceProvider
import com.dc.angry.base.arch.AngryVoid
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.libs_ad_tradplus.ShowCancelWatch
import com.dc.angry.libs_ad_tradplus.ShowCloseWithReward
import com.dc.angry.libs_ad_tradplus.ShowCloseWithoutReward
import com.dc.angry.libs_ad_tradplus.TradPlusAdType
import com.dc.angry.libs_ad_tradplus.TradPlusListener
import com.dc.angry.libs_ad_tradplus.TradPlusManager
import com.dc.angry.utils.log.Agl
import com.elrolix.guard.sdk.GuardManager
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

@ServiceProvider(IAdManagerService::class, extra = "tradplus")
class TradPlusService : IAdManagerService, IServiceLifecycle<TradPlusService.Config> {
    /**
     * Built by fastjson. lazyInit parses is_open_monitor as a JSON string. onServiceStart checks
     * ads for a "taptap" entry.
     */
    data class Config @JSONCreator constructor(
        @JSONField(name="appId")
        val appId: String,
        @JSONField(name="tradplus_ads")
        val ads: Map<String, Any>,
        @JSONField(name="is_open_monitor")
        val is_open_monitor: String?,
    )

    /**
     * Readiness gates for lazyInit; the code never changes fields in place, it replaces the whole
     * object with copy().
     */
    data class Status(
        var tradplusInit: Boolean = false,
        var tradplusOaid: Boolean = false,
        var protocolAgree: Boolean = false,
    )

    // 隐私政策已同意，TradPlus 的 Init 函数已调用，可以调用展示接口
    private val status = AtomicReference(Status())

    /**
     * Set in onServiceLoad, which must run before the agreement subscription fires or lazyInit
     * runs, or reading it throws.
     */
    private lateinit var config: Config

    lateinit var androidService: IAndroidService

    lateinit var deviceService: IDeviceService

    /**
     * When null, the taptap branch waits only for the 3 second timer.
     */
    @JvmField var oaidService: IMsaMdidService? = null

    /**
     * Passed to TradPlusManager.show and reset to empty in its callback, so each show uses the
     * scene from the latest ENTER_SCENE or PROCEED_TO_WATCH event.
     */
    var adSceneId: String = ""

    /**
     * Set by PROCEED_TO_WATCH, read by adPlacement, cleared after show.
     */
    var clientData: Map<String, Any?>? = null

    companion object {
        private const val DEFAULT_AD_PLACEMENT = "default"
    }

    /**
     * It is read each time a listener callback fires. For example, clientData {"ad_placement":
     * "level_end"} gives "level_end", and null data or a missing key gives "default".
     */
    private val adPlacement: Any
        get() {
            val placement = clientData?.get("ad_placement")
            return placement ?: DEFAULT_AD_PLACEMENT
        }

    /**
     * Returns false until both tradplusOaid and protocolAgree are set, and true at once after the
     * first success. The init steps below therefore run only once, on one snapshot of the flags.
     */
    private fun lazyInit(): Boolean {
        val status = status.get()

        if (status.tradplusInit) return true
        // onServiceStart sets tradplusOaid only after setting protocolAgree, so the check below
        // only logs a snapshot that breaks that order.
        if (!status.tradplusOaid) return false

        // Double Check
        if (!status.protocolAgree) {
            Agl.e("TradPlus initialization failed, user did not agree to agreement: $status")
            return false
        }

        val application = androidService.getApplication()

        TradPlusManager.init(
            application, config.appId, deviceService.isChineseMainland(), status.protocolAgree
        )

        // config.is_open_monitor
        config.is_open_monitor?.let {
            try {
                // A missing guard_key or invalid JSON throws and is caught here, so SDK init and
                // listener registration still go ahead.
                val guardKey = JSONObject(it).getString("guard_key")
                if (!TextUtils.isEmpty(guardKey)) {
                    Agl.i("TradPlus initGuard start")
                    GuardManager.getInstance().initGuard(androidService.getApplication(), guardKey)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        TradPlusManager.registerListener(object : TradPlusListener() {
            private val tag = "TradPlus"

            // Gives the ad type name passed to AdEventDelegate; the when covers both enum values.
            private val TradPlusAdType.adTypeName: String
                get() = when (this) {
                    TradPlusAdType.REWARD -> "reward"
                    TradPlusAdType.INTERSTITIAL -> "interstitial"
                }

            override fun adLoadSuccess(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo) {
                AdEventDelegate.logAdLoadSuccess(tag, ref, adInfo.adSourceName, adUnitId, adPlacement.toString(), adInfo.requestId, null, adType.adTypeName)
            }

            override fun adOpenSuccess(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo) {
                // Price data is logged before play start, on every successful open.
                AdEventDelegate.logAdGetPrice(tag, ref, adInfo.adSourceName, adUnitId, adPlacement.toString(), adInfo.requestId, null, null, null, adInfo.ecpmPrecision, adType.adTypeName, adInfo.ecpm, adInfo.ecpmcny, adInfo.ecpmLevel)
                AdEventDelegate.logAdPlayStart(ref)
            }

            // Earning a reward and closing without a reward both log play finish, so
            // AdEventDelegate gets no reward result.
            override fun adRewardEarn(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo) {
                AdEventDelegate.logAdPlayFinish(ref)
            }

            override fun adCloseWithoutReward(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo) {
                AdEventDelegate.logAdPlayFinish(ref)
            }

            override fun adCancelWatch(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo) {
                AdEventDelegate.logAdPlayCancel(ref)
            }

            // An open failure is logged the same way as the user cancelling the watch.
            override fun adOpenFailure(ref: String, adType: TradPlusAdType, adUnitId: String, adInfo: TPAdInfo, adError: TPAdError) {
                AdEventDelegate.logAdPlayCancel(ref)
            }
        })

        // Built from the snapshot read at the top plus tradplusInit, so later calls return early.
        this.status.set(status.copy(tradplusInit = true))

        return true
    }

    /**
     * 更新广告场景 ID 并通知 TradPlus 进入该广告场景
     *
     * @param data 事件数据，其中 ad_scene_id 为广告场景 ID
     */
    private fun updateAdSceneId(data: Map<String, Any>?) {
        // A missing or non-String ad_scene_id leaves the previous scene ID in place.
        data?.get("ad_scene_id")?.let {
            if (it is String) {
                adSceneId = it
                TradPlusManager.entryAdScenario(adSceneId)
            }
        }
    }

    override fun create(placementId: String?): String {
        // An untyped create means a rewarded ad.
        return createWithType(placementId, "REWARD")
    }

    override fun createWithType(placementId: String?, type: String?): String {
        // An empty ref means the SDK is not ready yet. The type match ignores case, and an unknown
        // type also gives "".
        if (!lazyInit()) return ""

        return when {
            type.equals("REWARD", true) -> {
                TradPlusManager.create(androidService.getActivity(), placementId, TradPlusAdType.REWARD)
            }
            type.equals("INTERSTITIAL", true) -> {
                TradPlusManager.create(androidService.getActivity(), placementId, TradPlusAdType.INTERSTITIAL)
            }
            else -> ""
        }
    }

    override fun destroy(ref: String?) {
        TradPlusManager.destroy(ref)
    }

    override fun load(ref: String?, timeout: Int): ITask<IAdManagerService.AdLoadResult> {
        // The task always succeeds. A failed load is reported through AdLoadResult's isSuccess,
        // code and message, not through a task error.
        return Tasker.empty<IAdManagerService.AdLoadResult>().hookMap { _, await ->
            TradPlusManager.load(ref, timeout) { isSuccess, code, message ->
                await.onSuccess(IAdManagerService.AdLoadResult(isSuccess, code, message))
            }
        }.toTask()
    }

    override fun getStatus(ref: String?): Boolean {
        return TradPlusManager.isReady(ref)
    }

    override fun onServiceStart() {
        // Every readiness flag is set inside this subscription, so no ad can be created before the
        // user agrees.
        androidService.getLifeCycle().onAgreeProtocol.subscribe {
            status.set(status.get().copy(protocolAgree = true))

            // taptap 渠道先获取 OAID，最多等待 3 秒
            if (config.ads["taptap"] == true) {
                // A successful OAID fetch passes it to the SDK and opens the gate right away; a
                // failed fetch leaves the timer below to open it.
                oaidService?.mdidOaid?.await(object : Tasker.StubAwait<String>() {
                    override fun onSuccess(result: String) {
                        TradPlusManager.setOaid(result)
                        status.set(status.get().copy(tradplusOaid = true))
                    }
                })

                // Opens the gate after 3000 ms whether or not the OAID arrived; setting it twice
                // does no harm.
                Handler(Looper.getMainLooper()).postDelayed({
                    status.set(status.get().copy(tradplusOaid = true))
                }, 3000)
            } else {
                status.set(status.get().copy(tradplusOaid = true))
            }
        }
    }

    override fun setEvent(name: String?, data: Map<String, Any>?) {
        // Locale.ROOT keeps the uppercase names locale-independent. A null name becomes "NULL" and
        // falls to else.
        when (name.toString().uppercase(Locale.ROOT)) {
            "SET_CUSTOM_INFO" -> {
                if (data == null) return

                val adUnitId = data["ad_unit_id"]
                if (adUnitId is String) {
                    // Every value is turned into a string, so a null value becomes "null" and
                    // ad_unit_id itself stays in the map.
                    TradPlusManager.initPlacementCustomMap(adUnitId, data.mapValues { (_, v) -> v.toString() })
                } else {
                    TradPlusManager.initCustomMap(data.mapValues { (_, v) -> v.toString() })
                }
            }
            "CANCEL_WATCH" -> Unit
            "PROCEED_TO_WATCH" -> {
                // 处理广告 Show WithOptions
                updateAdSceneId(data)

                // 处理上报广告位相关信息
                clientData = data
            }
            "ENTER_SCENE" -> {
                // 处理广告 Show WithOptions
                updateAdSceneId(data)
            }
            "ENTER_SCREEN" -> Unit
            else -> Unit
        }

    }

    override fun setRegulationsStatus(statusCOPPA: Boolean, statusCCPA: Boolean, statusGDPR: Boolean) {
        TradPlusManager.setRegulationsStatus(androidService.getApplication(), statusCOPPA, statusCCPA, statusGDPR)
    }

    /**
     * Closing with or without a reward completes the task, cancelling fails with
     * AD_USER_CANCEL_WATCH, and any other status fails with AD_NOT_PERMIT_REWARD.
     */
    override fun show(ref: String?): ITask<AngryVoid> {
        return Tasker.empty<AngryVoid>().hookMap<AngryVoid> { _, await ->
            val activity = androidService.getActivity()

            TradPlusManager.show(activity, adSceneId, ref) { status ->
                adSceneId = ""
                clientData = null

                when (status) {
                    is ShowCloseWithReward, is ShowCloseWithoutReward -> {
                        await.onSuccess(null)
                    }
                    is ShowCancelWatch -> {
                        // 处理用户取消观看
                        await.onError(IAdManagerService.AdExFactory.AD_USER_CANCEL_WATCH.create(null, null, "ref: $ref"))
                    }
                    else -> {
                        // 处理未获取到激励
                        await.onError(IAdManagerService.AdExFactory.AD_NOT_PERMIT_REWARD.create(null, null, "ref: $ref"))
                    }
                }
            }
        }.toTask()
    }

    override fun onServiceLoad(config: Config) {
        // Stored for lazyInit and for the taptap check in onServiceStart.
        this.config = config
    }

    override fun onServiceUnload() {
        // Nothing to do
    }

}
