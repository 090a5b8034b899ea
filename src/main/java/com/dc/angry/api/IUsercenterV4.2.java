package com.dc.angry.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.HttpPath;
import com.dc.angry.api.gateway.ServicePath;
import com.dc.angry.base.task.ITask;

@ServicePath("usercenter-v4")
public interface IUsercenterV4 {
    class UsercenterClientGenerateTokenCaptchaRespBean {

        /**
         * If the JSON has no "code" key, the int stays 0. A reply that leaves code out therefore
         * looks the same as one that sends 0.
         */
        public int getCode() {
            return this.code;
        }

        /**
         * Stays null if the reply has no "info" key.
         */
        public String getInfo() {
            return this.info;
        }

        @JSONField(name = "code")
        public void setCode(int value) {
            this.code = value;
        }

        @JSONField(name = "info")
        public void setInfo(String value) {
            this.info = value;
        }

        private int code;
        private String info;
    }

    /**
     * Request for GenerateTokenCaptcha. All fields are final, are set only in the constructor, and
     * have no setters, so an instance cannot change after it is built. Each wire key comes from
     * the name on its getter, so "longe_token" and "captcha_type" stay the same if a getter is
     * renamed.
     */
    class UsercenterClientGenerateTokenCaptchaReqBean {

        /**
         * captchaType is a primitive, so it is always written, including 0. A null longeToken is
         * left out of the JSON under fastjson's default settings, not sent as a null value.
         */
        public UsercenterClientGenerateTokenCaptchaReqBean(String longeToken, int captchaType) {
            this.longeToken = longeToken;
            this.captchaType = captchaType;
        }

        /**
         * Both getters carry their own key names. Key order in the output JSON is left to
         * fastjson, not to the declaration order here.
         */
        @JSONField(name = "captcha_type")
        public int getCaptchaType() {
            return this.captchaType;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return this.longeToken;
        }

        private final int captchaType;
        private final String longeToken;
    }

    class UsercenterClientGenerateWSYEmailCaptchaRespBean {

        public int getCode() {
            return this.code;
        }

        public String getInfo() {
            return this.info;
        }

        @JSONField(name = "code")
        public void setCode(int value) {
            this.code = value;
        }

        @JSONField(name = "info")
        public void setInfo(String value) {
            this.info = value;
        }

        private int code;
        private String info;
    }

    /**
     * Request for GenerateWSYEmailCaptcha. It differs from the plain email captcha request only by
     * the added "account" key. The keys are fixed by the getter annotations, not by the field
     * names.
     */
    class UsercenterClientGenerateWSYEmailCaptchaReqBean {

        /**
         * source and account are adjacent String parameters. Swapping them compiles without
         * complaint and puts each value under the other key.
         */
        public UsercenterClientGenerateWSYEmailCaptchaReqBean(String source, String account, int captchaType, String captchaEmailLang) {
            this.source = source;
            this.account = account;
            this.captchaType = captchaType;
            this.captchaEmailLang = captchaEmailLang;
        }

        @JSONField(name = "account")
        public String getAccount() {
            return this.account;
        }

        /**
         * Sent as "captcha_email_lang". A null language is omitted from the JSON under fastjson
         * defaults, not sent as an empty value.
         */
        @JSONField(name = "captcha_email_lang")
        public String getCaptchaEmailLang() {
            return this.captchaEmailLang;
        }

        /**
         * captchaType is a primitive, so this key is always present in the request, even when its
         * value is 0.
         */
        @JSONField(name = "captcha_type")
        public int getCaptchaType() {
            return this.captchaType;
        }

        @JSONField(name = "source")
        public String getSource() {
            return this.source;
        }

        private final String account;
        private final String captchaEmailLang;
        private final int captchaType;
        private final String source;
    }

    /**
     * Response for GenerateEmailCaptcha. Parsing follows the same rules as the other captcha
     * responses: the keys are bound on the setters, and a missing code reads as 0.
     */
    class UsercenterClientGenerateEmailCaptchaRespBean {

        public int getCode() {
            return this.code;
        }

        public String getInfo() {
            return this.info;
        }

        @JSONField(name = "code")
        public void setCode(int value) {
            this.code = value;
        }

        @JSONField(name = "info")
        public void setInfo(String value) {
            this.info = value;
        }

        private int code;
        private String info;
    }

    /**
     * Request for GenerateEmailCaptcha. It sends "source", "captcha_type" and "captcha_email_lang"
     * and never changes after construction.
     */
    class UsercenterClientGenerateEmailCaptchaReqBean {

        /**
         * source and captchaEmailLang are both Strings with captchaType between them. An int
         * cannot be mistaken for either, but the two Strings can still be swapped without a
         * compile error.
         */
        public UsercenterClientGenerateEmailCaptchaReqBean(String source, int captchaType, String captchaEmailLang) {
            this.source = source;
            this.captchaType = captchaType;
            this.captchaEmailLang = captchaEmailLang;
        }

        @JSONField(name = "captcha_email_lang")
        public String getCaptchaEmailLang() {
            return this.captchaEmailLang;
        }

        @JSONField(name = "captcha_type")
        public int getCaptchaType() {
            return this.captchaType;
        }

        @JSONField(name = "source")
        public String getSource() {
            return this.source;
        }

        private final String captchaEmailLang;
        private final int captchaType;
        private final String source;
    }

    /**
     * Response for GeneratePhoneCaptcha. It is parsed like the other captcha responses.
     */
    class UsercenterClientGeneratePhoneCaptchaRespBean {

        public int getCode() {
            return this.code;
        }

        public String getInfo() {
            return this.info;
        }

        @JSONField(name = "code")
        public void setCode(int value) {
            this.code = value;
        }

        @JSONField(name = "info")
        public void setInfo(String value) {
            this.info = value;
        }

        private int code;
        private String info;
    }

    /**
     * Request for GeneratePhoneCaptcha. It carries only "source" and "captcha_type" and has no
     * language key, unlike the email captcha requests.
     */
    class UsercenterClientGeneratePhoneCaptchaReqBean {

        /**
         * A null source is omitted from the JSON under fastjson defaults. captchaType is always
         * written.
         */
        public UsercenterClientGeneratePhoneCaptchaReqBean(String source, int captchaType) {
            this.source = source;
            this.captchaType = captchaType;
        }

        @JSONField(name = "captcha_type")
        public int getCaptchaType() {
            return this.captchaType;
        }

        @JSONField(name = "source")
        public String getSource() {
            return this.source;
        }

        private final int captchaType;
        private final String source;
    }

    /**
     * Request for GetBindCodeStatus. It has a single "uid" key. The uid is held as a String, so it
     * goes out as a JSON string, never a number.
     */
    class UsercenterClientGetBindCodeStatusReqBean {

        public UsercenterClientGetBindCodeStatusReqBean(String uid) {
            this.uid = uid;
        }

        @JSONField(name = "uid")
        public String getUid() {
            return this.uid;
        }

        private final String uid;
    }

    /**
     * The constructor takes refreshToken first, then deviceId. Both are Strings, so swapping the
     * arguments at a call site still compiles and sends each value under the other's key.
     */
    class UsercenterClientFastLoginReqBean {

        public UsercenterClientFastLoginReqBean(String refreshToken, String deviceId) {
            this.refreshToken = refreshToken;
            this.deviceId = deviceId;
        }

        /**
         * The wire key is "device_id" in snake case. Renaming this getter does not change the key,
         * but editing the name attribute does.
         */
        @JSONField(name = "device_id")
        public String getDeviceId() {
            return this.deviceId;
        }

        /**
         * The wire key is "refresh_token". A null value is left out of the request under fastjson
         * defaults.
         */
        @JSONField(name = "refresh_token")
        public String getRefreshToken() {
            return this.refreshToken;
        }

        private final String deviceId;
        private final String refreshToken;
    }

    /**
     * Each method name is its path with the slashes folded into camel case. For example,
     * /usercenter/dcsdk/BindPhone becomes usercenterDcsdkBindPhone, and
     * /usercenter/client/FastLogin becomes usercenterClientFastLogin. Keep new methods in the same
     * form.
     */
    @HttpPath("/usercenter/client/FastLogin")
    ITask<UsercenterClientFastLoginRespBean> usercenterClientFastLogin(UsercenterClientFastLoginReqBean req);

    @HttpPath("/usercenter/client/GenerateEmailCaptcha")
    ITask<UsercenterClientGenerateEmailCaptchaRespBean> usercenterClientGenerateEmailCaptcha(UsercenterClientGenerateEmailCaptchaReqBean req);

    @HttpPath("/usercenter/client/GeneratePhoneCaptcha")
    ITask<UsercenterClientGeneratePhoneCaptchaRespBean> usercenterClientGeneratePhoneCaptcha(UsercenterClientGeneratePhoneCaptchaReqBean req);

    @HttpPath("/usercenter/client/GenerateTokenCaptcha")
    ITask<UsercenterClientGenerateTokenCaptchaRespBean> usercenterClientGenerateTokenCaptcha(UsercenterClientGenerateTokenCaptchaReqBean req);

    @HttpPath("/usercenter/client/GenerateWSYEmailCaptcha")
    ITask<UsercenterClientGenerateWSYEmailCaptchaRespBean> usercenterClientGenerateWSYEmailCaptcha(UsercenterClientGenerateWSYEmailCaptchaReqBean req);

    @HttpPath("/usercenter/client/GetBindCodeStatus")
    ITask<UsercenterClientGetBindCodeStatusRespBean> usercenterClientGetBindCodeStatus(UsercenterClientGetBindCodeStatusReqBean req);

    @HttpPath("/usercenter/client/IdentityBing")
    ITask<UsercenterClientIdentityBingRespBean> usercenterClientIdentityBing(UsercenterClientIdentityBingReqBean req);

    @HttpPath("/usercenter/client/LoginDevice")
    ITask<UsercenterClientLoginDeviceRespBean> usercenterClientLoginDevice(UsercenterClientLoginDeviceReqBean req);

    @HttpPath("/usercenter/client/LoginKowloonPavilion")
    ITask<UsercenterClientLoginKowloonPavilionRespBean> usercenterClientLoginKowloonPavilion(UsercenterClientLoginKowloonPavilionReqBean req);

    @HttpPath("/usercenter/client/RefreshUserToken")
    ITask<UsercenterClientRefreshUserTokenRespBean> usercenterClientRefreshUserToken(UsercenterClientRefreshUserTokenReqBean req);

    @HttpPath("/usercenter/client/RegisterEmail")
    ITask<UsercenterClientRegisterEmailRespBean> usercenterClientRegisterEmail(UsercenterClientRegisterEmailReqBean req);

    @HttpPath("/usercenter/client/RegisterNormal")
    ITask<UsercenterClientRegisterNormalRespBean> usercenterClientRegisterNormal(UsercenterClientRegisterNormalReqBean req);

    @HttpPath("/usercenter/client/RegisterPhone")
    ITask<UsercenterClientRegisterPhoneRespBean> usercenterClientRegisterPhone(UsercenterClientRegisterPhoneReqBean req);

    @HttpPath("/usercenter/client/RegisterTourist")
    ITask<UsercenterClientRegisterTouristRespBean> usercenterClientRegisterTourist(UsercenterClientRegisterTouristReqBean req);

    @HttpPath("/usercenter/client/ResetPassword")
    ITask<UsercenterClientResetPasswordRespBean> usercenterClientResetPassword(UsercenterClientResetPasswordReqBean req);

    @HttpPath("/usercenter/client/ResetPasswordByEmail")
    ITask<UsercenterClientResetPasswordByEmailRespBean> usercenterClientResetPasswordByEmail(UsercenterClientResetPasswordByEmailReqBean req);

    @HttpPath("/usercenter/client/SendRetailAuth")
    ITask<UsercenterClientSendRetailAuthRespBean> usercenterClientSendRetailAuth(UsercenterClientSendRetailAuthReqBean req);

    @HttpPath("/usercenter/client/SocialBind")
    ITask<UsercenterClientSocialBindRespBean> usercenterClientSocialBind(UsercenterClientSocialBindReqBean req);

    @HttpPath("/usercenter/client/SocialBindNoCheck")
    ITask<UsercenterClientSocialBindNoCheckRespBean> usercenterClientSocialBindNoCheck(UsercenterClientSocialBindNoCheckReqBean req);

    @HttpPath("/usercenter/client/SocialLogin")
    ITask<UsercenterClientSocialLoginRespBean> usercenterClientSocialLogin(UsercenterClientSocialLoginReqBean req);

    @HttpPath("/usercenter/client/ThirdLogin")
    ITask<UsercenterClientThirdLoginRespBean> usercenterClientThirdLogin(UsercenterClientThirdLoginReqBean req);

    @HttpPath("/usercenter/client/WSYSocialBind")
    ITask<UsercenterClientWSYSocialBindRespBean> usercenterClientWSYSocialBind(UsercenterClientWSYSocialBindReqBean req);

    @HttpPath("/usercenter/dcsdk/BindMailAndType")
    ITask<UsercenterDcsdkBindMailAndTypeRespBean> usercenterDcsdkBindMailAndType(UsercenterDcsdkBindMailAndTypeReqBean req);

    @HttpPath("/usercenter/dcsdk/BindMailAndTypeAndPsw")
    ITask<UsercenterDcsdkBindMailAndTypeAndPswRespBean> usercenterDcsdkBindMailAndTypeAndPsw(UsercenterDcsdkBindMailAndTypeAndPswReqBean req);

    @HttpPath("/usercenter/dcsdk/BindMailInfoWithOutCaptcha")
    ITask<UsercenterDcsdkBindMailInfoWithOutCaptchaRespBean> usercenterDcsdkBindMailInfoWithOutCaptcha(UsercenterDcsdkBindMailInfoWithOutCaptchaReqBean req);

    @HttpPath("/usercenter/dcsdk/BindPhone")
    ITask<UsercenterDcsdkBindPhoneRespBean> usercenterDcsdkBindPhone(UsercenterDcsdkBindPhoneReqBean req);

    @HttpPath("/usercenter/dcsdk/CancelCancellationByAccount")
    ITask<UsercenterDcsdkCancelCancellationByAccountRespBean> usercenterDcsdkCancelCancellationByAccount(UsercenterDcsdkCancelCancellationByAccountReqBean req);

    @HttpPath("/usercenter/dcsdk/CancelCancellationByDevice")
    ITask<UsercenterDcsdkCancelCancellationByDeviceRespBean> usercenterDcsdkCancelCancellationByDevice(UsercenterDcsdkCancelCancellationByDeviceReqBean req);

    @HttpPath("/usercenter/dcsdk/CancelCancellationByPhone")
    ITask<UsercenterDcsdkCancelCancellationByPhoneRespBean> usercenterDcsdkCancelCancellationByPhone(UsercenterDcsdkCancelCancellationByPhoneReqBean req);

    @HttpPath("/usercenter/dcsdk/CancelCancellationBySocial")
    ITask<UsercenterDcsdkCancelCancellationBySocialRespBean> usercenterDcsdkCancelCancellationBySocial(UsercenterDcsdkCancelCancellationBySocialReqBean req);

    @HttpPath("/usercenter/dcsdk/ChangeBindEmailAndType")
    ITask<UsercenterDcsdkChangeBindEmailAndTypeRespBean> usercenterDcsdkChangeBindEmailAndType(UsercenterDcsdkChangeBindEmailAndTypeReqBean req);

    @HttpPath("/usercenter/dcsdk/ChangePassword")
    ITask<UsercenterDcsdkChangePasswordRespBean> usercenterDcsdkChangePassword(UsercenterDcsdkChangePasswordReqBean req);

    @HttpPath("/usercenter/dcsdk/CheckDeviceRegistered")
    ITask<UsercenterDcsdkCheckDeviceRegisteredRespBean> usercenterDcsdkCheckDeviceRegistered(UsercenterDcsdkCheckDeviceRegisteredReqBean req);

    @HttpPath("/usercenter/dcsdk/CheckMailBinded")
    ITask<UsercenterDcsdkCheckMailBindedRespBean> usercenterDcsdkCheckMailBinded(UsercenterDcsdkCheckMailBindedReqBean req);

    @HttpPath("/usercenter/dcsdk/CheckOldMailCaptcha")
    ITask<UsercenterDcsdkCheckOldMailCaptchaRespBean> usercenterDcsdkCheckOldMailCaptcha(UsercenterDcsdkCheckOldMailCaptchaReqBean req);

    @HttpPath("/usercenter/dcsdk/DeviceLimitInfo")
    ITask<UsercenterDcsdkDeviceLimitInfoRespBean> usercenterDcsdkDeviceLimitInfo(UsercenterDcsdkDeviceLimitInfoReqBean req);

    @HttpPath("/usercenter/dcsdk/GameCancelCancellationByAccount")
    ITask<UsercenterDcsdkGameCancelCancellationByAccountRespBean> usercenterDcsdkGameCancelCancellationByAccount(UsercenterDcsdkGameCancelCancellationByAccountReqBean req);

    @HttpPath("/usercenter/dcsdk/GameCancelCancellationByDevice")
    ITask<UsercenterDcsdkGameCancelCancellationByDeviceRespBean> usercenterDcsdkGameCancelCancellationByDevice(UsercenterDcsdkGameCancelCancellationByDeviceReqBean req);

    @HttpPath("/usercenter/dcsdk/GameCancelCancellationByPhone")
    ITask<UsercenterDcsdkGameCancelCancellationByPhoneRespBean> usercenterDcsdkGameCancelCancellationByPhone(UsercenterDcsdkGameCancelCancellationByPhoneReqBean req);

    @HttpPath("/usercenter/dcsdk/GameCancelCancellationBySocial")
    ITask<UsercenterDcsdkGameCancelCancellationBySocialRespBean> usercenterDcsdkGameCancelCancellationBySocial(UsercenterDcsdkGameCancelCancellationBySocialReqBean req);

    @HttpPath("/usercenter/dcsdk/GameCancelCancellationUser")
    ITask<UsercenterDcsdkGameCancelCancellationUserRespBean> usercenterDcsdkGameCancelCancellationUser(UsercenterDcsdkGameCancelCancellationUserReqBean req);

    @HttpPath("/usercenter/dcsdk/GameCancellationUser")
    ITask<UsercenterDcsdkGameCancellationUserRespBean> usercenterDcsdkGameCancellationUser(UsercenterDcsdkGameCancellationUserReqBean req);

    @HttpPath("/usercenter/dcsdk/GetAccountLoginType")
    ITask<UsercenterDcsdkGetAccountLoginTypeRespBean> usercenterDcsdkGetAccountLoginType(UsercenterDcsdkGetAccountLoginTypeReqBean req);

    @HttpPath("/usercenter/dcsdk/GetGameUserCancelInfo")
    ITask<UsercenterDcsdkGetGameUserCancelInfoRespBean> usercenterDcsdkGetGameUserCancelInfo(UsercenterDcsdkGetGameUserCancelInfoReqBean req);

    @HttpPath("/usercenter/dcsdk/GetLoginTypeByAccount")
    ITask<UsercenterDcsdkGetLoginTypeByAccountRespBean> usercenterDcsdkGetLoginTypeByAccount(UsercenterDcsdkGetLoginTypeByAccountReqBean req);

    @HttpPath("/usercenter/dcsdk/GetUserInfo")
    ITask<UsercenterDcsdkGetUserInfoRespBean> usercenterDcsdkGetUserInfo(UsercenterDcsdkGetUserInfoReqBean req);

    @HttpPath("/usercenter/dcsdk/GetUserSocialInfo")
    ITask<UsercenterDcsdkGetUserSocialInfoRespBean> usercenterDcsdkGetUserSocialInfo(UsercenterDcsdkGetUserSocialInfoReqBean req);

    @HttpPath("/usercenter/dcsdk/GetWSYUserInfo")
    ITask<UsercenterDcsdkGetWSYUserInfoRespBean> usercenterDcsdkGetWSYUserInfo(UsercenterDcsdkGetWSYUserInfoReqBean req);

    @HttpPath("/usercenter/dcsdk/ListWSYAccountByDeviceId")
    ITask<UsercenterDcsdkListWSYAccountByDeviceIdRespBean> usercenterDcsdkListWSYAccountByDeviceId(UsercenterDcsdkListWSYAccountByDeviceIdReqBean req);

    @HttpPath("/usercenter/dcsdk/LoginKowloonPavilion")
    ITask<UsercenterDcsdkLoginKowloonPavilionRespBean> usercenterDcsdkLoginKowloonPavilion(UsercenterDcsdkLoginKowloonPavilionReqBean req);

    @HttpPath("/usercenter/dcsdk/LoginKowloonPavilionByMail")
    ITask<UsercenterDcsdkLoginKowloonPavilionByMailRespBean> usercenterDcsdkLoginKowloonPavilionByMail(UsercenterDcsdkLoginKowloonPavilionByMailReqBean req);

    @HttpPath("/usercenter/dcsdk/LoginPhone")
    ITask<UsercenterDcsdkLoginPhoneRespBean> usercenterDcsdkLoginPhone(UsercenterDcsdkLoginPhoneReqBean req);

    @HttpPath("/usercenter/dcsdk/MailListByDeviceId")
    ITask<UsercenterDcsdkMailListByDeviceIdRespBean> usercenterDcsdkMailListByDeviceId(UsercenterDcsdkMailListByDeviceIdReqBean req);

    @HttpPath("/usercenter/dcsdk/RegisterAliPhone")
    ITask<UsercenterDcsdkRegisterAliPhoneRespBean> usercenterDcsdkRegisterAliPhone(UsercenterDcsdkRegisterAliPhoneReqBean req);

    @HttpPath("/usercenter/dcsdk/RegisterEmail")
    ITask<UsercenterDcsdkRegisterEmailRespBean> usercenterDcsdkRegisterEmail(UsercenterDcsdkRegisterEmailReqBean req);

    @HttpPath("/usercenter/dcsdk/ResetPassword")
    ITask<UsercenterDcsdkResetPasswordRespBean> usercenterDcsdkResetPassword(UsercenterDcsdkResetPasswordReqBean req);

    @HttpPath("/usercenter/dcsdk/ResetPasswordByEmailAndType")
    ITask<UsercenterDcsdkResetPasswordByEmailAndTypeRespBean> usercenterDcsdkResetPasswordByEmailAndType(UsercenterDcsdkResetPasswordByEmailAndTypeReqBean req);

    @HttpPath("/usercenter/dcsdk/ResetPasswordByToken")
    ITask<UsercenterDcsdkResetPasswordByTokenRespBean> usercenterDcsdkResetPasswordByToken(UsercenterDcsdkResetPasswordByTokenReqBean req);

    @HttpPath("/usercenter/dcsdk/UserLimitInfo")
    ITask<UsercenterDcsdkUserLimitInfoRespBean> usercenterDcsdkUserLimitInfo(UsercenterDcsdkUserLimitInfoReqBean req);

    /**
     * The /usercenter/external paths follow the same naming rule as the client and dcsdk groups.
     * All of them are declared under the same usercenter-v4 service name.
     */
    @HttpPath("/usercenter/external/GameCancellationUser")
    ITask<UsercenterExternalGameCancellationUserRespBean> usercenterExternalGameCancellationUser(UsercenterExternalGameCancellationUserReqBean req);

    @HttpPath("/usercenter/external/GetUserInfoByAccount")
    ITask<UsercenterExternalGetUserInfoByAccountRespBean> usercenterExternalGetUserInfoByAccount(UsercenterExternalGetUserInfoByAccountReqBean req);

    @HttpPath("/usercenter/external/GetUserInfoByUid")
    ITask<UsercenterExternalGetUserInfoByUidRespBean> usercenterExternalGetUserInfoByUid(UsercenterExternalGetUserInfoByUidReqBean req);

    @HttpPath("/usercenter/external/ResetLoginToken")
    ITask<UsercenterExternalResetLoginTokenRespBean> usercenterExternalResetLoginToken(UsercenterExternalResetLoginTokenReqBean req);
}
