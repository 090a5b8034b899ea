/*
 * Adds real-name authentication to the auth service. The subclass supplies the platform check, and
 * the base class caches its result and reports it to the login helper.
 */
package com.dc.angry.abstraction.abs.auth

import com.dc.angry.api.gateway.IBaseGatewayService
import com.dc.angry.api.service.external.IAuthenticateService
import com.dc.angry.api.service.helper.ILoginHelper
import com.dc.angry.api.service.internal.IAuthenticateInnerService
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.TaskUtil

abstract class AbsAntiAuthService : AbsAuthService(), IAuthenticateInnerService {

    abstract fun platformAuthenticate(loginResultInfo: ILoginHelper.LoginResultInfo): ITask<IAuthenticateService.RealNameInfo>

    /**
     * Must be assigned before authenticate runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLoginHelper: ILoginHelper

    override fun authenticate(loginResultInfo: ILoginHelper.LoginResultInfo): ITask<IAuthenticateService.RealNameInfo> {

        // Runs the platform check first, and only on success uploads its verify flag, type and age
        // with the login result.
        return Tasker.from(platformAuthenticate(loginResultInfo))
                .taskMap {
                    // The cache is set before the upload starts, so it stays filled even if the
                    // upload later fails.
                    mRealnameInfo = it

                    val uploadAuthInfoTask = mLoginHelper.uploadAuthInfo(it.isVerify, it.realNameType, it.age,
                            loginResultInfo)

                    // The final result is built by TaskUtil.replace from the upload task and the
                    // platform's real-name info.
                    TaskUtil.replace(uploadAuthInfoTask, it)
                }
                .doOnError {
                    // Gateway errors keep their code and describer, and user-center errors keep
                    // their code and user message. Any other error becomes the unknown
                    // authentication error wrapping the original.
                    Tasker.error(when (it) {
                        is IBaseGatewayService.GatewayEx -> {
                            IAuthenticateService.AuthExFactory.AUTHENTICATE_GATEWAY_ERROR.create(
                                    it, it.code, it.describer)
                        }
                        is ILoginHelper.UserCenterException -> {
                            IAuthenticateService.AuthExFactory.AUTHENTICATE_UCENTER_ERROR.create(
                                    it, it.code, it.userMessage)
                        }
                        else -> {
                            IAuthenticateService.AuthExFactory.AUTHENTICATE_UNKNOWN.create(it)
                        }
                    })
                }
                .toTask()
    }
}
