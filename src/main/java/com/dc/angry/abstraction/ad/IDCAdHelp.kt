package com.dc.angry.abstraction.ad

import com.dc.angry.api.service.external.IAdManagerService

/**
 * One ad of a platform, as BaseAdService drives it: load reports its result, show reports the
 * platform's show code, and getStatus tells whether it can be shown.
 */
interface IDCAdHelp {
    fun load(ref: String?, callback: (IAdManagerService.AdLoadResult) -> Unit)

    fun show(callback: (Int) -> Unit, ref: String)

    fun getStatus(): Boolean

    fun destroy()
}
