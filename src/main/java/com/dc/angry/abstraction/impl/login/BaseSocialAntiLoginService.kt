/*
 * Adds a real-name and anti-addiction stage to the post-login hook. The login info is
 * authenticated, and the verification result and uid go to AntiAddictionManager; the info is then
 * passed on unchanged. An AuthEx failure is logged but lets login succeed.
 */
package com.dc.angry.abstraction.impl.login

import com.dc.angry.abstraction.impl.log.operator.LoginEventDelegate
import com.dc.angry.api.service.external.IAuthenticateService
import com.dc.angry.api.service.helper.ILoginHelper
import com.dc.angry.api.service.internal.IAuthenticateInnerService
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.TaskUtil
import com.dc.plugin_extra_antiaddiction.AntiAddictionManager

abstract class BaseSocialAntiLoginService : BaseSocialLoginService() {

    override fun afterThirdLogin(loginResultInfo: ILoginHelper.LoginResultInfo): ITask<ILoginHelper.LoginResultInfo> {
        return Tasker.just(loginResultInfo).map {
            /**
             * 防沉迷开始
             */
            LoginEventDelegate.logLoginAntiStart()
            it
        }.taskMap {
            /**
             * 进行第三方实名认证
             */
            TaskUtil.combine(authenticateService.authenticate(loginResultInfo), it)
        }.map {
            /**
             * 根据实名认证结果,进行防沉迷处理
             */
            AntiAddictionManager.getInstance().dealDcTimeLimit(it.item2.uid, it.item1.isVerify) {
                // The callback given to dealDcTimeLimit starts a new login() and ignores its
                // outcome through a StubAwait.
                login().await(Tasker.StubAwait())
            }
            it.item2
        }.map {
            LoginEventDelegate.logLoginAntiSuccess()
            it
        }.doOnError {

            // An AuthEx becomes a success carrying the original info, so a failed real-name check
            // still completes the login; any other error stays an error.
            when (it) {
                is IAuthenticateService.AuthEx -> {
                    LoginEventDelegate.logLoginAntiErr(it)
                    Tasker.success(loginResultInfo)
                }

                else -> {
                    LoginEventDelegate.logLoginAntiErr(it)
                    Tasker.error(it)
                }
            }

        }.toTask()
    }

    /**
     * Subclasses supply the service that performs the real-name check.
     */
    abstract val authenticateService: IAuthenticateInnerService
}
