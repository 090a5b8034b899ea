/*
 * Runs a login through a social provider and then trades the provider's uid and token for this
 * app's own session via the login helper. login() chains the provider login, the helper exchange,
 * the overridable afterThirdLogin step and the UserInfo build, logging and notifying at each
 * stage. registerUserStateListener passes provider user-state events on to a local listener list,
 * and it stays subscribed to the provider only while that list is non-empty. The currentLogout
 * flag links the two paths: provider login events are only run through the helper once a logout
 * has been seen. All lateinit services must be set before any method runs.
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

abstract class BaseSocialLoginService : ILoginService {
    private val listeners = mutableListOf<IUserStateListener>()
    /**
     * Unsubscribe action returned by the provider; it is set on the first registration and is
     * called and cleared when the last listener is removed.
     */
    private var disposable: Action0? = null
    protected abstract val socialLoginService: ISocialLoginService
    protected abstract val sender: String
    protected abstract val serviceProvider: String

    lateinit var mNotifyService: INotifyService
    lateinit var mAndroidService: IAndroidService
    lateinit var mLoginHelper: ILoginHelper
    lateinit var mUserService: IUserService

    /**
     * Set to true by onLogout; nothing shown resets it to false, so once any logout has occurred,
     * every later provider login event goes through the helper.
     */
    var currentLogout = false

    override fun login(): ITask<ILoginService.UserInfo> {
        return Tasker.just {
            val isThirdLogin = mLoginHelper.isThirdLoginType()
            LoginEventDelegate.logLoginStart(serviceProvider,isThirdLogin)
            mNotifyService.notify(INotifyService.SOCIAL_LOGIN_START, sender, null)
        }.taskMap {
            LoginEventDelegate.logLoginThirdStart()
            socialLoginService.login(mAndroidService.activity)/*调用第三方登录*/
        }
            .map {
                LoginEventDelegate.logLoginThirdSuccess(it?.uid)
                it
            }
            .doOnError(ISocialLoginService.SocialEx::class.java) {
                LoginEventDelegate.logLoginThirdError(Log.getStackTraceString(it))
                Tasker.error(it)
            }
            .map {
                LoginEventDelegate.logLoginHelpStart(false)
                it
            }
            .taskMap { mLoginHelper.thirdPartTokenLogin(it, serviceProvider, socialLoginService.isTourist()) }
            .map {
                LoginEventDelegate.logLoginHelpSuccess(false, it?.uid)
                it
            }
            .taskMap { afterThirdLogin(it) }
            .map { ILoginService.UserInfo(it.uid, it.token, it.isTourist, it.serviceProvider,it.refreshToken) }
            .map {
                LoginEventDelegate.logLoginSuccess()
                mNotifyService.notify(INotifyService.SOCIAL_LOGIN_END, sender, null)
                it
            }
            .doOnError {
                LoginEventDelegate.logLoginError(Log.getStackTraceString(it))
                mLoginHelper.doOnErrorForLogin(it)//自定义错误处理
            }.toTask()
    }

    /**
     * Default step returns the helper result unchanged; overrides run in both login() and the
     * listener's onLogin path.
     */
    protected open fun afterThirdLogin(loginResultInfo: ILoginHelper.LoginResultInfo): ITask<ILoginHelper.LoginResultInfo> {
        return Tasker.success(loginResultInfo)
    }

    override fun logout() {
        socialLoginService.logout(mAndroidService.activity)
    }

    override fun registerUserStateListener(listener: IUserStateListener): Action0 {
        if (listeners.size == 0) {
            disposable = socialLoginService.registerUserStateListener(object : IUserStateListener {
                override fun onLogin(token: IUserStateListener.AccessToken) {
                    // Provider login events are dropped until a logout has been seen, so ordinary
                    // logins are not exchanged through the helper a second time.
                    if (!currentLogout) {
                        println("非切换账号")
                        return
                    }
                    LoginEventDelegate.logLoginHelpStart(true)
                    // Rebuilds the provider's credentials from the access token so the same helper
                    // exchange as login() can run.
                    Tasker.just(ISocialLoginService.UidAndToken(token.loginType, token.uid, token.token))
                        .taskMap { mLoginHelper.thirdPartTokenLogin(it, serviceProvider, socialLoginService.isTourist()) }
                        .map {
                            LoginEventDelegate.logLoginHelpSuccess(true, it.uid)
                            it
                        }
                        .taskMap { afterThirdLogin(it) }
                        .map {
                            ILoginService.UserInfo(
                                it.uid,
                                it.token,
                                it.isTourist,
                                it.serviceProvider,
                                it.refreshToken
                            )
                        }
                        .doOnError {
                            LoginEventDelegate.logLoginError(Log.getStackTraceString(it))
                            mLoginHelper.doOnErrorForLogin(it)//自定义错误处理
                        }
                        .await(object : Tasker.StubAwait<ILoginService.UserInfo>() {
                            override fun onSuccess(userInfo: ILoginService.UserInfo) {
                                LoginEventDelegate.logUserStateLoginListener("success")
                                listeners.forEach {
                                    // Listeners get the app uid and token from the helper, with
                                    // two fields null and the tourist flag read from the provider.
                                    it.onLogin(
                                        IUserStateListener.AccessToken(
                                            userInfo.uid,
                                            userInfo.token,
                                            null,
                                            null,
                                            serviceProvider,
                                            socialLoginService.isTourist()
                                        )
                                    )
                                }
                            }

                            override fun onError(e: Throwable) {
                                LoginEventDelegate.logUserStateLoginListener("error : ${e.message}")
                                // A failed exchange is reported to listeners as a logout of type
                                // 0, which also keeps currentLogout true.
                                onLogout(0)
                            }
                        })
                }

                override fun onLogout(type: Int) {
                    currentLogout = true
                    LoginEventDelegate.logUserStateLogoutListener()
                    listeners.forEach { it.onLogout(type) }
                }
            })
        }
        // The list is not checked for duplicates, so the same listener added twice is called twice
        // per event.
        listeners.add(listener)
        // Example: register A, then B, and one provider subscription exists; disposing A keeps it,
        // and disposing B empties the list and unsubscribes.
        return Action0 {
            listeners.remove(listener)
            if (listeners.size == 0) {
                disposable?.call()
                disposable = null
            }
        }
    }
}
