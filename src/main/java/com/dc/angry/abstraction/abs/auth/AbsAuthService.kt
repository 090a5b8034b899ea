/*
 * Caches the real-name info so that queryAuthenticateState can skip the third-party query.
 */
package com.dc.angry.abstraction.abs.auth

import com.dc.angry.api.service.external.IAuthenticateService
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker

abstract class AbsAuthService : IAuthenticateService {

    var mRealnameInfo: IAuthenticateService.RealNameInfo? = null

    abstract fun queryThirdAuthInfo(): ITask<IAuthenticateService.RealNameInfo>

    override fun queryAuthenticateState(): ITask<IAuthenticateService.RealNameInfo> {
        // Only a verified cached result ends the call early. Missing or unverified info is queried
        // again.
        if (mRealnameInfo != null && mRealnameInfo?.isVerify == true) {
            return Tasker.success(mRealnameInfo!!)
        }
        return Tasker.from(queryThirdAuthInfo())
                .hookMap { it, await ->
                    this.mRealnameInfo = it
                    await.onSuccess(it)
                }
                .toTask()
    }
}
