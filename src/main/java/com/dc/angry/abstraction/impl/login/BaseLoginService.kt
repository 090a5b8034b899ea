/*
 * Turns the callback-based social sign-in into a task chain. login() runs the third-party login
 * through socialLoginService and hands its uid and token to the subclass's userCenterLogin. The
 * result then goes through the afterThirdLogin hook and is mapped to a UserInfo, with each stage
 * logged through LoginEventDelegate and start and end notices sent through mNotifyService.
 * registerUserStateListener shares one social-service listener among many callers and reruns the
 * user-center login when a login event follows a logout. The four lateinit services must be
 * assigned before any method runs.
 */
package com.dc.angry.abstraction.impl.login

import android.util.Log
import com.dc.angry.abstraction.impl.log.operator.LoginEventDelegate
import com.dc.angry.api.service.external.ILoginService
import com.dc.angry.api.service.external.INotifyService
import com.dc.angry.api.service.external.ISocialLoginService
import com.dc.angry.api.service.helper.ILoginHelper
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.api.service.internal.IUserService
import com.dc.angry.base.arch.action.Action0
import com.dc.angry.base.proxy.IUserStateListener
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker

/**
 * 回调转Task的版本
 */

abstract class BaseLoginService : ILoginService {

    /**
     * All four services are set from outside; reading one before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAndroidService: IAndroidService
    lateinit var mLoginHelper: ILoginHelper
    lateinit var mUserService: IUserService
    lateinit var mNotifyService: INotifyService

    /**
     * Only the shared onLogout callback sets this to true, and nothing in this class sets it back
     * to false; while it is false, the shared onLogin ignores every login event.
     */
    internal var currentLogout = false
    abstract val sender: String
    /**
     * Callers added through registerUserStateListener; they all share the one social listener
     * whose unbind action is kept in disposable.
     */
    private val listeners: MutableList<IUserStateListener> = ArrayList()
    /**
     * Unbind action returned by the social service; it is non-null only while at least one
     * listener is registered.
     */
    private var disposable: Action0? = null

    abstract val socialLoginService: ISocialLoginService

    abstract val serviceProvider: String

    /**
     * Exchanges the third-party uid and token for a user-center session; callers pass
     * socialLoginService.isTourist as isTourist.
     */
    abstract fun userCenterLogin(
        data: ISocialLoginService.UidAndToken,
        serviceProvider: String,
        isTourist: Boolean
    ): ITask<ILoginHelper.LoginResultInfo>

    abstract fun userCenterLogout()


    /**
     * 登录,包括四个步骤:
     * 1. 第三方登录
     * 2. 业务方登录
     * 3. 后置处理
     *    a. 实名认证
     *    b. 防沉迷处理
     * 4. 登录结果返回
     *
     */

    override fun login(): ITask<ILoginService.UserInfo> {
        return Tasker.just {
            val serviceProvider = serviceProvider
            val isThird: Boolean = mLoginHelper.isThirdLoginType()
            LoginEventDelegate.logLoginStart(serviceProvider, isThird)
            mNotifyService.notify("social_login_start", sender, null)
        }.taskMap {
            LoginEventDelegate.logLoginThirdStart()
            socialLoginService.login(mAndroidService.activity)
        }.map {
            LoginEventDelegate.logLoginThirdSuccess(it?.uid)
            it
        }.doOnError(ISocialLoginService.SocialEx::class.java) {
            LoginEventDelegate.logLoginThirdError(Log.getStackTraceString(it))
            Tasker.error(it)
        }.map {
            LoginEventDelegate.logLoginHelpStart(false)
            it
        }.taskMap {
            // serviceProvider here is the abstract property again, because the local copy from the
            // first step is out of scope.
            userCenterLogin(it, serviceProvider, socialLoginService.isTourist)
        }.map {
            LoginEventDelegate.logLoginHelpSuccess(false, it?.uid)
            it
        }.taskMap {
            // Extra post-login step; the default returns the info unchanged, and subclasses may
            // add checks that can fail the chain.
            afterThirdLogin(it)
        }.map {
            ILoginService.UserInfo(
                it.uid,
                // UserCenter的Token应该用这个,而不是third的
                it.token,
                it.isTourist,
                it.serviceProvider,
                it.refreshToken
            )
        }.map {

            LoginEventDelegate.logLoginSuccess()
            mNotifyService.notify(
                "social_login_end", sender, null
            )
            it
        }.doOnError {
            afterLoginFailed(it)
            LoginEventDelegate.logLoginError(Log.getStackTraceString(it))
            mLoginHelper.doOnErrorForLogin(it)
        }
            .toTask()
    }

    /**
     * Empty hook, called with the failure before the error is logged.
     */
    open fun afterLoginFailed(throwable: Throwable) {}
    /**
     * 登录后,除了用户中心登录的后置,还可以有一些其他的后去
     */

    open fun afterThirdLogin(loginResultInfo: ILoginHelper.LoginResultInfo): ITask<ILoginHelper.LoginResultInfo> {
        return Tasker.success(loginResultInfo)
    }

    /**
     * Only the social service is signed out here; userCenterLogout is called only from the shared
     * onLogout callback.
     */
    override fun logout() {
        socialLoginService.logout(mAndroidService.activity)
    }

    /**
     * 所有监听共用一个第三方登录监听,返回的Action0用于解绑
     */
    override fun registerUserStateListener(listener: IUserStateListener): Action0 {
        // The first caller triggers the single social registration; three callers give one social
        // listener and three list entries.
        if (listeners.size == 0) { // ensure only one callback
            disposable =
                socialLoginService.registerUserStateListener(object : IUserStateListener {
                    override fun onLogin(token: IUserStateListener.AccessToken) {
                        // A login event without a prior logout is not treated as an account switch
                        // and is dropped.
                        if (!currentLogout) {//非登出状态
                            println("非切换账号")
                            return
                        }
                        LoginEventDelegate.logLoginHelpStart(true)
                        // Repeats the user-center, afterThirdLogin and UserInfo steps of login()
                        // for the new account, but skips the third-party login, the start and end
                        // notices and afterLoginFailed.
                        Tasker.just(
                            ISocialLoginService.UidAndToken(
                                token.loginType,
                                token.uid,
                                token.token
                            )
                        ).taskMap {
                            userCenterLogin(
                                it,
                                serviceProvider,
                                socialLoginService.isTourist
                            )
                        }.map {
                            LoginEventDelegate.logLoginHelpSuccess(true, it.uid)
                            it
                        }.taskMap {
                            afterThirdLogin(it)
                        }.map {
                            ILoginService.UserInfo(
                                it.uid,
                                it.token,
                                it.isTourist,
                                it.serviceProvider,
                                it.refreshToken
                            )
                        }.doOnError {
                            LoginEventDelegate.logLoginError(Log.getStackTraceString(it))
                            mLoginHelper.doOnErrorForLogin(it)
                        }.await(object : Tasker.StubAwait<ILoginService.UserInfo>() {
                            override fun onError(e: Throwable) {
                                LoginEventDelegate.logUserStateLoginListener("error : ${e.message}")
                                // This is the anonymous listener's own onLogout. It sets
                                // currentLogout, logs out of the user center and passes error type
                                // 0 to every listener.
                                onLogout(0)
                            }

                            override fun onSuccess(userInfo: ILoginService.UserInfo) {
                                LoginEventDelegate.logUserStateLoginListener("success")
                                for (listener1 in listeners) {
                                    listener1.onLogin(
                                        IUserStateListener.AccessToken(
                                            userInfo.uid,
                                            userInfo.token,
                                            null,
                                            null,
                                            serviceProvider,
                                            socialLoginService.isTourist
                                        )
                                    )
                                }
                            }
                        })
                    }

                    override fun onLogout(errorType: Int) {
                        currentLogout = true
                        userCenterLogout()
                        LoginEventDelegate.logUserStateLogoutListener()
                        for (listener1 in listeners) {
                            listener1.onLogout(errorType)
                        }
                    }
                })
        }
        // A listener added twice is stored twice and needs both of its unbind actions to be
        // removed.
        listeners.add(listener)
        // The unbind action removes one occurrence of this listener. When the list becomes empty,
        // it calls the social unbind action and clears disposable, so the next registration binds
        // again.
        return Action0 {
            listeners.remove(listener)
            if (listeners.size == 0) {
                if (disposable != null) {
                    disposable!!.call()
                }
                disposable = null
            }
        }
    }
}
