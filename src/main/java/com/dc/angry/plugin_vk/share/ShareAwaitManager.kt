/*
 * Supplies the share waiter for String results, whose default failure is a third-party share error
 * with code 812001.
 */
package com.dc.angry.plugin_vk.share

import com.dc.angry.api.service.external.IShareService
import com.dc.angry.base.arch.manager.AbstractAwaitManager

internal class ShareAwaitManager : AbstractAwaitManager<String>() {
    override fun makeException(): Throwable {
        return IShareService.ShareExFactory.SHARE_THIRD_ERROR.create(812001)
    }
}
