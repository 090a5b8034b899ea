package com.dc.angry.plugin_vk.share

import android.net.Uri

import com.dc.angry.api.service.external.IShareService
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthCallback

internal class ShareLoginCallback(private val service: VKShareService)  : VKAuthCallback {
    /**
     * Repeats the share that waits for this login from mShareInfo, with the same link-or-file rule
     * as share. Any other login, such as the social login service's, is left alone.
     */
    override fun onLogin(token: VKAccessToken) {
        if (service.mShareAwaitManager.isEmpty) return
        if ("link".equals(service.mShareInfo.shareType, true)) {
            service.sharePost(message = service.mShareInfo.shareData)
        } else {
            val filePath = service.mShareInfo.shareData
            service.sharePost(uri = Uri.parse("file://$filePath"))
        }
    }

    /**
     * Fails the pending share, keeping the login error code.
     */
    override fun onLoginFailed(errorCode: Int) {
        service.mShareAwaitManager.withError(IShareService.ShareExFactory.SHARE_THIRD_ERROR.create(errorCode))
    }
}
