package com.dc.angry.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.ServicePath;

/**
 * Each operation pairs a ...ReqBean, serialized through its annotated getters, with a ...RespBean,
 * filled through its annotated setters.
 */
@ServicePath("usercenter-v4")
public interface IUsercenterV4 {

    class UsercenterDcsdkResetPasswordReqBean {
        private final String phone;
        private final String captcha;
        private final String password;


        /**
         * All three parameters are Strings, so swapping phone, captcha and password at a call site
         * compiles without error.
         */
        public UsercenterDcsdkResetPasswordReqBean(String phone, String captcha, String password) {
            this.phone = phone;
            this.captcha = captcha;
            this.password = password;
        }


        @JSONField(name = "captcha")
        public String getCaptcha() {
            return captcha;
        }

        @JSONField(name = "password")
        public String getPassword() {
            return password;
        }

        @JSONField(name = "phone")
        public String getPhone() {
            return phone;
        }

    }

    /**
     * Response beans bind their wire keys on the setters, because they are filled by parsing. A
     * key missing from the reply leaves its field at the Java default: code 0, data and info null.
     * Read tokens from data only after checking it for null.
     */
    public static class UsercenterDcsdkResetPasswordByTokenRespBean {

        private int code;
        private ResetPasswordByTokenRespData data;
        private String info;


        public int getCode() {
            return code;
        }

        public ResetPasswordByTokenRespData getData() {
            return data;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "data")
        public void setData(ResetPasswordByTokenRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * This has the same shape as ChangePasswordRespData but is a separate type, so changing
         * one leaves the other's parsing untouched.
         */
        public static class ResetPasswordByTokenRespData {
            private String longeToken;
            private String refreshToken;


            public String getLongeToken() {
                return longeToken;
            }

            public String getRefreshToken() {
                return refreshToken;
            }

            /**
             * The key is spelled "longe_token" in every request and response bean in this
             * interface. Any change must be made in all of them, or the value will stop reaching
             * or leaving the server.
             */
            @JSONField(name = "longe_token")
            public void setLongeToken(String longeToken) {
                this.longeToken = longeToken;
            }

            @JSONField(name = "refresh_token")
            public void setRefreshToken(String refreshToken) {
                this.refreshToken = refreshToken;
            }
        }
    }


    /**
     * Request beans are immutable. Their fields are final, set once in the constructor, and have
     * no setters. A null argument stays null, and under fastjson's default settings a null
     * property is left out of the serialized body rather than sent as null.
     */
    public static class UsercenterDcsdkResetPasswordByTokenReqBean {
        private final String longeToken;
        private final String password;


        public UsercenterDcsdkResetPasswordByTokenReqBean(String longeToken, String password) {
            this.longeToken = longeToken;
            this.password = password;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }

        @JSONField(name = "password")
        public String getPassword() {
            return password;
        }

    }

    public static class UsercenterDcsdkChangePasswordRespBean {

        private int code;
        private ChangePasswordRespData data;
        private String info;


        public int getCode() {
            return code;
        }

        public ChangePasswordRespData getData() {
            return data;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "data")
        public void setData(ChangePasswordRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        public static class ChangePasswordRespData {
            private String longeToken;
            private String refreshToken;


            public String getLongeToken() {
                return longeToken;
            }

            public String getRefreshToken() {
                return refreshToken;
            }

            @JSONField(name = "longe_token")
            public void setLongeToken(String longeToken) {
                this.longeToken = longeToken;
            }

            @JSONField(name = "refresh_token")
            public void setRefreshToken(String refreshToken) {
                this.refreshToken = refreshToken;
            }
        }
    }

    /**
     * Unlike the by-token reset, this request needs a captcha as well as longe_token and the new
     * password.
     */
    public static class UsercenterDcsdkChangePasswordReqBean {
        private final String longeToken;
        private final String captcha;
        private final String password;


        public UsercenterDcsdkChangePasswordReqBean(String longeToken, String captcha, String password) {
            this.longeToken = longeToken;
            this.captcha = captcha;
            this.password = password;
        }


        @JSONField(name = "captcha")
        public String getCaptcha() {
            return captcha;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }

        @JSONField(name = "password")
        public String getPassword() {
            return password;
        }

    }

    /**
     * This reply has no data object, so code and info are all a caller can read.
     */
    public static class UsercenterDcsdkBindPhoneRespBean {

        private int code;
        private String info;


        public int getCode() {
            return code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    public static class UsercenterDcsdkBindPhoneReqBean {
        private final String longeToken;
        private final String phone;
        private final String captcha;
        private final String password;


        /**
         * Four positional Strings in the order longeToken, phone, captcha, password. A swap
         * compiles without error.
         */
        public UsercenterDcsdkBindPhoneReqBean(String longeToken, String phone, String captcha, String password) {
            this.longeToken = longeToken;
            this.phone = phone;
            this.captcha = captcha;
            this.password = password;
        }


        @JSONField(name = "captcha")
        public String getCaptcha() {
            return captcha;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }

        @JSONField(name = "password")
        public String getPassword() {
            return password;
        }

        @JSONField(name = "phone")
        public String getPhone() {
            return phone;
        }

    }

    public static class UsercenterDcsdkLoginPhoneRespBean {

        private int code;
        private LoginPhoneRespData data;
        private String info;


        public int getCode() {
            return code;
        }

        public LoginPhoneRespData getData() {
            return data;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "data")
        public void setData(LoginPhoneRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * isFirst is a primitive, so a reply without "is_first" reads as false. An absent key
         * cannot be told apart from an explicit false.
         */
        public static class LoginPhoneRespData {
            private boolean isFirst;
            private String longeToken;
            private String refreshToken;
            private String uid;


            public boolean getIsFirst() {
                return isFirst;
            }

            public String getLongeToken() {
                return longeToken;
            }

            public String getRefreshToken() {
                return refreshToken;
            }

            public String getUid() {
                return uid;
            }

            @JSONField(name = "is_first")
            public void setIsFirst(boolean isFirst) {
                this.isFirst = isFirst;
            }

            @JSONField(name = "longe_token")
            public void setLongeToken(String longeToken) {
                this.longeToken = longeToken;
            }

            @JSONField(name = "refresh_token")
            public void setRefreshToken(String refreshToken) {
                this.refreshToken = refreshToken;
            }

            @JSONField(name = "uid")
            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }

    public static class UsercenterDcsdkLoginPhoneReqBean {
        private final String phone;
        private final String captcha;
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;
        private final String password;


        /**
         * Six positional Strings, with password last even though it is not last among the getters.
         * Swapping any two still compiles and sends the values under the wrong keys.
         */
        public UsercenterDcsdkLoginPhoneReqBean(String phone, String captcha, String deviceId, String deviceType, String deviceOs, String password) {
            this.phone = phone;
            this.captcha = captcha;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
            this.password = password;
        }


        @JSONField(name = "captcha")
        public String getCaptcha() {
            return captcha;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "device_os")
        public String getDeviceOs() {
            return deviceOs;
        }

        @JSONField(name = "device_type")
        public String getDeviceType() {
            return deviceType;
        }

        @JSONField(name = "password")
        public String getPassword() {
            return password;
        }

        @JSONField(name = "phone")
        public String getPhone() {
            return phone;
        }

    }

    public static class UsercenterDcsdkRegisterAliPhoneRespBean {

        private int code;
        private RegisterAliPhoneRespData data;
        private String info;


        public int getCode() {
            return code;
        }

        public RegisterAliPhoneRespData getData() {
            return data;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "data")
        public void setData(RegisterAliPhoneRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * Both ints and booleans here are primitives. A missing "account_login_type" reads as 0,
         * and a missing "is_first" or "is_invalid_account" reads as false, the same as values the
         * server sent.
         */
        public static class RegisterAliPhoneRespData {
            private int accountLoginType;
            private boolean isFirst;
            private boolean isInvalidAccount;
            private String longeToken;
            private String phone;
            private String refreshToken;
            private String uid;


            public int getAccountLoginType() {
                return accountLoginType;
            }

            public boolean getIsFirst() {
                return isFirst;
            }

            public boolean getIsInvalidAccount() {
                return isInvalidAccount;
            }

            public String getLongeToken() {
                return longeToken;
            }

            public String getPhone() {
                return phone;
            }

            public String getRefreshToken() {
                return refreshToken;
            }

            public String getUid() {
                return uid;
            }

            @JSONField(name = "account_login_type")
            public void setAccountLoginType(int accountLoginType) {
                this.accountLoginType = accountLoginType;
            }

            @JSONField(name = "is_first")
            public void setIsFirst(boolean isFirst) {
                this.isFirst = isFirst;
            }

            @JSONField(name = "is_invalid_account")
            public void setIsInvalidAccount(boolean isInvalidAccount) {
                this.isInvalidAccount = isInvalidAccount;
            }

            @JSONField(name = "longe_token")
            public void setLongeToken(String longeToken) {
                this.longeToken = longeToken;
            }

            @JSONField(name = "phone")
            public void setPhone(String phone) {
                this.phone = phone;
            }

            @JSONField(name = "refresh_token")
            public void setRefreshToken(String refreshToken) {
                this.refreshToken = refreshToken;
            }

            @JSONField(name = "uid")
            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }

    /**
     * This request signs in with phone_token instead of a phone number and captcha. Like
     * UsercenterClientWSYSocialBindReqBean and UsercenterClientSocialBindReqBean, it also sends an
     * attach value.
     */
    public static class UsercenterDcsdkRegisterAliPhoneReqBean {
        private final String phoneToken;
        private final String attach;
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;


        /**
         * Five positional Strings, with phoneToken first and attach second. Every one is a String,
         * so a swap is not caught by the compiler.
         */
        public UsercenterDcsdkRegisterAliPhoneReqBean(String phoneToken, String attach, String deviceId, String deviceType, String deviceOs) {
            this.phoneToken = phoneToken;
            this.attach = attach;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
        }


        @JSONField(name = "attach")
        public String getAttach() {
            return attach;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "device_os")
        public String getDeviceOs() {
            return deviceOs;
        }

        @JSONField(name = "device_type")
        public String getDeviceType() {
            return deviceType;
        }

        @JSONField(name = "phone_token")
        public String getPhoneToken() {
            return phoneToken;
        }

    }

    public static class UsercenterDcsdkLoginKowloonPavilionRespBean {

        private int code;
        private LoginKowloonPavilionRespData data;
        private String info;


        public int getCode() {
            return code;
        }

        public LoginKowloonPavilionRespData getData() {
            return data;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "data")
        public void setData(LoginKowloonPavilionRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        public static class LoginKowloonPavilionRespData {
            private String longeToken;
            private String refreshToken;
            private String uid;


            public String getLongeToken() {
                return longeToken;
            }

            public String getRefreshToken() {
                return refreshToken;
            }

            public String getUid() {
                return uid;
            }

            @JSONField(name = "longe_token")
            public void setLongeToken(String longeToken) {
                this.longeToken = longeToken;
            }

            @JSONField(name = "refresh_token")
            public void setRefreshToken(String refreshToken) {
                this.refreshToken = refreshToken;
            }

            @JSONField(name = "uid")
            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }

    /**
     * Only phone, password and device_id are sent. Unlike UsercenterDcsdkLoginPhoneReqBean, this
     * request has no device_type, device_os or captcha.
     */
    public static class UsercenterDcsdkLoginKowloonPavilionReqBean {
        private final String phone;
        private final String password;
        private final String deviceId;


        public UsercenterDcsdkLoginKowloonPavilionReqBean(String phone, String password, String deviceId) {
            this.phone = phone;
            this.password = password;
            this.deviceId = deviceId;
        }



        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "password")
        public String getPassword() {
            return password;
        }

        @JSONField(name = "phone")
        public String getPhone() {
            return phone;
        }

    }

    public static class UsercenterClientChannelRevokeTokenRespBean {

        private int code;
        private String info;


        public int getCode() {
            return code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * This String "code" is a request field sent under key "code". It is unrelated to the int code
     * that every response bean parses under the same key.
     */
    public static class UsercenterClientChannelRevokeTokenReqBean {
        private final String code;
        private final String thirdUid;
        private final String loginTypeId;
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;


        /**
         * Six positional Strings in the order code, thirdUid, loginTypeId, deviceId, deviceType,
         * deviceOs. That order differs from the alphabetical order of the getters, so match
         * callers against this signature, not the getter list.
         */
        public UsercenterClientChannelRevokeTokenReqBean(String code, String thirdUid, String loginTypeId, String deviceId, String deviceType, String deviceOs) {
            this.code = code;
            this.thirdUid = thirdUid;
            this.loginTypeId = loginTypeId;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
        }


        @JSONField(name = "code")
        public String getCode() {
            return code;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "device_os")
        public String getDeviceOs() {
            return deviceOs;
        }

        @JSONField(name = "device_type")
        public String getDeviceType() {
            return deviceType;
        }

        @JSONField(name = "login_type_id")
        public String getLoginTypeId() {
            return loginTypeId;
        }

        @JSONField(name = "third_uid")
        public String getThirdUid() {
            return thirdUid;
        }

    }

    public static class UsercenterClientSendRetailAuthRespBean {

        private int code;
        private String info;


        public int getCode() {
            return code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * All three int fields are primitives, so each is always written to the body. A 0 goes out as
     * 0 and cannot be left out the way a null String can.
     */
    public static class UsercenterClientSendRetailAuthReqBean {
        private final String userToken;
        private final int authStatus;
        private final int age;
        private final int isVerify;


        /**
         * The constructor order is userToken, authStatus, age, isVerify. The three ints sit side
         * by side, so swapped arguments still compile. For example, (token, 18, 1, 1) would send
         * auth_status 18 and age 1.
         */
        public UsercenterClientSendRetailAuthReqBean(String userToken, int authStatus, int age, int isVerify) {
            this.userToken = userToken;
            this.authStatus = authStatus;
            this.age = age;
            this.isVerify = isVerify;
        }


        @JSONField(name = "age")
        public int getAge() {
            return age;
        }

        @JSONField(name = "auth_status")
        public int getAuthStatus() {
            return authStatus;
        }

        @JSONField(name = "is_verify")
        public int getIsVerify() {
            return isVerify;
        }

        @JSONField(name = "user_token")
        public String getUserToken() {
            return userToken;
        }

    }

    public static class UsercenterClientRefreshUserTokenRespBean {

        private int code;
        private RefreshUserTokenRespData data;
        private String info;


        public int getCode() {
            return code;
        }

        public RefreshUserTokenRespData getData() {
            return data;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "data")
        public void setData(RefreshUserTokenRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * The only key parsed here is user_token. The reply yields no new refresh_token.
         */
        public static class RefreshUserTokenRespData {
            private String userToken;


            public String getUserToken() {
                return userToken;
            }

            @JSONField(name = "user_token")
            public void setUserToken(String userToken) {
                this.userToken = userToken;
            }
        }
    }

    /**
     * The request carries only refresh_token.
     */
    public static class UsercenterClientRefreshUserTokenReqBean {
        private final String refreshToken;


        public UsercenterClientRefreshUserTokenReqBean(String refreshToken) {
            this.refreshToken = refreshToken;
        }


        @JSONField(name = "refresh_token")
        public String getRefreshToken() {
            return refreshToken;
        }

    }

    /**
     * This reply has no data object, so a caller can only read code and info.
     */
    public static class UsercenterClientCheckUserTokenRespBean {

        private int code;
        private String info;


        public int getCode() {
            return code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    public static class UsercenterClientCheckUserTokenReqBean {
        private final String userToken;


        public UsercenterClientCheckUserTokenReqBean(String userToken) {
            this.userToken = userToken;
        }


        @JSONField(name = "user_token")
        public String getUserToken() {
            return userToken;
        }

    }

    public static class UsercenterClientWSYSocialBindRespBean {

        private int code;
        private String info;


        public int getCode() {
            return code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * The field set and keys are identical to UsercenterClientSocialBindReqBean. A change to the
     * wire format of one bean does not carry over to the other.
     */
    public static class UsercenterClientWSYSocialBindReqBean {
        private final String longeToken;
        private final String socialToken;
        private final String socialUid;
        private final String deviceId;
        private final String attach;
        private final String loginTypeId;


        /**
         * The parameter order is longeToken, socialToken, socialUid, deviceId, attach,
         * loginTypeId, matching UsercenterClientSocialBindReqBean. Keep the two in step so that
         * call sites can switch between them without reordering.
         */
        public UsercenterClientWSYSocialBindReqBean(String longeToken, String socialToken, String socialUid, String deviceId, String attach, String loginTypeId) {
            this.longeToken = longeToken;
            this.socialToken = socialToken;
            this.socialUid = socialUid;
            this.deviceId = deviceId;
            this.attach = attach;
            this.loginTypeId = loginTypeId;
        }


        @JSONField(name = "attach")
        public String getAttach() {
            return attach;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "login_type_id")
        public String getLoginTypeId() {
            return loginTypeId;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }

        @JSONField(name = "social_token")
        public String getSocialToken() {
            return socialToken;
        }

        @JSONField(name = "social_uid")
        public String getSocialUid() {
            return socialUid;
        }

    }

    public static class UsercenterClientSocialBindNoCheckRespBean {

        private int code;
        private String info;


        public int getCode() {
            return code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * Compared with UsercenterClientSocialBindReqBean, this request drops social_token and attach.
     * It sends only longe_token, social_uid, device_id and login_type_id.
     */
    public static class UsercenterClientSocialBindNoCheckReqBean {
        private final String longeToken;
        private final String socialUid;
        private final String deviceId;
        private final String loginTypeId;


        /**
         * Four positional Strings. Here socialUid comes second, where the full bind constructors
         * have socialToken.
         */
        public UsercenterClientSocialBindNoCheckReqBean(String longeToken, String socialUid, String deviceId, String loginTypeId) {
            this.longeToken = longeToken;
            this.socialUid = socialUid;
            this.deviceId = deviceId;
            this.loginTypeId = loginTypeId;
        }


        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "login_type_id")
        public String getLoginTypeId() {
            return loginTypeId;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }

        @JSONField(name = "social_uid")
        public String getSocialUid() {
            return socialUid;
        }

    }

    public static class UsercenterClientSocialBindRespBean {

        private int code;
        private String info;


        public int getCode() {
            return code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    public static class UsercenterClientSocialBindReqBean {
        private final String longeToken;
        private final String socialToken;
        private final String socialUid;
        private final String deviceId;
        private final String attach;
        private final String loginTypeId;


        public UsercenterClientSocialBindReqBean(String longeToken, String socialToken, String socialUid, String deviceId, String attach, String loginTypeId) {
            this.longeToken = longeToken;
            this.socialToken = socialToken;
            this.socialUid = socialUid;
            this.deviceId = deviceId;
            this.attach = attach;
            this.loginTypeId = loginTypeId;
        }

        @JSONField(name = "attach")
        public String getAttach() {
            return attach;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "login_type_id")
        public String getLoginTypeId() {
            return loginTypeId;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }

        @JSONField(name = "social_token")
        public String getSocialToken() {
            return socialToken;
        }

        @JSONField(name = "social_uid")
        public String getSocialUid() {
            return socialUid;
        }

    }

}
