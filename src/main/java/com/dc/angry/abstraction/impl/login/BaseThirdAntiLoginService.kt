/*
 * Adds an anti-addiction step after a third-party login. It authenticates the login result and
 * passes the uid and verify flag to the anti-addiction manager, then returns the unchanged result.
 * Subclasses supply the authentication service. Authentication errors are logged and swallowed,
 * and other errors are logged and propagated.
 */
package com.dc.angry.abstraction.impl.login

import com.dc.angry.abstraction.impl.log.operator.LoginEventDelegate
import com.dc.angry.api.service.external.IAuthenticateService
import com.dc.angry.api.service.helper.ILoginHelper
import com.dc.angry.api.service.internal.IAuthenticateInnerService
import com.dc.angry.api.service.internal.IEventInnerService
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.TaskUtil
import com.dc.plugin_extra_antiaddiction.AntiAddictionManager

abstract class BaseThirdAntiLoginService : BaseSocialLoginService() {

    lateinit var mEventService: IEventInnerService

    abstract fun getAuthenticateService(): IAuthenticateInnerService

    override fun afterThirdLogin(loginResultInfo: ILoginHelper.LoginResultInfo): ITask<ILoginHelper.LoginResultInfo> {
        return Tasker.just(loginResultInfo)
            .map {
                LoginEventDelegate.logLoginAntiStart()
                it
            }.taskMap {
                // Pairs the authentication result (item1) with the login info (item2) so the next
                // step can read the verify flag and the uid together.
                TaskUtil.combine(
                    getAuthenticateService().authenticate(loginResultInfo),
                    it
                )
            }
            .map { it ->
                AntiAddictionManager.getInstance()
                    .dealDcTimeLimit(it.item2.uid, it.item1.isVerify) {
                        // Time-limit callback that waits on login() through Tasker.StubAwait.
                        login().await(Tasker.StubAwait())
                    }
                it.item2
            }
            .map {
                LoginEventDelegate.logLoginAntiSuccess()
                it
            }.doOnError {
                // An authentication failure does not fail the login
                if (it is IAuthenticateService.AuthEx) {
                    LoginEventDelegate.logLoginAntiErr(it)
                    // The chain then succeeds with the original login info and not the
                    // authentication outcome.
                    Tasker.success(loginResultInfo)
                } else {
                    LoginEventDelegate.logLoginAntiErr(it)
                    // Non-authentication errors still fail the returned task.
                    Tasker.error(it)
                }
            }.toTask()
    }
}
