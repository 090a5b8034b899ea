/*
 * Adapts DcAdService to IAdManagerService as the provider registered under "dianchu".
 * onServiceLoad stores the JSON-bound Config, which the lifecycle subscriptions made in
 * onServiceStart read later, so the config must be loaded before those events fire. On application
 * create DcAdService is initialised from the config. On activity create both DianchuAdManager and
 * DcAdService receive the activity, and pause and resume are forwarded. create, load and show
 * delegate by reference string to the DcAdService singleton and turn its callbacks into ITask
 * results.
 */
package com.dc.angry.plugin_ad_dc

import android.text.TextUtils
import com.alibaba.fastjson.annotation.JSONCreator
import com.alibaba.fastjson.annotation.JSONField
import com.dc.angry.api.service.IServiceLifecycle
import com.dc.angry.api.service.external.IAdManagerService
import com.dc.angry.api.service.external.IDeviceService
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.api.service.internal.IPackageInnerService
import com.dc.angry.base.apt.ano.ServiceProvider
import com.dc.angry.base.arch.AngryVoid
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.lib_ad_dc.core.AdShowStatus
import com.dc.angry.lib_ad_dc.core.DcAdService
import com.dc.angry.lib_ad_dc.core.DcAdType
import com.dc.angry.plugin_ad_dc_inner.DianchuAdManager
import com.dc.angry.plugin_ad_dc_inner_new.utils.UIUtils

@ServiceProvider(extra = "dianchu", value = IAdManagerService::class)
class DianchuAdService() : IAdManagerService, IServiceLifecycle<DianchuAdService.Config> {

    /**
     * This field and the two after it must be assigned before any lifecycle callback runs, because
     * reading an unset lateinit throws.
     */
    lateinit var mPackageInnerService: IPackageInnerService

    lateinit var mAndroidService: IAndroidService

    lateinit var mDeviceService: IDeviceService

    private lateinit var mConfig: Config

    /**
     * Defaults to a reward ad with an empty tag.
     */
    override fun create(placementId: String?): String {
        return createWithType(placementId, "REWARD")
    }

    override fun createWithType(placementId: String?, type: String?): String {
        if (TextUtils.isEmpty(type)) {
            return ""
        }
        var serviceType: String? = type
        var tag = ""
        var ref = ""
        // A type such as "REWARDdianchuA1" splits into the ad type "REWARD" and the tag "A1"; if
        // the marker is missing or appears more than once, the whole type is compared and the tag
        // stays empty.
        val split = type?.split("dianchu")
        if (split != null && split.size == 2) {
            serviceType = split[0]
            tag = split[1]
        }
        // Matching is case-insensitive, and any other type returns "" without creating an ad; the
        // !! throws if DcAdService returns null.
        if ("REWARD".equals(serviceType, ignoreCase = true)) {
            ref = DcAdService.getInstance().create(placementId, DcAdType.REWARD, tag)!!
        } else if ("INTERSTITIAL".equals(serviceType, ignoreCase = true)) {
            ref = DcAdService.getInstance().create(placementId, DcAdType.INTERSTITIAL, tag)!!
        }
        return ref
    }

    override fun destroy(ref: String) {
        DcAdService.getInstance().destroy(ref)
    }

    override fun getStatus(ref: String): Boolean {
        return DcAdService.getInstance().getStatus(ref)
    }

    override fun load(ref: String?, timeout: Int): ITask<IAdManagerService.AdLoadResult> {
        val tasker = Tasker.empty<Any>()
            .hookMap<IAdManagerService.AdLoadResult> { unit, await ->
                DcAdService.getInstance().load(ref, timeout) { result ->
                    val kt = IAdManagerService.AdLoadResult(result.isFlag, result.code, result.reason)
                    await.onSuccess(kt)
                }
            }.toTask()
        return tasker
    }

    override fun onServiceStart() {
        mAndroidService.lifeCycle.onApplicationCreate.subscribe {
            DcAdService.init(
                mConfig.urls,
                mConfig.dc_ad_game_title,
                mConfig.dc_ad_game_detail,
                mConfig.dc_ad_game_describe,
                mDeviceService.isChineseMainland
            )
            UIUtils.getInstance(mAndroidService.application)
        }
        mAndroidService.lifeCycle.onCreate.subscribe { bundle ->
            // The older in-house ad of the Lua dcAd* functions loads from the same ad server.
            DianchuAdManager.instance().init(mAndroidService.activity, mConfig.urls)
            // A value of -404 selects the onCreate overload without an orientation; any other
            // value is passed to DcAdService as the orientation.
            if (-404 == mPackageInnerService.screenOrientation) {
                DcAdService.getInstance().onCreate(mAndroidService.activity)
            } else {
                DcAdService.getInstance().onCreate(
                    mAndroidService.activity,
                    mPackageInnerService.screenOrientation
                )
            }
        }
        mAndroidService.lifeCycle.onPause.subscribe {
            DcAdService.getInstance().onPause()
        }
        mAndroidService.lifeCycle.onResume
            .subscribe {
                DcAdService.getInstance().onResume()
            }
    }

    override fun onServiceLoad(config: Config) {
        mConfig = config
    }

    override fun onServiceUnload() {}

    override fun setRegulationsStatus(
        statusCOPPA: Boolean,
        statusCCPA: Boolean,
        statusGDPR: Boolean
    ) {
    }

    override fun setEvent(name: String?, data: Map<String, Any>?) {}

    override fun show(ref: String?): ITask<AngryVoid> {
        val tasker = Tasker.empty<Any>().hookMap<AngryVoid> { unit, await ->
            DcAdService.getInstance().show(ref) { b, i ->
                if (b!!) {
                    await.onSuccess(null)
                } else {
                    // Only AD_CANCEL_WATCH maps to the user-cancel error, and every other failure
                    // status becomes AD_NOT_PERMIT_REWARD; both errors carry the ref in their
                    // message.
                    if (i == AdShowStatus.AD_CANCEL_WATCH) {
                        await.onError(
                            IAdManagerService.AdExFactory.AD_USER_CANCEL_WATCH.create(
                                null,
                                null,
                                "广告名称：$ref"
                            )
                        )
                    } else {
                        await.onError(
                            IAdManagerService.AdExFactory.AD_NOT_PERMIT_REWARD.create(
                                null,
                                null,
                                "广告名称：$ref"
                            )
                        )
                    }
                }
            }
        }.toTask()
        return tasker
    }

    /**
     * fastjson builds this through the annotated constructor, reading each field from the JSON key
     * of the same name; urls is passed to both DcAdService.init and DianchuAdManager.init.
     */
    data class Config @JSONCreator constructor(
        @JSONField(name = "urls")
        val urls: Array<String>,
        @JSONField(name = "dc_ad_game_title")
        val dc_ad_game_title: String,
        @JSONField(name = "dc_ad_game_detail")
        val dc_ad_game_detail: String,
        @JSONField(name = "dc_ad_game_describe")
        val dc_ad_game_describe: String
    )
}
