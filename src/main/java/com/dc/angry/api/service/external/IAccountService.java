/*
 * Defines the account contract: login by token or email, token refresh, email binding and change,
 * captcha and password reset, registration, and account unregistration and its revoke. Each of
 * these returns an ITask for the caller to follow asynchronously. Failures are meant to be
 * expressed as AccountEx built from AccountExFactory, where each constant pairs a fixed numeric
 * code with a message. The three create overloads all funnel into the three-argument form.
 */
package com.dc.angry.api.service.external;

import com.dc.angry.api.bean.service.login.UserInfoData;
import com.dc.angry.base.arch.AngryVoid;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExFactory;
import com.dc.angry.base.task.ITask;

import java.util.List;

public interface IAccountService {
    /**
     * Codes run from 902001 to 902019 in declaration order, plus 902999 as the catch-all for
     * unknown failures. The message is fixed per constant, so details must travel in extraCode or
     * extraMsg.
     */
    enum AccountExFactory implements IExFactory<AccountEx> {

        ACCOUNT_NOT_LOGIN(902001,"用户尚未登录"),
        ACCOUNT_UCENTER_ERROR(902002,"向用户中心请求用户信息或者请求登录时，用户中心返回了失败的结果"),
        ACCOUNT_REFRESH_TOKEN_INVALID(902003,"调用快速登录接口时，本地缓存的授权信息出现异常"),
        ACCOUNT_SESSION_TOKEN_INVALID(902004,"网关返回了Token异常的错误"),
        ACCOUNT_GATEWAY_ERROR(902005,"SDK向网关发起请求时，网络出现了异常"),
        ACCOUNT_PLATFORM_NOT_FOUND(902006,"调用与第三方平台操作相关的接口时，传入的第三方平台信息不存在"),
        ACCOUNT_THIRD_ERROR(902007,"获取第三方授权信息时，第三方接口返回了失败的结果"),
        ACCOUNT_THIRD_CANCEL(902008,"获取第三方授权信息时，用户取消了授权操作"),

        ACCOUNT_EMAIL_VERITY_CODE_ERROR(902009,"发送邮箱验证码错误"),

        ACCOUNT_EMAIL_BIND_ERROR(902010,"邮箱绑定错误"),
        ACCOUNT_CHECK_OLDMAIL_ERROR(902011,"验证旧邮箱验证码错误"),
        ACCOUNT_CHANGE_EMAIL_ERROR(902012,"修改绑定邮箱错误"),
        ACCOUNT_RESET_PW_ERROR(902013,"重置密码错误"),
        ACCOUNT_GET_BIND_LIST_ERROR(902014,"根据deviceId获取绑定邮箱列表错误"),
        ACCOUNT_CHECK_EMAIL_ISBIND_ERROR(902015,"检查邮箱是否绑定错误"),
        ACCOUNT_GET_USERINFO_ERROR(902016,"获取用户信息错误"),

        ACCOUNT_NOT_UNREGISTER(902017,"用户不是注销状态"),
        ACCOUNT_USER_UNREGISTER(902018,"账号处于注销状态"),
        ACCOUNT_UNREGISTER_DEVICE_MISMATCH(902019,"注销账号时，用户设备id与当时注册的设备id不一致"),

        ACCOUNT_UNKNOWN(902999,"SDK发生了未知异常"),

        ;

        private final int code;
        private final String message;

        AccountExFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * The constant's own code and message always come first; cause, extraCode and extraMsg may
         * each be null.
         */
        @Override
        public AccountEx create(Throwable ex, Integer extraCode, String extraMsg) {
            return new AccountEx(message,code,ex,extraCode,extraMsg);
        }

        /**
         * Leaves both extras null, so no detail is pulled from the cause here, unlike the ad and
         * customer factories.
         */
        @Override
        public AccountEx create(Throwable ex) {
            return create(ex,null,null);
        }

        /**
         * Builds an exception with no cause and no extras, for example ACCOUNT_NOT_LOGIN.create().
         */
        @Override
        public AccountEx create() {
            return create(null);
        }
    }
    /**
     * The constructor is private, so outside this interface an AccountEx can only be obtained
     * through AccountExFactory.
     */
    class AccountEx extends DcEx{

        private AccountEx(String message, int code, Throwable cause, Integer extraCode, String extraMessage) {
            super(message, code, cause, extraCode, extraMessage);
        }
    }

    ITask<UserInfoData> queryUserInfo();

    ITask<ILoginService.UserInfo> tokenLogin();

    ITask<AngryVoid> accountBindEmail(String password, String mailAddress);

    ITask<ILoginService.UserInfo> emailLogin(String email,String password);

    ITask<AngryVoid> resetPasswordByEmail(String email,String newPassword,String verityCode,int msgType);

    ITask<AngryVoid> getCaptchaFromEmail(String email,int msgType);

    ITask<AngryVoid> checkOldMailCaptcha(String email,String captcha);

    /**
     * msgType is a String here, while resetPasswordByEmail and getCaptchaFromEmail take it as an
     * int.
     */
    ITask<AngryVoid> changeBindEmail(String oldEmail,String captcha,String newEmail,String msgType);

    ITask<ILoginService.UserInfo> refreshUserToken();

    ITask<List<String>> getBindingList();

    ITask<ILoginService.UserInfo> registerAccountFromEmail(String email, String password, String rePassword, String deviceId,String nickName);

    ITask<List<String>> getEmailListByDeviceId(String deviceId);

    ITask<Boolean> checkEmailIsBind(String email);

    ITask<AngryVoid> unregisterAccount();

    ITask<AngryVoid> revokeUnregisterAccount();

    /**
     * A plain mutable holder with public fields and no validation.
     */
    class AccountInfo{
        public  String account;
        public  String password;
    }

    class BindInfo{
        public   String platform;
        public  String token;
        public  String state;
    }

    /**
     * Synchronous and returns nothing, unlike the task-based operations above.
     */
    void deleteToken();

    ITask<AngryVoid> bind(String platform);
}
