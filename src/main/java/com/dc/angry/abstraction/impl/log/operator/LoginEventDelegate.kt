/*
 * Records each step of a login flow as analytics events. One shared LoginInfo holds the steps in
 * its ordered loginProcess map. Each log method adds or replaces one entry, then sends the whole
 * LoginInfo through AKLogger under the category "android_login", with the step key as the action
 * id. logLoginStart swaps in a fresh LoginInfo with a new trace id, so it must come before the
 * other steps of an attempt. logLoginSuccess and logLoginError clear the map after sending, and
 * these fields have no synchronization.
 */
package com.dc.angry.abstraction.impl.log.operator

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dc.angry.abstraction.impl.log.AKLogger
import com.dc.angry.api.service.ServiceFinderProxy
import com.dc.angry.api.service.external.IDeviceService

object LoginEventDelegate {
    data class LoginInfo(
        val loginType: String?,
        val traceId: String?,
        val isThirdLogin: Boolean?,
        var third_uid: String?,
        var dc_uid: String?
    ) {
        /**
         * Declared in the body, so it is outside the data class's equals, copy and toString.
         * Insertion order is kept, so a key that is logged again gets a new value but keeps its
         * first position.
         */
        val loginProcess = linkedMapOf<String, Any>()
    }

    data class MessageInfo(val messageInfo: String, val time: Long)
    data class ErrInfo(val errMessage: String, val time: Long, val loginType: String = "")

    /**
     * Placeholder used until logLoginStart runs, so events logged before that carry an empty type
     * and trace id.
     */
    private var loginInfo = LoginInfo("", "", false, "", "")

    private fun getMessageInfo(info: String): MessageInfo {
        return MessageInfo(info, System.currentTimeMillis())
    }

    @JvmStatic
    fun logLoginAntiErr(throwable: Throwable) {
        // Stores the bare message string rather than a MessageInfo, so this entry has no
        // timestamp, and a null message becomes "".
        loginInfo.loginProcess["login_anti_err"] = throwable.message ?: ""
        loggerEvent(loginInfo, "login_anti_err")
    }

    @JvmStatic
    fun logLoginAntiStart() {
        loginInfo.loginProcess["login_anti_start"] = getMessageInfo("实名认证开始!")
        loggerEvent(loginInfo, "login_anti_start")
    }

    @JvmStatic
    fun logLoginAntiSuccess() {
        loginInfo.loginProcess["login_anti_success"] = getMessageInfo("实名认证成功!")
        loggerEvent(loginInfo, "login_anti_success")
    }

    @JvmStatic
    fun logLoginError(errMessage: String) {
        loginInfo.loginProcess["login_err"] = ErrInfo(errMessage, System.currentTimeMillis())
        loggerEvent(loginInfo, "login_err")
        // Clearing after sending keeps these steps out of the next attempt's events; loginType,
        // traceId and both uids remain until the next logLoginStart.
        loginInfo.loginProcess.clear()
    }

    @JvmStatic
    fun logLoginHelpStart(isSwitch: Boolean) {
        if (!isSwitch) {
            loginInfo.loginProcess["login_helper_start"] =
                mapOf("isSwitch" to isSwitch, "msg" to "用户中心验证开始")
        } else {
            // A switch-account start drops all earlier steps before recording, so the switch
            // begins a clean step list under the old trace id.
            loginInfo.loginProcess.clear()
            loginInfo.loginProcess["login_helper_start"] =
                mapOf("isSwitch" to isSwitch, "msg" to "切换账号,用户中心验证开始")
        }
        loggerEvent(loginInfo, "login_helper_start")
    }

    @JvmStatic
    fun logLoginHelpSuccess(isSwitch: Boolean, uid: String?) {
        if (!isSwitch) {
            loginInfo.loginProcess["login_helper_success"] =
                mapOf("isSwitch" to isSwitch, "msg" to "用户中心验证成功!")
        } else {
            loginInfo.loginProcess["login_helper_success"] =
                mapOf("isSwitch" to isSwitch, "msg" to "切换账号,用户中心验证成功!")
        }
        // Always overwrites dc_uid, even with null.
        loginInfo.dc_uid = uid
        loggerEvent(loginInfo, "login_helper_success")
    }

    /**
     * Replacing the whole object drops earlier steps and uids. If no device service is found, the
     * trace id becomes "null-" followed by the millis.
     */
    @JvmStatic
    fun logLoginStart(loginType: String, isThirdLogin: Boolean) {
        // Trace id is the device id followed by the login start time
        loginInfo = LoginInfo(
            loginType,
            getDeviceService()?.dcDeviceId + "-" + System.currentTimeMillis(),
            isThirdLogin,
            "", ""
        )
        loginInfo.loginProcess["login_start"] = getMessageInfo("登陆开始!")
        loggerEvent(loginInfo, "login_start")
    }

    @JvmStatic
    fun logLoginSuccess() {
        loginInfo.loginProcess["login_success"] = getMessageInfo("登陆成功!")
        loggerEvent(loginInfo, "login_success")
        loginInfo.loginProcess.clear()
    }

    @JvmStatic
    fun logLoginThirdError(errMessage: String) {
        loginInfo.loginProcess["login_third_error"] = ErrInfo(errMessage, System.currentTimeMillis())
        loggerEvent(loginInfo, "login_third_error")
    }

    /**
     * The channel is both the map key and the action id, so each channel keeps its own error
     * entry, which also records loginType.
     */
    @JvmStatic
    fun logLoginThirdError(errMessage: String, channel: String, loginType: String) {
        loginInfo.loginProcess[channel] = ErrInfo(errMessage, System.currentTimeMillis(), loginType)
        loggerEvent(loginInfo, channel)
    }

    @JvmStatic
    fun logLoginThirdStart() {
        loginInfo.loginProcess["login_third_start"] = getMessageInfo("第三方登陆开始!")
        loggerEvent(loginInfo, "login_third_start")
    }

    @JvmStatic
    fun logLoginThirdSuccess(uid: String?) {
        loginInfo.loginProcess["login_third_success"] = getMessageInfo("第三方登陆成功!")
        loginInfo.third_uid = uid
        loggerEvent(loginInfo, "login_third_success")
    }

    @JvmStatic
    fun logUserStateLoginListener(messageInfo: String) {
        loginInfo.loginProcess["login_userState_login"] =
            getMessageInfo("用户切换账号 " + messageInfo + "!")
        loggerEvent(loginInfo, "login_userState_login")
    }

    @JvmStatic
    fun logUserStateLogoutListener() {
        loginInfo.loginProcess["login_userState_logout"] = getMessageInfo("用户登出!")
        loggerEvent(loginInfo, "login_userState_logout")
    }

    private fun loggerEvent(info: LoginInfo, eventActionId: String) {
        // The JSON round trip yields a fresh JSONObject, so the event holds the steps as they are
        // now, unaffected by later changes to or clearing of the live map.
        AKLogger.event("android_login", eventActionId, JSONObject.parseObject(JSON.toJSONString(info)))
    }

    private var mDeviceService: IDeviceService? = null
    /**
     * Lazy lookup with caching. A null result is not cached, so the lookup is retried on every
     * call until a service is found.
     */
    fun getDeviceService(): IDeviceService? {
        if (mDeviceService == null) {
            mDeviceService = ServiceFinderProxy.findService<IDeviceService?>(IDeviceService::class.java)
        }
        return mDeviceService
    }
}
