/*
 * Restarts VK login when the SDK reports an expired token, asking again for wall and photo access.
 */
package com.dc.angry.plugin_vk.share

import com.vk.api.sdk.VK
import com.vk.api.sdk.VKTokenExpiredHandler
import com.vk.api.sdk.auth.VKScope

internal class TokenExpiredLoginHandler(private val service: VKShareService) : VKTokenExpiredHandler {
    override fun onTokenExpired() {
        val scopes = ArrayList<VKScope>().apply {
            add(VKScope.WALL)
            add(VKScope.PHOTOS)
        }

        // Needs a non-null activity on the Android service, or the !! throws.
        VK.login(service.mAndroidService.activity!!, scopes)
    }
}
