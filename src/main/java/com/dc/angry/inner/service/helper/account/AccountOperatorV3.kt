/*
 * Implements account operations against the V3 user-center backend as chains of tasks. inject must
 * run first, because it fills the annotated service fields and resolves the remote API that every
 * networked method reads. tokenLogin, bind, unBind and getBindingList share one shape: check
 * preconditions, build a request bean, call the remote API, treat any nonzero stat as a
 * UserCenterException, and hand errors to the login helper. Stored user data flows through
 * IUserService, which supplies the refresh and gateway tokens and receives the refreshed login.
 */
package com.dc.angry.inner.service.helper.account

import android.text.TextUtils
import android.util.Log

import com.dc.angry.abstraction.InjectSer
import com.dc.angry.abstraction.InjectUtil
import com.dc.angry.abstraction.impl.log.operator.LoginEventDelegate
import com.dc.angry.api.IUsercenterV3
import com.dc.angry.api.bean.service.login.UserInfoData
import com.dc.angry.api.gateway.DynamicBackend
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.external.IAccountService
import com.dc.angry.api.service.external.IDeviceService
import com.dc.angry.api.service.external.ILoginService
import com.dc.angry.api.service.external.IPushService
import com.dc.angry.api.service.external.ISocialLoginService
import com.dc.angry.api.service.helper.ILoginHelper
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.api.service.internal.IPackageInnerService
import com.dc.angry.api.service.internal.IUserService
import com.dc.angry.base.arch.AngryVoid
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker

class AccountOperatorV3 : IAccountOperator {

    @InjectSer
    lateinit var mDeviceService: IDeviceService

    @InjectSer(path = "helper/login")
    lateinit var mLoginHelper: ILoginHelper

    @InjectSer
    lateinit var mUserService: IUserService

    @InjectSer
    lateinit var mPackageInnerService: IPackageInnerService

    /**
     * Nullable, unlike the other injected services, so tokenLogin reaches it through a safe call
     * and skips the disconnect when it is null.
     */
    @InjectSer
    var mPushService: IPushService? = null

    @InjectSer
    lateinit var mAndroidService: IAndroidService

    /**
     * Set only in inject, not by InjectUtil; reading it before inject runs throws
     * UninitializedPropertyAccessException, as does reading any lateinit field above.
     */
    private lateinit var mV3UserCenterApi: IUsercenterV3

    override fun inject() {
        InjectUtil.inject(this)

        mV3UserCenterApi = DynamicBackend.getRemoteService(IUsercenterV3::class.java)
    }

    override fun queryUserInfo(): ITask<UserInfoData> {
        return Tasker.success(null)
    }

    override fun unregisterAccount(): ITask<AngryVoid> {
        return Tasker.success(null)
    }

    override fun revokeUnregisterAccount(): ITask<AngryVoid> {
        return Tasker.success(null)
    }

    override fun checkEmailIsBind(email: String): ITask<Boolean> {
        return Tasker.success(false)
    }

    override fun getCaptchaFromEmail(email: String, captchaType: Int): ITask<AngryVoid> {
        return Tasker.success(AngryVoid.instance)
    }

    override fun getEmailListByDeviceId(deviceId: String): ITask<List<String>> {
        return Tasker.success(null)
    }

    override fun accountBindEmail(email: String, captcha: String): ITask<AngryVoid> {
        return Tasker.success(AngryVoid.instance)
    }

    override fun changeBindEmail(
        email: String,
        captcha: String,
        oldEmail: String,
        oldEmailCaptcha: String,
    ): ITask<AngryVoid> {
        return Tasker.success(AngryVoid.instance)
    }

    override fun resetPasswordByEmail(
        email: String,
        captcha: String,
        password: String,
        flag: Int,
    ): ITask<AngryVoid> {
        return Tasker.success(AngryVoid.instance)
    }

    override fun registerAccountFromEmail(
        email: String,
        captcha: String,
        password: String,
        name: String,
        idCard: String,
    ): ITask<ILoginService.UserInfo> {
        return Tasker.success(null)
    }

    override fun emailLogin(
        email: String,
        password: String,
    ): ITask<ILoginService.UserInfo> {
        return Tasker.success(null)
    }

    override fun checkOldMailCaptcha(email: String, captcha: String): ITask<AngryVoid> {
        return Tasker.success(null)
    }

    override fun tokenLogin(): ITask<ILoginService.UserInfo> {
        val gameUserInfo = mUserService.getGameUserInfo()

        // Logged before the token check, so a start event precedes both the early failure and the
        // network path.
        LoginEventDelegate.logLoginStart("tokenLogin", false)

        // A missing user record or an empty refresh token fails at once, without a network call,
        // as ACCOUNT_REFRESH_TOKEN_INVALID with code 808005, and that error is logged.
        return if (gameUserInfo == null || TextUtils.isEmpty(gameUserInfo.refreshToken)) {
            val accountEx =
                IAccountService.AccountExFactory.ACCOUNT_REFRESH_TOKEN_INVALID.create(null, 808005, "refresh token为空")
            LoginEventDelegate.logLoginError(Log.getStackTraceString(accountEx))
            Tasker.error(accountEx)
        } else {
            // Device ids, the stored refresh token and the engine language are read inside this
            // lambda, not when tokenLogin is called.
            Tasker.just {
                IUsercenterV3.TokenLoginReqBean(
                    10005,
                    mDeviceService.getDcDeviceId(),
                    mDeviceService.getEngineDeviceId(),
                    gameUserInfo.refreshToken,
                    mPackageInnerService.getEngineLanguage()
                )
            }.taskMap {
                mV3UserCenterApi.tokenLogin(
                    it
                )
            }.map {
                // Any nonzero stat counts as a failure; throwing sends it down the error handlers
                // below, with info as the message and stat as the code.
                if (it.stat != 0) {
                    throw ILoginHelper.UserCenterException(it.info, it.stat)
                }

                // uid, session token and refresh token come from the response, while the tourist
                // flag and service provider are carried over from the stored record.
                val userInfo = ILoginService.UserInfo(
                    it.uid,
                    it.sessionToken,
                    gameUserInfo.isTourist,
                    gameUserInfo.serviceProvider,
                    it.refreshToken
                )

                // Stores the new session and refresh token so later calls such as getGWToken and
                // the next tokenLogin read them.
                mUserService.updateGameUserInfo(userInfo)

                mPushService?.disconnectPush()

                LoginEventDelegate.logLoginSuccess()

                userInfo

            }.doOnError {
                // A user-center error with code 10010 is rewrapped as
                // ACCOUNT_REFRESH_TOKEN_INVALID, keeping its code and message, and returns before
                // the log call; any other error is logged and passed on unchanged.
                if (it is ILoginHelper.UserCenterException) {
                    if (it.code?.toInt() == 10010) {
                        return@doOnError Tasker.error(
                            IAccountService.AccountExFactory.ACCOUNT_REFRESH_TOKEN_INVALID.create(
                                it,
                                it.code,
                                it.userMessage
                            )
                        )
                    }
                }

                LoginEventDelegate.logLoginError(Log.getStackTraceString(it))

                Tasker.error(it)
            }.doOnError {
                // Whatever error the first handler produces, including the rewrapped one, then
                // goes to the login helper's shared account error handling.
                mLoginHelper.doOnErrorForAccount(it)
            }.toTask()
        }
    }

    override fun refreshUserToken(): ITask<ILoginService.UserInfo> {
        // Only a logged-in user may refresh; otherwise the call fails with ACCOUNT_NOT_LOGIN and
        // tokenLogin is never reached.
        return if (!mUserService.isGameUserLogin()) {
            Tasker.error(
                IAccountService.AccountExFactory.ACCOUNT_NOT_LOGIN.create()
            )
        } else {
            tokenLogin()
        }
    }

    override fun deleteToken() {
        // Clears the whole cached user record through the user service, not a single token field.
        mUserService.cleanUserCache()
    }

    override fun bind(platform: String): ITask<AngryVoid> {
        if (!mUserService.isGameUserLogin()) return Tasker.error(
            IAccountService.AccountExFactory.ACCOUNT_NOT_LOGIN.create()
        )

        // The platform string selects the social login implementation; an unknown platform fails
        // with ACCOUNT_PLATFORM_NOT_FOUND before any login UI or network call.
        val findService = ServiceFinderProxy.findService(ISocialLoginService::class.java, platform)
            ?: return Tasker.error(
                IAccountService.AccountExFactory.ACCOUNT_PLATFORM_NOT_FOUND.create()
            )

        // The third-party login runs on the current activity first, and its result supplies the
        // uid, token and attach values for the bind request.
        return Tasker.from(
            findService.login(mAndroidService.getActivity())
        ).map {
            // getLoginType is read twice, with true and with false, and both values go into the
            // request together with the current session's gateway token.
            IUsercenterV3.SocialBindReqBean(
                10004,
                mDeviceService.getEngineDeviceId(),
                it.getLoginType(true),
                it.uid,
                mUserService.getGWToken(),
                it.token,
                it.attach,
                mDeviceService.getDcDeviceId(),
                it.getLoginType(false),
                mPackageInnerService.getEngineLanguage()
            )
        }.taskMap {
            mV3UserCenterApi.socialBind(it)
        }.map {
            if (it.stat != 0) {
                throw ILoginHelper.UserCenterException(it.info, it.stat)
            }

            AngryVoid.instance
        }.doOnError {
            mLoginHelper.doOnErrorForAccount(it)
        }.toTask()
    }

    override fun unBind(platform: String): ITask<AngryVoid> {
        if (!mUserService.isGameUserLogin()) return Tasker.error(
            IAccountService.AccountExFactory.ACCOUNT_NOT_LOGIN.create()
        )

        // The found service is discarded; the lookup only rejects unknown platforms, and the
        // request sends the raw platform string instead.
        ServiceFinderProxy.findService(ISocialLoginService::class.java, platform)
            ?: return Tasker.error(
                IAccountService.AccountExFactory.ACCOUNT_PLATFORM_NOT_FOUND.create()
            )

        return Tasker.empty<Any>().map {
            IUsercenterV3.SocialUnbindReqBean(
                10012,
                platform,
                mUserService.getGWToken(),
                mPackageInnerService.getEngineLanguage()
            )
        }.taskMap {
            mV3UserCenterApi.socialUnbind(it)
        }.map {
            if (it.stat != 0) {
                throw ILoginHelper.UserCenterException(it.info, it.stat)
            }

            AngryVoid.instance
        }.doOnError {
            mLoginHelper.doOnErrorForAccount(it)
        }.toTask()
    }

    override fun getBindingList(): ITask<List<String>> {
        if (!mUserService.isGameUserLogin()) return Tasker.error(
            IAccountService.AccountExFactory.ACCOUNT_NOT_LOGIN.create()
        )

        return Tasker.just {
            IUsercenterV3.SocialBindListReqBean(
                10006,
                mUserService.getGWToken(),
                mPackageInnerService.getEngineLanguage()
            )
        }.taskMap {
            mV3UserCenterApi.socialBindList(it)
        }.map<List<String>> {
            if (it.stat != 0) {
                throw ILoginHelper.UserCenterException(it.info, it.stat)
            }

            // Collects each entry's uidType in the order the server returned them; an empty
            // thirdList gives an empty list, and duplicates are kept.
            mutableListOf<String>().apply {
                it.thirdList.forEach {
                    this.add(it.uidType)
                }
            }
        }.doOnError {
            mLoginHelper.doOnErrorForAccount(it)
        }.toTask()
    }
}
