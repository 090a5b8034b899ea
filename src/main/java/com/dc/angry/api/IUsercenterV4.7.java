package com.dc.angry.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.ServicePath;

@ServicePath("usercenter-v4")
public interface IUsercenterV4 {

    //bindPhone绑定手机号
    class UsercenterClientBindPhoneReqBean {

        /**
         * 用户身份令牌
         */
        private final String longeToken;

        /**
         * 手机号
         */
        private final String phone;


        /**
         * 手机验证码
         */
        private final String captcha;


        /**
         * The fields are final and set only here, with no setters. A request cannot be changed
         * after it is built.
         */
        public UsercenterClientBindPhoneReqBean(String longeToken, String phone, String captcha) {
            this.longeToken = longeToken;
            this.phone = phone;
            this.captcha = captcha;
        }

        /**
         * Request beans are written out through their getters, so the key name must sit on the
         * getter. With fastjson's default settings a null value is left out of the JSON rather
         * than sent as null.
         */
        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }

        @JSONField(name = "phone")
        public String getPhone() {
            return phone;
        }


        @JSONField(name = "captcha")
        public String getCaptcha() {
            return captcha;
        }
    }

    /**
     * The parser needs the implicit no-arg constructor to create this bean. Adding any constructor
     * with parameters removes it, and these responses could then no longer be built.
     */
    class UsercenterClientBindPhoneRespBean {

        private int code;

        private String info;

        public int getCode() {
            return code;
        }

        /**
         * Response beans are filled through their setters, so the key name sits on the setter
         * only. If the server omits "code", the field stays 0, and that cannot be told apart from
         * a 0 the server sent.
         */
        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        /**
         * info stays null when the key is missing.
         */
        public String getInfo() {
            return info;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }


    //bindEmail绑定邮箱
    class UsercenterClientBindEmailReqBean {

        /**
         * 用户身份令牌
         */
        private final String longeToken;

        /**
         * 邮箱号
         */
        private final String email;

        /**
         * 邮箱验证码
         */
        private final String captcha;


        /**
         * All three parameters are Strings. The order is token, email, captcha.
         */
        public UsercenterClientBindEmailReqBean(String longeToken, String email, String captcha) {
            this.longeToken = longeToken;
            this.email = email;
            this.captcha = captcha;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }

        @JSONField(name = "email")
        public String getEmail() {
            return email;
        }


        @JSONField(name = "captcha")
        public String getCaptcha() {
            return captcha;
        }
    }

    class UsercenterClientBindEmailRespBean {

        private int code;

        private String info;

        public int getCode() {
            return code;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }


    //cancellationUser  注销账号
    class UsercenterClientCancellationUserReqBean {

        /**
         * 用户身份令牌
         */
        private final String longeToken;


        /**
         * The token is the only field sent.
         */
        public UsercenterClientCancellationUserReqBean(String longeToken) {
            this.longeToken = longeToken;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }
    }


    class UsercenterClientCancellationUserRespBean {
        private int code;

        private String info;

        /**
         * data stays null when the response has no "data" key. Check it before calling
         * getData().getCancellationTime().
         */
        private CancellationUserRespData data;

        public int getCode() {
            return code;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        public CancellationUserRespData getData() {
            return data;
        }

        @JSONField(name = "data")
        public void setData(CancellationUserRespData data) {
            this.data = data;
        }

        public static class CancellationUserRespData {

            /**
             * 注销时间
             */
            private int cancellationTime;

            public int getCancellationTime() {
                return cancellationTime;
            }

            /**
             * The value is held as an int, so it can only carry values up to 2147483647. A missing
             * key leaves it at 0.
             */
            @JSONField(name = "cancellation_time")
            public void setCancellationTime(int cancellationTime) {
                this.cancellationTime = cancellationTime;
            }
        }
    }

    //fastLogin 刷新令牌
    class UsercenterClientFastLoginReqBean {

        /**
         * 刷新令牌
         */
        private final String refreshToken;

        /**
         * 设备ID
         */
        private final String deviceId;

        /**
         * Both parameters are Strings, so refresh token first, device ID second.
         */
        public UsercenterClientFastLoginReqBean(String refreshToken, String deviceId) {
            this.refreshToken = refreshToken;
            this.deviceId = deviceId;
        }

        @JSONField(name = "refresh_token")
        public String getRefreshToken() {
            return refreshToken;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }
    }

    //fastLogin 刷新令牌
    class UsercenterClientFastLoginRespBean {

        private int code;

        private String info;

        private FastLoginRespData data;


        public int getCode() {
            return code;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * data stays null when the response has no "data" key.
         */
        public FastLoginRespData getData() {
            return data;
        }

        @JSONField(name = "data")
        public void setData(FastLoginRespData data) {
            this.data = data;
        }

        /**
         * Both tokens and the uid come from one response. Any of them stays null if its key is
         * missing.
         */
        public static class FastLoginRespData {

            /**
             * 用户身份令牌
             */
            private String longeToken;

            /**
             * 自登陆令牌
             */
            private String refreshToken;

            /**
             * 用户uid
             */
            private String uid;


            public String getLongeToken() {
                return longeToken;
            }

            @JSONField(name = "longe_token")
            public void setLongeToken(String longeToken) {
                this.longeToken = longeToken;
            }

            public String getRefreshToken() {
                return refreshToken;
            }

            @JSONField(name = "refresh_token")
            public void setRefreshToken(String refreshToken) {
                this.refreshToken = refreshToken;
            }

            /**
             * The uid is kept as a String, so no numeric range applies to it.
             */
            public String getUid() {
                return uid;
            }

            @JSONField(name = "uid")
            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }

    //convertAccountByCode
    class UsercenterClientConvertAccountByCodeReqBean {

        /**
         * 用户uid
         */
        private final String uid;

        /**
         * 绑定码
         */
        private final String bindCode;


        /**
         * uid and bindCode are both Strings. Swapping them compiles without complaint.
         */
        public UsercenterClientConvertAccountByCodeReqBean(String uid, String bindCode) {
            this.uid = uid;
            this.bindCode = bindCode;
        }

        @JSONField(name = "uid")
        public String getUid() {
            return uid;
        }

        @JSONField(name = "bind_code")
        public String getBindCode() {
            return bindCode;
        }
    }

    class UsercenterClientConvertAccountByCodeRespBean {

        private int code;

        private String info;


        public int getCode() {
            return code;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }


    //convertAccountByCodeSP
    class UsercenterClientConvertAccountByCodeSPReqBean {

        /**
         * 用户uid
         */
        private final String uid;

        /**
         * 绑定码
         */
        private final String bindCode;


        /**
         * The fields and keys are identical to the non-SP bean. It is kept as its own type, so one
         * cannot be passed where the other is expected.
         */
        public UsercenterClientConvertAccountByCodeSPReqBean(String uid, String bindCode) {
            this.uid = uid;
            this.bindCode = bindCode;
        }

        @JSONField(name = "uid")
        public String getUid() {
            return uid;
        }

        @JSONField(name = "bind_code")
        public String getBindCode() {
            return bindCode;
        }
    }

    /**
     * Same shape as the non-SP response, with only code and info.
     */
    class UsercenterClientConvertAccountByCodeSPRespBean {

        private int code;

        private String info;


        public int getCode() {
            return code;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    //getBindCodeStatus
    class UsercenterClientGetBindCodeStatusReqBean {

        /**
         * 用户uid
         */
        private final String uid;


        /**
         * Only the uid is sent, with no token.
         */
        public UsercenterClientGetBindCodeStatusReqBean(String uid) {
            this.uid = uid;
        }

        @JSONField(name = "uid")
        public String getUid() {
            return uid;
        }
    }

    //getBindCodeStatus
    class UsercenterClientGetBindCodeStatusRespBean {
        private int code;

        private String info;

        private GetBindCodeStatusRespData data;

        public int getCode() {
            return code;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * data stays null when the response has no "data" key, and getBindStatus cannot then be
         * read.
         */
        public GetBindCodeStatusRespData getData() {
            return data;
        }

        @JSONField(name = "data")
        public void setData(GetBindCodeStatusRespData data) {
            this.data = data;
        }

        /**
         * Holds a single flag.
         */
        public static class GetBindCodeStatusRespData {
            private boolean bindStatus;


            public boolean getBindStatus() {
                return bindStatus;
            }

            /**
             * A missing bind_status reads as false, the same as an explicit false.
             */
            @JSONField(name = "bind_status")
            public void setBindStatus(boolean bindStatus) {
                this.bindStatus = bindStatus;
            }
        }
    }

    //check user_info identity
    class UsercenterClientCheckUserInfoIdentityReqBean {
        private final String longeToken;

        /**
         * This bean sends only a hash of the ID card. The identity binding bean below sends the
         * raw id_card, so the values cannot be passed between the two.
         */
        private final String idCardHash;

        public UsercenterClientCheckUserInfoIdentityReqBean(String longeToken, String idCardHash) {
            this.longeToken = longeToken;
            this.idCardHash = idCardHash;
        }

        @JSONField(name = "id_card_hash")
        public String getIdCardHash() {
            return idCardHash;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }
    }

    class UsercenterClientCheckUserInfoIdentityRespBean {
        private int code;
        private String info;
        private CheckUserInfoIdentityRespData data;

        public int getCode() {
            return code;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * data stays null when the response has no "data" key.
         */
        public CheckUserInfoIdentityRespData getData() {
            return data;
        }

        @JSONField(name = "data")
        public void setData(CheckUserInfoIdentityRespData data) {
            this.data = data;
        }

        /**
         * The getter exposes the property as isExist, while the key read on input is is_exist. A
         * missing is_exist reads as false. A missing data object leaves data null, so check data
         * first to tell "no answer" from "not found".
         */
        public static class CheckUserInfoIdentityRespData {

            public boolean getIsExist() {
                return isExist;
            }

            @JSONField(name = "is_exist")
            public void setIsExist(boolean exist) {
                isExist = exist;
            }

            private boolean isExist;
        }

    }

    // IdentityBingReqBean
    class UsercenterClientIdentityBingReqBean {
        private final String longeToken;

        private final String name;

        /**
         * This is sent as given under id_card, with no hashing in this bean.
         */
        private final String idCard;

        private final String deviceId;

        /**
         * Four String parameters with no type check between them, so the order is token, name, ID
         * card, device.
         */
        public UsercenterClientIdentityBingReqBean(String longeToken, String name, String idCard, String deviceId) {
            this.longeToken = longeToken;
            this.name = name;
            this.idCard = idCard;
            this.deviceId = deviceId;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }

        @JSONField(name = "name")
        public String getName() {
            return name;
        }

        @JSONField(name = "id_card")
        public String getIdCard() {
            return idCard;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }
    }

    // IdentityBingRespBean
    class UsercenterClientIdentityBingRespBean {
        private int code;

        private String info;

        public int getCode() {
            return code;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }



    /**
     * Unlike the plain email captcha bean, this one also carries an account.
     */
    class UsercenterClientGenerateWSYEmailCaptchaReqBean{

        private final String   source;

        private final String account;

        private final int captchaType;

        private final String  captchaEmailLang;

        /**
         * The parameter order is source, account, type, language. The two Strings before the int
         * cannot be caught if swapped.
         */
        public UsercenterClientGenerateWSYEmailCaptchaReqBean(String source, String account, int captchaType, String captchaEmailLang) {
            this.source = source;
            this.account = account;
            this.captchaType = captchaType;
            this.captchaEmailLang = captchaEmailLang;
        }

        @JSONField(name = "source")
        public String getSource() {
            return source;
        }

        @JSONField(name = "account")
        public String getAccount() {
            return account;
        }

        /**
         * captchaType is a primitive, so it is always present in the JSON. Passing 0 sends 0, and
         * there is no way to leave the key out.
         */
        @JSONField(name = "captcha_type")
        public int getCaptchaType() {
            return captchaType;
        }

        @JSONField(name = "captcha_email_lang")
        public String getCaptchaEmailLang() {
            return captchaEmailLang;
        }
    }

    class UsercenterClientGenerateWSYEmailCaptchaRespBean{

        private int code;

        private String info;

        public int getCode() {
            return code;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }


    /**
     * Carries only source and captcha type, with no phone number or token.
     */
    class UsercenterClientGeneratePhoneCaptchaReqBean{

        private final String   source;

        private final int captchaType;


        public UsercenterClientGeneratePhoneCaptchaReqBean(String source, int captchaType) {
            this.source = source;
            this.captchaType = captchaType;
        }

        @JSONField(name = "source")
        public String getSource() {
            return source;
        }

        /**
         * Always written, 0 included, since an int cannot be null.
         */
        @JSONField(name = "captcha_type")
        public int getCaptchaType() {
            return captchaType;
        }
    }

    class UsercenterClientGeneratePhoneCaptchaRespBean{

        private int code;

        private String info;

        public int getCode() {
            return code;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }


    //generate_email_captcha 普通邮件验证码发送接口

    class UsercenterClientGenerateEmailCaptchaReqBean{

        private final String   source;

        private final int captchaType;

        private final String  captchaEmailLang;

        /**
         * Same as the account-based email captcha bean, minus the account.
         */
        public UsercenterClientGenerateEmailCaptchaReqBean(String source, int captchaType, String captchaEmailLang) {
            this.source = source;
            this.captchaType = captchaType;
            this.captchaEmailLang = captchaEmailLang;
        }

        @JSONField(name = "source")
        public String getSource() {
            return source;
        }

        @JSONField(name = "captcha_type")
        public int getCaptchaType() {
            return captchaType;
        }

        @JSONField(name = "captcha_email_lang")
        public String getCaptchaEmailLang() {
            return captchaEmailLang;
        }
    }





    class UsercenterClientGenerateEmailCaptchaRespBean{

        private int code;

        private String info;

        public int getCode() {
            return code;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    // generate_token_captcha token验证码

    class UsercenterClientGenerateTokenCaptchaReqBean{

        private final String   longeToken;

        private final int captchaType;


        /**
         * The user is identified here by longe_token instead of by an account or source.
         */
        public UsercenterClientGenerateTokenCaptchaReqBean(String longeToken, int captchaType) {
            this.longeToken = longeToken;
            this.captchaType = captchaType;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }

        /**
         * Always written, 0 included.
         */
        @JSONField(name = "captcha_type")
        public int getCaptchaType() {
            return captchaType;
        }
    }

    class UsercenterClientGenerateTokenCaptchaRespBean{

        private int code;

        private String info;

        public int getCode() {
            return code;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    class UsercenterClientThirdLoginReqBean{

        private final String thirdToken;

        private final String thirdUid;

        private final String attach;

        private final String deviceId;


        private final String loginTypeId;

        private final String loginChannelId;


        private final String deviceOs;


        private final String deviceType;

        /**
         * Eight String parameters in a row. The compiler cannot catch two swapped arguments, so
         * callers must pass them in exactly this order: token, uid, attach, device, login type,
         * login channel, OS, device type.
         */
        public UsercenterClientThirdLoginReqBean(String thirdToken, String thirdUid, String attach, String deviceId, String loginTypeId, String loginChannelId, String deviceOs, String deviceType) {
            this.thirdToken = thirdToken;
            this.thirdUid = thirdUid;
            this.attach = attach;
            this.deviceId = deviceId;
            this.loginTypeId = loginTypeId;
            this.loginChannelId = loginChannelId;
            this.deviceOs = deviceOs;
            this.deviceType = deviceType;
        }

        @JSONField(name = "third_token")
        public String getThirdToken() {
            return thirdToken;
        }

        @JSONField(name = "third_uid")
        public String getThirdUid() {
            return thirdUid;
        }

        @JSONField(name = "attach")
        public String getAttach() {
            return attach;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }

        /**
         * loginTypeId and loginChannelId are sent as Strings, even if they hold digits.
         */
        @JSONField(name = "login_type_id")
        public String getLoginTypeId() {
            return loginTypeId;
        }

        @JSONField(name = "login_channel_id")
        public String getLoginChannelId() {
            return loginChannelId;
        }

        @JSONField(name = "device_os")
        public String getDeviceOs() {
            return deviceOs;
        }

        @JSONField(name = "device_type")
        public String getDeviceType() {
            return deviceType;
        }
    }

    class UsercenterClientThirdLoginRespBean{

        private int code;

        private String info;

        private ThirdLoginRespData data;

        public int getCode() {
            return code;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * data stays null when the response has no "data" key.
         */
        public ThirdLoginRespData getData() {
            return data;
        }

        @JSONField(name = "data")
        public void setData(ThirdLoginRespData data) {
            this.data = data;
        }

        /**
         * first_login_tag and new_user_tag are separate flags. Each reads as false when its key is
         * absent.
         */
        public static class ThirdLoginRespData{

            private String attach;

            private boolean firstLoginTag;

            //new_user_tag
            private boolean newUserTag;

            private String refreshToken;

            private String uid;

            private String userToken;

            public String getAttach() {
                return attach;
            }

            @JSONField(name = "attach")
            public void setAttach(String attach) {
                this.attach = attach;
            }

            /**
             * A missing first_login_tag reads as false.
             */
            public boolean getFirstLoginTag() {
                return firstLoginTag;
            }


            @JSONField(name = "first_login_tag")
            public void setFirstLoginTag(boolean firstLoginTag) {
                this.firstLoginTag = firstLoginTag;
            }

            /**
             * A missing new_user_tag reads as false.
             */
            public boolean getNewUserTag() {
                return newUserTag;
            }

            @JSONField(name = "new_user_tag")
            public void setNewUserTag(boolean newUserTag) {
                this.newUserTag = newUserTag;
            }

            public String getRefreshToken() {
                return refreshToken;
            }

            @JSONField(name = "refresh_token")
            public void setRefreshToken(String refreshToken) {
                this.refreshToken = refreshToken;
            }

            public String getUid() {
                return uid;
            }

            @JSONField(name = "uid")
            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUserToken() {
                return userToken;
            }

            /**
             * Third-party login returns the session token under user_token, while social login
             * returns it under longe_token. The two data classes cannot be swapped for each other.
             */
            @JSONField(name = "user_token")
            public void setUserToken(String userToken) {
                this.userToken = userToken;
            }
        }
    }


    class UsercenterClientSocialLoginReqBean{

        private final String socialToken;

        private final String socialUid;

        private final String attach;

        private final String deviceId;

        private final String loginTypeId;

        private final String deviceOs;

        private final String deviceType;

        /**
         * Seven String parameters in a row with no type check between them. The order matches the
         * third-party login constructor, except that there is no login channel between loginTypeId
         * and deviceOs.
         */
        public UsercenterClientSocialLoginReqBean(String socialToken, String socialUid, String attach, String deviceId, String loginTypeId, String deviceOs, String deviceType) {
            this.socialToken = socialToken;
            this.socialUid = socialUid;
            this.attach = attach;
            this.deviceId = deviceId;
            this.loginTypeId = loginTypeId;
            this.deviceOs = deviceOs;
            this.deviceType = deviceType;
        }

        @JSONField(name = "social_token")
        public String getSocialToken() {
            return socialToken;
        }

        @JSONField(name = "social_uid")
        public String getSocialUid() {
            return socialUid;
        }

        @JSONField(name = "attach")
        public String getAttach() {
            return attach;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }

        /**
         * Sent as a String, even if it holds digits.
         */
        @JSONField(name = "login_type_id")
        public String getLoginTypeId() {
            return loginTypeId;
        }

        @JSONField(name = "device_os")
        public String getDeviceOs() {
            return deviceOs;
        }

        @JSONField(name = "device_type")
        public String getDeviceType() {
            return deviceType;
        }
    }

    class UsercenterClientSocialLoginRespBean{

        private int code;

        private String info;

        private SocialLoginRespData data;

        public int getCode() {
            return code;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        public String getInfo() {
            return info;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * data stays null when the response has no "data" key.
         */
        public SocialLoginRespData getData() {
            return data;
        }

        @JSONField(name = "data")
        public void setData(SocialLoginRespData data) {
            this.data = data;
        }

        /**
         * Unlike the third-party login data, this carries account and longe_token and has no
         * first_login_tag.
         */
        public static class SocialLoginRespData{

            private String account;

            private String attach;

            private String longeToken;

            //new_user_tag
            private boolean newUserTag;

            private String refreshToken;

            private String uid;


            public String getAccount() {
                return account;
            }

            @JSONField(name = "account")
            public void setAccount(String account) {
                this.account = account;
            }

            public String getAttach() {
                return attach;
            }

            @JSONField(name = "attach")
            public void setAttach(String attach) {
                this.attach = attach;
            }

            public String getLongeToken() {
                return longeToken;
            }

            @JSONField(name = "longe_token")
            public void setLongeToken(String longeToken) {
                this.longeToken = longeToken;
            }

            /**
             * A missing new_user_tag reads as false.
             */
            public boolean getNewUserTag() {
                return newUserTag;
            }

            @JSONField(name = "new_user_tag")
            public void setNewUserTag(boolean newUserTag) {
                this.newUserTag = newUserTag;
            }

            public String getRefreshToken() {
                return refreshToken;
            }

            @JSONField(name = "refresh_token")
            public void setRefreshToken(String refreshToken) {
                this.refreshToken = refreshToken;
            }

            public String getUid() {
                return uid;
            }

            @JSONField(name = "uid")
            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }



}
