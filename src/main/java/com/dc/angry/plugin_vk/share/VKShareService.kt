/*
 * Shares either a text post or one local file to the VK wall, and returns the outcome as an
 * ITask<String>. share checks the request, stores it in mShareInfo and pushes the task's await
 * handle into mShareAwaitManager. sharePost then runs a WallPostRequest whose callbacks complete
 * that handle. onServiceStart needs mAndroidService set first, because it subscribes to lifecycle
 * events that add a token-expired handler and pass activity results to VK login handling through
 * ShareLoginCallback.
 */
package com.dc.angry.plugin_vk.share

import android.net.Uri
import android.text.TextUtils
import com.dc.angry.api.service.IServiceLifecycle
import com.dc.angry.api.service.external.IShareService
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.base.apt.ano.ServiceProvider
import com.dc.angry.base.arch.manager.AbstractAwaitManager
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.plugin_vk.share.requests.WallPostRequest
import com.dc.angry.utils.log.Agl
import com.vk.api.sdk.VK
import com.vk.api.sdk.VKApiCallback
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.exceptions.VKApiExecutionException
import java.io.File
import java.util.ArrayList

@ServiceProvider(IShareService::class, extra = "vkontakte")
internal class VKShareService : IShareService, IServiceLifecycle<Any> {

    /**
     * Holds the pending await of the current share; the file checks in share and the callbacks in
     * sharePost complete it through withError or withSuccess.
     */
    internal val mShareAwaitManager: AbstractAwaitManager<String> = ShareAwaitManager()
    lateinit var mAndroidService: IAndroidService
    /**
     * Assigned by share before each post; as a lateinit property, reading it before the first
     * valid share throws.
     */
    lateinit var mShareInfo: IShareService.ShareInfo
    /**
     * Keeps repeated onCreate events from adding more than one token-expired handler.
     */
    private var mTokenHandlerAdded = false

    override fun onServiceLoad(t: Any?) {

    }

    override fun onServiceStart() {
        // The token-expired handler is added on the first onCreate event only, not when the
        // service starts.
        mAndroidService.lifeCycle.onCreate.subscribe { bundle ->
            if (!mTokenHandlerAdded) {
                mTokenHandlerAdded = true
                VK.addTokenExpiredHandler(TokenExpiredLoginHandler(this))
            }
        }

        mAndroidService.lifeCycle.onActivityResult.subscribe { tuple ->
            val callback: VKAuthCallback = ShareLoginCallback(this)
            // item1 and item2 are cast through Number into the request and result codes; a null
            // intent skips VK and reports login failure with code 1 directly.
            val data = tuple.item3
            if (data != null) {
                VK.onActivityResult((tuple.item1 as Number).toInt(), (tuple.item2 as Number).toInt(), data, callback)
            } else {
                callback.onLoginFailed(1)
            }
        }
    }

    override fun onServiceUnload() {
    }

    override fun share(shareInfo: IShareService.ShareInfo?): ITask<String> {
        // A null info, empty data or empty type fails at once with SHARE_PARAM_ERROR, before
        // anything is pushed to the await manager.
        if (shareInfo == null || TextUtils.isEmpty(shareInfo.shareData) || TextUtils.isEmpty(shareInfo.shareType)) {
            return Tasker.error(IShareService.ShareExFactory.SHARE_PARAM_ERROR.create())
        }
        mShareInfo = shareInfo
        // The await is pushed before any work, so that both the synchronous file errors below and
        // the later VK callbacks can complete it.
        return Tasker.empty<String>().hookMap { _, await ->
            mShareAwaitManager.push(await)
            // The type is compared ignoring case, so "LINK" also posts shareData as text; every
            // other type treats shareData as a file path.
            if ("link".equals(shareInfo.shareType, true)) {
                sharePost(message = shareInfo.shareData)
            } else {
                val file = File(shareInfo.shareData)
                if (!file.exists() || !file.isFile) {
                    mShareAwaitManager.withError(IShareService.ShareExFactory.SHARE_PARAM_ERROR.create(812002))
                } else if (file.length() > 10485760) {
                    mShareAwaitManager.withError(
                        IShareService.ShareExFactory.SHARE_PARAM_ERROR.create(812003)
                    )
                } else {
                    sharePost(
                        uri = Uri.parse("file://" + shareInfo.shareData)
                    )
                }
            }
        }.doOnError { e ->
            when (e) {
                is IShareService.ShareEx -> {
                    // ShareEx passes through unchanged, VK errors become SHARE_THIRD_ERROR
                    // carrying the VK code, and anything else becomes SHARE_UNKNOWN.
                    Tasker.error(e)
                }
                is VKApiException -> {
                    Tasker.error(
                        IShareService.ShareExFactory.SHARE_THIRD_ERROR.create(e, (e as VKApiExecutionException).code)
                    )
                }
                else -> {
                    Tasker.error(IShareService.ShareExFactory.SHARE_UNKNOWN.create(e))
                }
            }
        }.toTask()
    }

    internal fun sharePost(message: String? = null, uri: Uri? = null) {
        // A text post sends an empty attachment list, and a file post sends exactly one URI.
        val attach = ArrayList<Uri>()
        if (uri != null) {
            attach.add(uri)
        }
        VK.execute(
            WallPostRequest(message, attach),
            object : VKApiCallback<Any> {
                override fun success(result: Any) {
                    // The numeric result is converted, but onResult ignores it and always
                    // completes with an empty string.
                    onResult((result as Number).toInt())
                }

                override fun fail(error: VKApiExecutionException) {
                    // error code 5: authorization failed, only logged
                    if (error.code == 5) {
                        Agl.d(error.code.toString() + " : " + error.message)
                    } else {
                        mShareAwaitManager.withError(error)
                    }
                }

                private fun onResult(result: Int) {
                    mShareAwaitManager.withSuccess("")
                }
            })
    }
}
