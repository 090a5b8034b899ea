/*
 * Implements account operations against the V4 user-center backend: email login and registration,
 * email captchas, binding and rebinding of addresses, password reset, profile queries, social
 * binding, token refresh, and account cancellation and its revocation. Most public methods build a
 * request bean, with emails RSA-encrypted and passwords MD5-hashed, and call the remote
 * IUsercenterV4 service fetched in inject. They turn any nonzero response code into a
 * UserCenterException and map the data onto SDK types. Two session layers live in mUserService:
 * the longe user info (the user-center token pair) and the game user info. Login flows store the
 * longe info first, then exchange it through mLoginHelper.thirdChannelLogin for the game session.
 * Several methods that send the longe token pass failures to checkIfShouldRefreshSDKToken, which
 * renews the token from the stored refresh token. inject must run before any other method.
 */
package com.dc.angry.inner.service.helper.account

import android.text.TextUtils
import android.util.Log

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.InjectSer
import com.dc.angry.abstraction.InjectUtil
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.abstraction.impl.log.operator.LoginEventDelegate
import com.dc.angry.api.IUsercenterV4
import com.dc.angry.api.bean.service.login.UserInfoData
import com.dc.angry.api.gateway.DynamicBackend
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.external.IAccountService
import com.dc.angry.api.service.external.IBigDataMonitorService
import com.dc.angry.api.service.external.IDeviceService
import com.dc.angry.api.service.external.ILoginService
import com.dc.angry.api.service.external.IPushService
import com.dc.angry.api.service.external.ISocialLoginService
import com.dc.angry.api.service.helper.ILoginHelper
import com.dc.angry.api.service.internal.IAndroidService
import com.dc.angry.api.service.internal.IPackageInnerService
import com.dc.angry.api.service.internal.IUserService
import com.dc.angry.base.arch.AngryVoid
import com.dc.angry.base.ex.DcEx
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.utils.common.EncryptUtils
import com.dc.angry.utils.common.MapUtils
import com.dc.angry.utils.common.RsaUtils

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * Keeps no session state of its own; all session data is read from and written to mUserService, so
 * every method sees the latest tokens stored by the others.
 */
internal class AccountOperatorV4 : IAccountOperator {

    /**
     * Used only to supply the current activity for the platform login in bind.
     */
    @InjectSer
    lateinit var mAndroidService: IAndroidService

    @InjectSer
    lateinit var mUserService: IUserService

    /**
     * Resolved from the helper/login path; it supplies the game-session exchange, the exception
     * wrapping and the shared account error handling used at the end of most chains.
     */
    @InjectSer(path = "helper/login")
    lateinit var mLoginHelper: ILoginHelper

    /**
     * Nullable, unlike the other injected services; tokenLogin calls it through a safe call, so a
     * missing push service is simply skipped.
     */
    @InjectSer
    var mPushService: IPushService? = null

    /**
     * Used only for the engine language sent with email captcha requests.
     */
    @InjectSer
    lateinit var mPackageInnerService: IPackageInnerService

    @InjectSer
    lateinit var mDeviceService: IDeviceService

    /**
     * Receives the client_sdk_event monitor events sent when cancellation starts and when it is
     * revoked.
     */
    @InjectSer
    lateinit var mBigDataMonitorService: IBigDataMonitorService

    /**
     * Set only in inject; calling any backend method before inject fails on the uninitialized
     * lateinit property.
     */
    private lateinit var mV4UserCenterApi: IUsercenterV4

    /**
     * Order matters: the annotated fields are filled first, then the remote user-center API is
     * fetched from DynamicBackend and cast to IUsercenterV4.
     */
    override fun inject() {
        InjectUtil.inject(this)
        mV4UserCenterApi = DynamicBackend.getRemoteService(IUsercenterV4::class.java) as IUsercenterV4
    }

    /**
     * Two-stage login: the user-center mail login yields a longe token pair, which is stored as a
     * non-tourist email session. thirdChannelLogin then trades that pair for the game session,
     * whose uid, token and refresh token are returned.
     */
    override fun emailLogin(
        email: String,
        password: String
    ): ITask<ILoginService.UserInfo> {

        // Built eagerly when the method is called, because it needs no session token: the email is
        // RSA-encrypted, only the MD5 hex string of the password is sent, and the device id goes
        // with them.
        val req = IUsercenterV4.UsercenterDcsdkLoginKowloonPavilionByMailReqBean(
            RsaUtils.encryptData(email),
            EncryptUtils.encryptMD5ToString(password),
            mDeviceService.dcDeviceId
        )

        return Tasker.just {
            LoginEventDelegate.logLoginStart("emailLogin", false)
        }.taskMap {
            mV4UserCenterApi.usercenterDcsdkLoginKowloonPavilionByMail(req)
        }.map {
            // A nonzero code becomes a UserCenterException that carries the response data as JSON
            // plus a context naming the email provider and non-tourist status. Throwing skips the
            // remaining steps and lands in doOnError.
            if (it.code == 0) {
                it.data
            } else {
                throw ILoginHelper.UserCenterException(
                    it.info,
                    it.code,
                    JSON.toJSONString(it.data),
                    JSONObject().apply {
                        put("longeProvider", "email")
                        put("longeTourist", false)
                    }
                )
            }
        }.map {
            // The longe session is stored before the game login, so it stays stored even if the
            // following thirdChannelLogin fails.
            val longeUserInfo = ILoginService.UserInfo(
                it.uid,
                it.longeToken,
                false,
                "email",
                it.refreshToken
            )
            mUserService.updateLongeUserInfo(longeUserInfo)
            longeUserInfo
        }.taskMap {
            // The fixed channel id "100" is passed with the longe uid and token, along with the
            // "email" provider stored just above.
            mLoginHelper.thirdChannelLogin(
                ISocialLoginService.UidAndToken("100", it.uid, it.token),
                it.serviceProvider,
                true
            )
        }.map {
            LoginEventDelegate.logLoginSuccess()
            ILoginService.UserInfo(
                it.uid,
                it.token,
                true,
                "email",
                it.refreshToken
            )
        }.doOnError {
            // Failures from the request, the code check and the game login all end here: each is
            // wrapped by mLoginHelper, logged with its stack trace, and re-emitted as the task's
            // error.
            val ex = mLoginHelper.wrapperException(it)
            LoginEventDelegate.logLoginError(Log.getStackTraceString(ex))
            Tasker.error(ex)
        }.toTask()

    }

    /**
     * Follows the same two-stage path as emailLogin, storing the longe session and then logging in
     * to the game. The request additionally carries device type and OS, the mail captcha, name and
     * idCard.
     */
    override fun registerAccountFromEmail(
        email: String,
        captcha: String,
        password: String,
        name: String,
        idCard: String
    ): ITask<ILoginService.UserInfo> {

        val req = IUsercenterV4.UsercenterDcsdkRegisterEmailReqBean(
            RsaUtils.encryptData(email),
            EncryptUtils.encryptMD5ToString(password),
            mDeviceService.dcDeviceId,
            mDeviceService.deviceType,
            mDeviceService.deviceOs,
            captcha,
            name,
            idCard
        )
        return Tasker.just {
            LoginEventDelegate.logLoginStart("emailLogin", false)
        }.taskMap {
            mV4UserCenterApi.usercenterDcsdkRegisterEmail(req)
        }.map {
            if (it.code != 0) {
                // Unlike emailLogin, the exception carries only info and code, without the JSON
                // data or provider context.
                throw ILoginHelper.UserCenterException(it.info, it.code)
            }
            it.data
        }.map {
            val longeUserInfo = ILoginService.UserInfo(
                it.uid,
                it.longeToken,
                false,
                "email",
                it.refreshToken
            )
            mUserService.updateLongeUserInfo(longeUserInfo)
            longeUserInfo
        }.taskMap {
            mLoginHelper.thirdChannelLogin(
                ISocialLoginService.UidAndToken("100", it.uid, it.token),
                it.serviceProvider,
                true
            )
        }.map {
            LoginEventDelegate.logLoginSuccess()
            ILoginService.UserInfo(
                it.uid,
                it.token,
                true,
                "email",
                it.refreshToken
            )
        }.doOnError {
            val ex = mLoginHelper.wrapperException(it)
            LoginEventDelegate.logLoginError(Log.getStackTraceString(ex))
            Tasker.error(ex)
        }.toTask()
    }

    /**
     * Needs no login. captchaType is passed through as given, and the engine language from
     * mPackageInnerService is sent with it.
     */
    override fun getCaptchaFromEmail(email: String, captchaType: Int): ITask<AngryVoid> {
        val req = IUsercenterV4.UsercenterClientGenerateEmailCaptchaReqBean(
            RsaUtils.encryptData(email),
            captchaType,
            mPackageInnerService.getEngineLanguage()
        )
        return Tasker.from(mV4UserCenterApi.usercenterClientGenerateEmailCaptcha(req))
            .map {
                if (it.code != 0) {
                    throw ILoginHelper.UserCenterException(it.info, it.code)
                }
                AngryVoid.instance
            }.doOnError {
                val ex = mLoginHelper.wrapperException(it)
                // The wrapped exception's DcEx string is parsed as JSON and reported as an
                // android_email event before being re-emitted; the other email methods follow this
                // pattern with their own event codes.
                AKLogger.event("android_email", "email_3000", JSON.parseObject(DcEx.getDcExString(ex)))
                Tasker.error(ex)
            }.toTask()

    }

    /**
     * The login check runs when the method is called, not when the task runs; with no longe
     * session the returned task is an immediate ACCOUNT_NOT_LOGIN error.
     */
    override fun accountBindEmail(email: String, captcha: String): ITask<AngryVoid> {
        return if (!mUserService.isLongeUserLogin) {
            Tasker.error(IAccountService.AccountExFactory.ACCOUNT_NOT_LOGIN.create())
        } else {
            // The bean is built inside the chain, so longeToken is read when the chain runs; if
            // the chain runs again after a token refresh, it sends the new token.
            Tasker.just {
                IUsercenterV4.UsercenterDcsdkBindMailAndTypeReqBean(
                    mUserService.longeToken,
                    RsaUtils.encryptData(email),
                    captcha,
                    1
                )
            }.taskMap {
                mV4UserCenterApi.usercenterDcsdkBindMailAndType(it)
            }.map {
                if (it.code != 0) {
                    throw ILoginHelper.UserCenterException(it.info, it.code)
                }
                AngryVoid.instance
            }.retryWhen {
                checkIfShouldRefreshSDKToken(it)
            }.doOnError {
                val exception = mLoginHelper.wrapperException(it)
                AKLogger.event("android_email", "email_3001", JSON.parseObject(DcEx.getDcExString(exception)))
                Tasker.error(exception)
            }.toTask()

        }
    }

    /**
     * Verifies the captcha sent to the currently bound address. It uses the same login guard,
     * refresh-on-342 retry and error reporting as accountBindEmail.
     */
    override fun checkOldMailCaptcha(email: String, captcha: String): ITask<AngryVoid> {
        return if (!mUserService.isLongeUserLogin) {
            Tasker.error(IAccountService.AccountExFactory.ACCOUNT_NOT_LOGIN.create())
        } else {
            Tasker.just {
                IUsercenterV4.UsercenterDcsdkCheckOldMailCaptchaReqBean(
                    mUserService.longeToken,
                    RsaUtils.encryptData(email),
                    captcha,
                    1
                )
            }.taskMap {
                mV4UserCenterApi.usercenterDcsdkCheckOldMailCaptcha(it)
            }.map {
                if (it.code != 0) {
                    throw ILoginHelper.UserCenterException(it.info, it.code)
                }
                AngryVoid.instance
            }.retryWhen {
                checkIfShouldRefreshSDKToken(it)
            }.doOnError {
                val exception = mLoginHelper.wrapperException(it)
                AKLogger.event("android_email", "email_3002", JSON.parseObject(DcEx.getDcExString(exception)))
                Tasker.error(exception)
            }.toTask()

        }
    }

    /**
     * Sends the new address and its captcha together with the old address and its captcha in one
     * request; both addresses are RSA-encrypted, while the captchas are sent as given.
     */
    override fun changeBindEmail(
        email: String,
        captcha: String,
        oldEmail: String,
        oldEmailCaptcha: String
    ): ITask<AngryVoid> {
        return if (!mUserService.isLongeUserLogin) {
            Tasker.error(IAccountService.AccountExFactory.ACCOUNT_NOT_LOGIN.create())
        } else {
            Tasker.just {
                IUsercenterV4.UsercenterDcsdkChangeBindEmailAndTypeReqBean(
                    mUserService.longeToken,
                    RsaUtils.encryptData(email),
                    captcha,
                    1,
                    RsaUtils.encryptData(oldEmail),
                    oldEmailCaptcha
                )
            }.taskMap {
                mV4UserCenterApi.usercenterDcsdkChangeBindEmailAndType(it)
            }.map {
                if (it.code != 0) {
                    throw ILoginHelper.UserCenterException(it.info, it.code)
                }
                AngryVoid.instance
            }.retryWhen {
                checkIfShouldRefreshSDKToken(it)
            }.doOnError {
                val exception = mLoginHelper.wrapperException(it)
                AKLogger.event("android_email", "email_3003", JSON.parseObject(DcEx.getDcExString(exception)))
                Tasker.error(exception)
            }.toTask()
        }
    }

    /**
     * Needs no login. The result is the registered flag from the response data, so true means the
     * backend marks the address as registered.
     */
    override fun checkEmailIsBind(email: String): ITask<Boolean> {
        val req = IUsercenterV4.UsercenterDcsdkCheckMailBindedReqBean(
            RsaUtils.encryptData(email), 1
        )
        return Tasker.from(mV4UserCenterApi.usercenterDcsdkCheckMailBinded(req))
            .map { result ->
                if (result.code != 0) {
                    throw ILoginHelper.UserCenterException(result.info, result.code)
                }
                result.data.registered
            }.doOnError {
                val exception = mLoginHelper.wrapperException(it)
                AKLogger.event("android_email", "email_3006", JSON.parseObject(DcEx.getDcExString(exception)))
                Tasker.error(exception)
            }.toTask()
    }

    override fun getEmailListByDeviceId(deviceId: String): ITask<List<String>?> {
        // An empty deviceId falls back to this device's id, so callers can pass an empty string to
        // query the current device.
        val customDeviceId = if (!TextUtils.isEmpty(deviceId)) {
            deviceId
        } else {
            mDeviceService.dcDeviceId
        }
        val req = IUsercenterV4.UsercenterDcsdkMailListByDeviceIdReqBean(
            customDeviceId, 1
        )
        return Tasker.from(mV4UserCenterApi.usercenterDcsdkMailListByDeviceId(req))
            .map {
                if (it.code != 0) {
                    throw ILoginHelper.UserCenterException(it.info, it.code)
                }
                // The mail list from the response is copied into a Kotlin List.
                it.data.mailList.toList()
            }.doOnError {
                val exception = mLoginHelper.wrapperException(it)
                AKLogger.event("android_email", "email_3005", JSON.parseObject(DcEx.getDcExString(exception)))
                Tasker.error(exception)
            }.toTask()
    }

    /**
     * Refreshes the game session, not the longe one: it requires a logged-in game user and sends
     * the game session's refresh token.
     */
    override fun refreshUserToken(): ITask<ILoginService.UserInfo> {
        if (!mUserService.isGameUserLogin) {
            return Tasker.error(IAccountService.AccountExFactory.ACCOUNT_NOT_LOGIN.create())
        }

        val curLoginInfo = mUserService.gameUserInfo

        val req = IUsercenterV4.UsercenterClientRefreshUserTokenReqBean(curLoginInfo.refreshToken)

        return Tasker.from(mV4UserCenterApi.usercenterClientRefreshUserToken(req))
            .map {
                if (it.code != 0) {
                    throw ILoginHelper.UserCenterException(it.info, it.code)
                }
                it.data
            }.map {
                // Only the user token changes. The uid, tourist flag, provider and old refresh
                // token are taken from the session read before the request and written back as the
                // game user info.
                val userInfo =
                    ILoginService.UserInfo(
                        curLoginInfo.uid,
                        it.userToken,
                        curLoginInfo.isTourist,
                        curLoginInfo.serviceProvider,
                        curLoginInfo.refreshToken
                    )

                mUserService.updateGameUserInfo(userInfo)

                return@map userInfo
            }.doOnError {
                // Unlike the longe-token calls there is no retryWhen here; errors go straight to
                // doOnErrorForAccount.
                mLoginHelper.doOnErrorForAccount(it)
            }.toTask()
    }

    override fun resetPasswordByEmail(
        email: String,
        captcha: String,
        password: String,
        flag: Int
    ): ITask<AngryVoid> {
        // The login guard applies for every flag value.
        if (!mUserService.isLongeUserLogin) {
            return Tasker.error(IAccountService.AccountExFactory.ACCOUNT_NOT_LOGIN.create())
        }
        return Tasker.just {
            // A flag of 0 sends the current longe token; any other value sends an empty token
            // string.
            val longeToken = if (flag == 0) {
                mUserService.longeToken
            } else ""
            IUsercenterV4.UsercenterDcsdkResetPasswordByEmailAndTypeReqBean(
                longeToken,
                RsaUtils.encryptData(email),
                captcha,
                1,
                EncryptUtils.encryptMD5ToString(password)
            )
        }.taskMap {
            mV4UserCenterApi.usercenterDcsdkResetPasswordByEmailAndType(it)
        }.map {
            if (it.code != 0) {
                throw ILoginHelper.UserCenterException(it.info, it.code)
            }
            val bean = it.data
            // The stored longe session is replaced only when the response holds both a non-empty
            // token and a non-empty refresh token. The current userId and the email provider are
            // kept, and the session is marked non-tourist.
            if (!TextUtils.isEmpty(bean.longeToken) && !TextUtils.isEmpty(bean.refreshToken)) {
                val loginInfo = ILoginService.UserInfo(
                    mUserService.userId,
                    bean.longeToken,
                    false,
                    "email",
                    bean.refreshToken
                )
                mUserService.updateLongeUserInfo(loginInfo)
            }
            AngryVoid.instance
        }.retryWhen { checkIfShouldRefreshSDKToken(it) }
            .doOnError {
                val ex = mLoginHelper.wrapperException(it)
                AKLogger.event("android_email", "email_3004", JSON.parseObject(DcEx.getDcExString(ex)))
                Tasker.error(ex)
            }.toTask()

    }

    /**
     * Maps the user-center profile onto UserInfoData. Mail entries are copied into an array of
     * MailInfo, and each social type id is converted by MapUtils to the older login type string.
     */
    override fun queryUserInfo(): ITask<UserInfoData> {
        if (!mUserService.isLongeUserLogin) {
            return Tasker.error(IAccountService.AccountExFactory.ACCOUNT_NOT_LOGIN.create())
        }
        return Tasker.just {
            IUsercenterV4.UsercenterDcsdkGetUserInfoReqBean(mUserService.longeToken)
        }.taskMap {
            mV4UserCenterApi.usercenterDcsdkGetUserInfo(it)
        }.map {
            if (it.code != 0) {
                throw ILoginHelper.UserCenterException(it.info, it.code)
            }
            val bean = it.data
            val mailInfoList = Array(bean.mailInfoList.size) { index ->
                UserInfoData.MailInfo(
                    bean.mailInfoList[index].mail,
                    bean.mailInfoList[index].mailType
                )
            }
            val socialTypeList = bean.socialTypeList
            // Presized to the list length, or 0 when socialTypeList is null. For example, two
            // social types give a capacity of 2 and two converted entries; null gives an empty
            // list.
            val snList = ArrayList<String>(socialTypeList?.size ?: 0)
            socialTypeList?.forEach { type ->
                snList.add(MapUtils.newLoginTypeIdConvertToOld(type))
            }
            UserInfoData(
                bean.isExtraBonus,
                bean.isAdult,
                bean.phone,
                bean.email,
                snList,
                bean.passwordSet,
                mailInfoList,
                bean.registryType
            )
        }.retryWhen {
            checkIfShouldRefreshSDKToken(it)
        }.doOnError {
            val ex = mLoginHelper.wrapperException(it)
            AKLogger.event("android_email", "email_3007", JSON.parseObject(DcEx.getDcExString(ex)))
            Tasker.error(ex)
        }.toTask()
    }

    /**
     * Starts account cancellation. When mLoginHelper reports that no device check is needed, it
     * goes straight to the cancellation request. Otherwise it first fetches the user info and
     * proceeds only when that info names this device.
     */
    override fun unregisterAccount(): ITask<AngryVoid> {
        if (!mUserService.isLongeUserLogin) {
            return Tasker.error(IAccountService.AccountExFactory.ACCOUNT_NOT_LOGIN.create())
        }

        if (!mLoginHelper.isNeedCompareDeviceIdWhenUnregister()) {
            return requestUserCenterUnregister()
        }

        return Tasker.just {
            IUsercenterV4.UsercenterDcsdkGetUserInfoReqBean(
                mUserService.longeToken
            )
        }.taskMap {
            mV4UserCenterApi.usercenterDcsdkGetUserInfo(it)
        }.map {
            if (it.code != 0) {
                throw ILoginHelper.UserCenterException(it.info, it.code)
            }
            // Only the device the account was registered on may unregister it
            if (!mDeviceService.dcDeviceId.equals(it.data.registryDevice)) {
                // A mismatch ends the chain with this error before any cancellation request is
                // sent.
                throw IAccountService.AccountExFactory.ACCOUNT_UNREGISTER_DEVICE_MISMATCH.create()
            }
            AngryVoid.instance
        }.taskMap {
            // requestUserCenterUnregister has its own 342 retry; the outer retryWhen also covers
            // the user info fetch above it.
            requestUserCenterUnregister()
        }.retryWhen {
            checkIfShouldRefreshSDKToken(it)
        }.doOnError {
            mLoginHelper.doOnErrorForAccount(it)
        }.toTask()
    }

    /**
     * Allowed only while mUserService marks the current user as unregistering. The request sends
     * the token saved in the unregister info rather than the longe token, and there is no 342
     * retry.
     */
    override fun revokeUnregisterAccount(): ITask<AngryVoid> {
        if (!mUserService.isCurrentUnregisterUser) {
            return Tasker.error(IAccountService.AccountExFactory.ACCOUNT_NOT_UNREGISTER.create())
        }

        return Tasker.just {
            IUsercenterV4.UsercenterDcsdkGameCancelCancellationUserReqBean(
                mUserService.unregisterUserInfo.token,
                mDeviceService.dcDeviceId,
                mDeviceService.deviceType,
                mDeviceService.deviceOs
            )
        }.taskMap {
            mV4UserCenterApi.usercenterDcsdkGameCancelCancellationUser(it)
        }.map {
            if (it.code != 0) {
                throw ILoginHelper.UserCenterException(it.info, it.code)
            }
            // When a longe session still exists, it is replaced with the restored account's
            // tokens, keeping the tourist flag and provider from the unregister info; otherwise
            // the saved unregister info is cleared. Either way a user_cancellation_cancel event is
            // sent with the IP, and user_id is added only in the first case.
            val longeUserInfo = mUserService.longeUserInfo
            val params: MutableMap<String, Any> = HashMap()
            val logParams = JSONObject()
            if (longeUserInfo != null) {
                mUserService.updateLongeUserInfo(
                    ILoginService.UserInfo(
                        it.data.uid,
                        it.data.longeToken,
                        mUserService.unregisterUserInfo.isTourist,
                        mUserService.unregisterUserInfo.provider,
                        it.data.refreshToken
                    )
                )
                logParams["user_id"] = it.data.uid
            } else {
                mUserService.updateUnregisterUserInfo(null)
            }
            params["event_name"] = "user_cancellation_cancel"
            logParams["ip"] = mDeviceService.ipAddress
            params["event_payload"] = logParams.toJSONString()
            mBigDataMonitorService.doMonitor("client_sdk_event", params)
            AngryVoid.instance
        }.doOnError {
            mLoginHelper.doOnErrorForAccount(it)
        }.toTask()
    }

    /**
     * Logs in silently from the stored refresh token. refreshLongeToken renews the longe pair,
     * thirdChannelLogin exchanges it for the game session while keeping the stored tourist flag
     * and provider, and on success the push connection is disconnected.
     */
    override fun tokenLogin(): ITask<ILoginService.UserInfo> {
        return Tasker.just {
            LoginEventDelegate.logLoginStart("tokenLogin", false)
        }.taskMap {
            refreshLongeToken()
        }.taskMap {
            mLoginHelper.thirdChannelLogin(
                ISocialLoginService.UidAndToken("100", it.uid, it.token),
                it.serviceProvider,
                it.isTourist
            )
        }.map {
            LoginEventDelegate.logLoginSuccess()
            mPushService?.disconnectPush()
            ILoginService.UserInfo(
                it.uid,
                it.token,
                it.isTourist,
                it.serviceProvider,
                it.refreshToken
            )
        }.doOnError {
            // The first doOnError logs the failure and re-emits it unchanged; the second then
            // passes it to doOnErrorForAccount. Unlike emailLogin, the error is not wrapped before
            // it is logged.
            LoginEventDelegate.logLoginError(Log.getStackTraceString(it))
            Tasker.error(it)
        }.doOnError {
            mLoginHelper.doOnErrorForAccount(it)
        }.toTask()
    }

    /**
     * Sends the same user info request as queryUserInfo, reduced to the converted social type ids;
     * a null list yields an empty list.
     */
    override fun getBindingList(): ITask<List<String>> {
        return if (!mUserService.isLongeUserLogin) {
            Tasker.error(IAccountService.AccountExFactory.ACCOUNT_NOT_LOGIN.create())
        } else {
            Tasker.just {
                IUsercenterV4.UsercenterDcsdkGetUserInfoReqBean(mUserService.longeToken)
            }.taskMap {
                mV4UserCenterApi.usercenterDcsdkGetUserInfo(it)
            }.map {
                if (it.code != 0) {
                    throw ILoginHelper.UserCenterException(it.info, it.code)
                }
                it.data.socialTypeList?.let { data ->
                    val target = ArrayList<String>(data.size)
                    data.forEach { type ->
                        target.add(MapUtils.newLoginTypeIdConvertToOld(type))
                    }
                    target
                } ?: Collections.emptyList()
            }.retryWhen {
                checkIfShouldRefreshSDKToken(it)
            }.doOnError {
                mLoginHelper.doOnErrorForAccount(it)
            }.toTask()
        }
    }

    /**
     * Two checks fail before any task runs: no longe session, or no ISocialLoginService registered
     * for the platform. The platform's own login then runs on the current activity. Its token,
     * uid, attach data and login type are sent to bind that account to the longe user.
     */
    override fun bind(platform: String): ITask<AngryVoid> {
        if (!mUserService.isLongeUserLogin) {
            return Tasker.error(IAccountService.AccountExFactory.ACCOUNT_NOT_LOGIN.create())
        }

        val loginService = ServiceFinderProxy.findService(
            ISocialLoginService::class.java, platform
        ) ?: return Tasker.error(IAccountService.AccountExFactory.ACCOUNT_PLATFORM_NOT_FOUND.create())

        return Tasker.from(
            loginService.login(mAndroidService.activity)
        ).map {
            IUsercenterV4.UsercenterClientSocialBindReqBean(
                mUserService.longeToken,
                it.token,
                it.uid,
                mDeviceService.dcDeviceId,
                it.attach,
                it.getLoginType(false)
            )
        }.taskMap {
            mV4UserCenterApi.usercenterClientSocialBind(it)
        }.map {
            if (it.code != 0) {
                throw ILoginHelper.UserCenterException(it.info, it.code)
            }
            AngryVoid.instance
        }.retryWhen {
            checkIfShouldRefreshSDKToken(it)
        }.doOnError {
            mLoginHelper.doOnErrorForAccount(it)
        }.toTask()
    }

    override fun unBind(platform: String): ITask<AngryVoid> {
        return Tasker.error(IAccountService.AccountExFactory.ACCOUNT_PLATFORM_NOT_FOUND.create())
    }

    /**
     * Runs synchronously and only clears the cached user data in mUserService; no backend call is
     * made.
     */
    override fun deleteToken() {
        mUserService.cleanUserCache()
    }


    // Error code 342 triggers a longe token refresh before the request is retried
    private fun checkIfShouldRefreshSDKToken(throwable: Throwable): ITask<ILoginService.UserInfo> {
        // Anything other than a UserCenterException with that code is returned as an error
        // unchanged. On a 342 the refresh task becomes the retry signal; if the refresh itself
        // fails, the original exception is re-emitted, so callers see the first error rather than
        // the refresh error.
        return if ((throwable is ILoginHelper.UserCenterException && (throwable as? ILoginHelper.UserCenterException)?.code == 342)
        ) {
            Tasker.from(refreshLongeToken()).doOnError {
                Tasker.error(throwable)
            }.toTask()
        } else {
            Tasker.error(throwable)
        }
    }

    /**
     * Fails without any request when there is no longe session or its refresh token is empty.
     * Otherwise it sends the refresh token and device id as a fast login, stores the new token
     * pair while keeping the uid, tourist flag and provider, and returns the stored info.
     */
    private fun refreshLongeToken(): ITask<ILoginService.UserInfo> {
        val userInfo = mUserService.longeUserInfo
        return if (userInfo == null || TextUtils.isEmpty(userInfo.refreshToken)) {
            Tasker.error(
                IAccountService.AccountExFactory.ACCOUNT_REFRESH_TOKEN_INVALID.create(
                    null,
                    808005,
                    "refresh token为空"
                )
            )
        } else {
            Tasker.just {
                IUsercenterV4.UsercenterClientFastLoginReqBean(
                    userInfo.refreshToken,
                    mDeviceService.dcDeviceId
                )
            }.taskMap {
                mV4UserCenterApi.usercenterClientFastLogin(it)
            }.map { bean ->
                if (bean.code == 0) {
                    val info = ILoginService.UserInfo(
                        userInfo.uid,
                        bean.data.longeToken,
                        userInfo.isTourist,
                        userInfo.serviceProvider,
                        bean.data.refreshToken
                    )
                    mUserService.updateLongeUserInfo(info)
                    info
                } else {
                    // The failure context carries the stored provider and tourist flag, in the
                    // same shape as the email-login context.
                    throw ILoginHelper.UserCenterException(
                        bean.info,
                        bean.code,
                        JSON.toJSONString(bean.data),
                        JSONObject().apply {
                            put("longeProvider", userInfo.serviceProvider)
                            put("longeTourist", userInfo.isTourist)
                        }
                    )
                }
            }.toTask()
        }
    }

    /**
     * Sends the cancellation request with the current longe token. On success it saves the
     * unregister info that revokeUnregisterAccount later requires, then sends a
     * user_cancellation_start event with the IP and user id.
     */
    private fun requestUserCenterUnregister(): ITask<AngryVoid> {
        return Tasker.just {
            IUsercenterV4.UsercenterDcsdkGameCancellationUserReqBean(
                mUserService.longeToken
            )
        }.taskMap {
            mV4UserCenterApi.usercenterDcsdkGameCancellationUser(it)
        }.map {
            if (it.code != 0) {
                throw ILoginHelper.UserCenterException(it.info, it.code)
            }
            val params: MutableMap<String, Any> = HashMap()
            val logParams = JSONObject()
            params["event_name"] = "user_cancellation_start"
            logParams["ip"] = mDeviceService.ipAddress
            logParams["user_id"] = mUserService.userId
            params["event_payload"] = logParams.toJSONString()
            // Reads the longe session after a successful response and keeps its token, provider
            // and tourist flag, so that revokeUnregisterAccount can send that token later.
            mUserService.updateUnregisterUserInfo(
                IUserService.UnregisterUserInfo(
                    mUserService.longeUserInfo.token,
                    mUserService.longeUserInfo.serviceProvider,
                    mUserService.longeUserInfo.isTourist
                )
            )
            mBigDataMonitorService.doMonitor("client_sdk_event", params)
            AngryVoid.instance
        }.retryWhen { checkIfShouldRefreshSDKToken(it) }
            .doOnError { mLoginHelper.doOnErrorForAccount(it) }
            .toTask()
    }
}
