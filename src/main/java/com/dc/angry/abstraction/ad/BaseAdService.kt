/*
 * Manages ad helpers behind string refs: createWithType builds helpers through crateAdHelp and
 * files them in mRealRefMap, and load, show, getStatus and destroy all look the ref up there. When
 * isSingerAdHelp is false, each placementId+type pair gets its own helper and the ref is that
 * joined string. When it is true, helpers are cached in mAdHelp by the pair, but the ref handed
 * out is the bare placementId. An empty string from create means no ref was issued. A failed load
 * and some show outcomes drop the ref, so the caller must create again before the next load.
 */
package com.dc.angry.abstraction.ad

import android.text.TextUtils
import com.dc.angry.api.service.external.IAdManagerService
import com.dc.angry.api.service.external.IDeviceService
import com.dc.angry.api.service.external.IPackageService
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.base.arch.AngryVoid
import com.dc.angry.base.arch.action.Action2
import com.dc.angry.base.task.IAwait
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.log.Agl

abstract class BaseAdService : IAdManagerService {
    /**
     * Helpers cached under the placementId+type key, used only when isSingerAdHelp is true, so a
     * later create for the same pair reuses the helper instead of building a new one.
     */
    private val mAdHelp = hashMapOf<String, IDCAdHelp>()
    /**
     * Live refs handed to callers, mapped to their helper; a ref absent here reads as not found or
     * not ready everywhere else.
     */
    internal val mRealRefMap = hashMapOf<String, IDCAdHelp>()
    private val DEFAULT_TYPE = "REWARD"

    lateinit var mPackageService: IPackageService
    lateinit var mDeviceService: IDeviceService
    lateinit var mAndroidService: IAndroidService

    abstract fun crateAdHelp(placementId: String, adType: String): IDCAdHelp
    abstract fun isSingerAdHelp(): Boolean
    override fun create(placementId: String?): String {
        return  createWithType(placementId, DEFAULT_TYPE)
    }

    @Synchronized
    override fun createWithType(placementId: String?, type: String?): String {
        if (TextUtils.isEmpty(placementId)) {
            return ""
        }
        val adType = if(TextUtils.isEmpty(type)) DEFAULT_TYPE else type
        Agl.d(
            "BaseAdService createWithType placementId %s; type %s"
            , placementId, adType
        )

        // 组合键使用传入的原始 type
        val tempRef = "$placementId$type"

        //广告不支持单例的广告类型
        if (!isSingerAdHelp()) {

                //是否已经存在唯一的ref
                val oldAdHelp = mRealRefMap[tempRef]
                // 检测该ref是不是存在
                return if (oldAdHelp != null) {
                    //如果已存在，不给二次创建
                    ""
                } else {

                    // The key uses the raw type, not adType: placementId "p1" with type null gives
                    // adType REWARD but ref "p1null", and a repeat call with the same pair returns
                    // "" while that ref is live.
                    val adHelp = crateAdHelp(placementId!!, adType!!)
                    mRealRefMap[tempRef] = adHelp
                    tempRef //唯一的ref
                }
        }
        //存在的 placementId type 组合
        var adHelp = mAdHelp[tempRef]
        // A cached helper for this pair is re-exposed under the placementId only if no live ref
        // holds that placementId, so a ref dropped after a load failure can be issued again
        // without a new helper.
        if (adHelp != null) {
            return if (mRealRefMap[placementId] == null) {
                // 将新的put进去
                mRealRefMap[placementId!!] = adHelp
                placementId
            } else {
                ""
            }
        }
        // The placementId is live but has no cached helper for this pair, so another type owns it:
        // create("p1","REWARD") then createWithType("p1","BANNER") returns "".
        if (mRealRefMap[placementId] != null) {
            return ""
        }
        adHelp = crateAdHelp(placementId!!, adType!!)
        //广告支持单例的广告类型
        mAdHelp[tempRef] = adHelp
        mRealRefMap[placementId] = adHelp
        return placementId
    }

    /**
     * The ref is dropped from mRealRefMap either way. In non-singleton mode the ref's helper is
     * destroyed; in singleton mode only if this exact ref is a key in mAdHelp.
     */
    override fun destroy(ref: String?) {
        if (TextUtils.isEmpty(ref)) {
            return
        }

        //广告支持单例的广告类型
        // 是否存在，销毁
        val adHelp = if (isSingerAdHelp()) mAdHelp[ref] else mRealRefMap[ref]
        adHelp?.destroy()
        mRealRefMap.remove(ref)
    }

    override fun getStatus(ref: String?): Boolean {
        if (TextUtils.isEmpty(ref)) {
            return false
        }

        // An unknown ref reports false rather than failing.
        val adHelp = mRealRefMap[ref] ?: return false
        return adHelp.getStatus()
    }

    override fun load(
        ref: String?,
        timeout: Int
    ): ITask<IAdManagerService.AdLoadResult> {
        // A missing helper is reported as a successful result with flag false and code -501, not
        // as a task error; only an empty ref errors.
        return Tasker.empty<Any?>().hookMap(Action2<Any?, IAwait<IAdManagerService.AdLoadResult>> { _, await ->
            if (TextUtils.isEmpty(ref)) {
                await.onError(IAdManagerService.AdExFactory.AD_PARAM_ERROR.create())
                return@Action2
            }
            val helper = mRealRefMap[ref]
            if (helper == null) {
                await.onSuccess(IAdManagerService.AdLoadResult(false, -501, "ref is not found"))
                return@Action2
            }
            // A failed load removes the ref so it cannot be shown; a successful one keeps it for
            // show.
            helper.load(ref) { result ->
                if (!result.flag) {
                    //加载异常 销毁
                    mRealRefMap.remove(ref)
                }
                await.onSuccess(
                    IAdManagerService.AdLoadResult(
                        result.flag,
                        result.code,
                        result.msg
                    )
                )
            }

        }).toTask()
    }

    override fun show(ref: String?): ITask<AngryVoid> {
        return Tasker.just<String>(ref).hookMap(Action2<String, IAwait<AngryVoid>> { reference, await ->
            if(TextUtils.isEmpty(reference)) {
                await.onError(IAdManagerService.AdExFactory.AD_PARAM_ERROR.create(
                    null,
                    -501,
                    "ref is not found."
                ))
                return@Action2
            }
            val helper = mRealRefMap[reference]
            if(helper == null) {
                await.onError(IAdManagerService.AdExFactory.AD_PARAM_ERROR.create(
                    null,
                    -501,
                    "ref is not found..."
                ))
                return@Action2
            }
            // Readiness is checked before calling the helper, so an unloaded ref fails with
            // AD_NOT_READY without the helper showing anything.
            val isReady = helper.getStatus()
            if(!isReady) {
                await.onError(IAdManagerService.AdExFactory.AD_NOT_READY.create())
                return@Action2
            }

            // Codes 8 and 7 complete the task and retire the ref; 4 and -202 retire it with an
            // error; -201 and -501 error but keep it; any other code returns without touching
            // await, leaving the task unresolved by that callback.
            helper.show({ code ->
                when(code) {
                    -501 -> await.onError(IAdManagerService.AdExFactory.AD_PARAM_ERROR.create(null, code, "ref is not found or destroy"))
                    8, 7 -> {
                        mRealRefMap.remove(reference)
                        await.onSuccess(null)
                    }
                    4 -> {
                        mRealRefMap.remove(reference)
                        await.onError(IAdManagerService.AdExFactory.AD_USER_CANCEL_WATCH.create())
                    }
                    -202->{
                        mRealRefMap.remove(reference)
                        await.onError(IAdManagerService.AdExFactory.AD_THIRD_AD_SHOW_ERROR.create())
                    }
                    -201 ->{
                        await.onError(IAdManagerService.AdExFactory.AD_NOT_READY.create())
                    }
                    else -> return@show
                }
            }, reference)
        }).toTask()
    }
}
