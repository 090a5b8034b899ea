package com.dc.angry.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.ServicePath;

/**
 * 用户中心
 */
@ServicePath("usercenter-v4")
public interface IUsercenterV4 {

    /**
     * Response body for the device login call. The JSONField names on the setters decide how the
     * reply is read. Every response bean in this file has its own copy of the code, data and info
     * shape, so a change to a wire key must be repeated in every copy.
     */
    class UsercenterClientLoginDeviceRespBean {
        /**
         * Stays 0 when the reply has no "code" key, so a missing code looks the same as a reply
         * that sent 0.
         */
        private int code;

        /**
         * Stays null when the reply has no "data" key or sends it as null, so check it before
         * reading the tokens.
         */
        private LoginDeviceRespData data;

        private String info;

        public int getCode() {
            return code;
        }

        public LoginDeviceRespData getData() {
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
        public void setData(LoginDeviceRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * Token payload of a successful device login. Each of the three values is null when its
         * key is absent.
         */
        public static class LoginDeviceRespData {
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

            /**
             * The Java name and the wire key differ only by the underscore. The annotation decides
             * which key is read, not the method name.
             */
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
     * Request body for device login. The fields are final and there are no setters, so a bean's
     * values are fixed once it is built. The wire keys come from the getter annotations.
     */
    class UsercenterClientLoginDeviceReqBean {
        private final String deviceId;

        private final String deviceType;

        private final String deviceOs;

        /**
         * All three parameters are Strings, so swapping two arguments still compiles but sends
         * each value under the other's key.
         */
        public UsercenterClientLoginDeviceReqBean(String deviceId, String deviceType, String deviceOs) {
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
        }

        /**
         * Renaming this getter keeps the key "device_id" as long as the annotation stays.
         */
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
    }

    /**
     * Response body for the KowloonPavilion login. It has the same shape and the same defaults as
     * the device login reply.
     */
    class UsercenterClientLoginKowloonPavilionRespBean {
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

        /**
         * This is a separate copy of the token payload. Its keys must stay in step with the other
         * login and register replies.
         */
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
     * Request body for account and password login. It also sends the device id.
     */
    class UsercenterClientLoginKowloonPavilionReqBean {
        private final String account;

        private final String password;

        private final String deviceId;

        /**
         * The order is account, password, device id. All three are Strings, so a mixed-up call
         * still compiles.
         */
        public UsercenterClientLoginKowloonPavilionReqBean(String account, String password, String deviceId) {
            this.account = account;
            this.password = password;
            this.deviceId = deviceId;
        }

        @JSONField(name = "account")
        public String getAccount() {
            return account;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "password")
        public String getPassword() {
            return password;
        }
    }

    /**
     * Response body for email registration. A successful reply carries the same three token fields
     * as a login.
     */
    class UsercenterClientRegisterEmailRespBean {
        private int code;

        private RegisterEmailRespData data;

        private String info;

        public int getCode() {
            return code;
        }

        public RegisterEmailRespData getData() {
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
        public void setData(RegisterEmailRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        public static class RegisterEmailRespData {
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
     * Request body for email registration. Unlike registration by account, it also sends a
     * captcha.
     */
    class UsercenterClientRegisterEmailReqBean {
        private final String email;

        private final String password;

        private final String deviceId;

        private final String deviceType;

        private final String deviceOs;

        private final String captcha;

        private final String name;

        private final String idCard;

        /**
         * There are eight String parameters in a fixed order: email, password, device id, device
         * type, device OS, captcha, name, id card. The compiler will not catch two of them
         * swapped. Under fastjson's default settings, a null argument is left out of the JSON
         * rather than sent as null.
         */
        public UsercenterClientRegisterEmailReqBean(String email, String password, String deviceId,
                                                    String deviceType, String deviceOs, String captcha, String name,
                                                    String idCard) {
            this.email = email;
            this.password = password;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
            this.captcha = captcha;
            this.name = name;
            this.idCard = idCard;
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

        @JSONField(name = "email")
        public String getEmail() {
            return email;
        }

        @JSONField(name = "id_card")
        public String getIdCard() {
            return idCard;
        }

        @JSONField(name = "name")
        public String getName() {
            return name;
        }

        @JSONField(name = "password")
        public String getPassword() {
            return password;
        }
    }

    /**
     * Response body for registration by account.
     */
    class UsercenterClientRegisterNormalRespBean {
        private int code;

        private RegisterNormalRespData data;

        private String info;

        public int getCode() {
            return code;
        }

        public RegisterNormalRespData getData() {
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
        public void setData(RegisterNormalRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        public static class RegisterNormalRespData {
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
     * Request body for registration by account. It has no captcha, while the email and phone forms
     * send one.
     */
    class UsercenterClientRegisterNormalReqBean {
        private final String account;

        private final String password;

        private final String deviceId;

        private final String deviceType;

        private final String deviceOs;

        private final String name;

        private final String idCard;

        /**
         * The order is account, password, device id, device type, device OS, name, id card.
         */
        public UsercenterClientRegisterNormalReqBean(String account, String password, String deviceId,
                                                     String deviceType, String deviceOs, String name, String idCard) {
            this.account = account;
            this.password = password;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
            this.name = name;
            this.idCard = idCard;
        }

        @JSONField(name = "account")
        public String getAccount() {
            return account;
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

        @JSONField(name = "id_card")
        public String getIdCard() {
            return idCard;
        }

        @JSONField(name = "name")
        public String getName() {
            return name;
        }

        @JSONField(name = "password")
        public String getPassword() {
            return password;
        }
    }

    /**
     * Response body for phone registration.
     */
    class UsercenterClientRegisterPhoneRespBean {
        private int code;

        private RegisterPhoneRespData data;

        private String info;

        public int getCode() {
            return code;
        }

        public RegisterPhoneRespData getData() {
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
        public void setData(RegisterPhoneRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        public static class RegisterPhoneRespData {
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
     * Request body for phone registration. It has the same fields as the email form, with "phone"
     * in place of "email".
     */
    class UsercenterClientRegisterPhoneReqBean {
        private final String phone;

        private final String password;

        private final String deviceId;

        private final String deviceType;

        private final String deviceOs;

        private final String captcha;

        private final String name;

        private final String idCard;

        /**
         * Phone comes first, and the other seven follow the email form's order.
         */
        public UsercenterClientRegisterPhoneReqBean(String phone, String password, String deviceId,
                                                    String deviceType, String deviceOs, String captcha, String name,
                                                    String idCard) {
            this.phone = phone;
            this.password = password;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
            this.captcha = captcha;
            this.name = name;
            this.idCard = idCard;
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

        @JSONField(name = "id_card")
        public String getIdCard() {
            return idCard;
        }

        @JSONField(name = "name")
        public String getName() {
            return name;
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
     * Response body for tourist registration.
     */
    class UsercenterClientRegisterTouristRespBean {
        private int code;

        private RegisterTouristRespData data;

        private String info;

        public int getCode() {
            return code;
        }

        public RegisterTouristRespData getData() {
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
        public void setData(RegisterTouristRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        public static class RegisterTouristRespData {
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
     * Request body for tourist registration. It carries the same three keys as the device login
     * request but is a separate type, so either one can change without the other.
     */
    class UsercenterClientRegisterTouristReqBean {
        private final String deviceId;

        private final String deviceType;

        private final String deviceOs;

        public UsercenterClientRegisterTouristReqBean(String deviceId, String deviceType, String deviceOs) {
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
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
    }

    /**
     * Response body for a password reset by phone. A successful reply carries a token payload with
     * the same three keys as a login.
     */
    class UsercenterClientResetPasswordRespBean {
        private int code;

        private ResetPasswordRespData data;

        private String info;

        public int getCode() {
            return code;
        }

        public ResetPasswordRespData getData() {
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
        public void setData(ResetPasswordRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        public static class ResetPasswordRespData {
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
     * Request body for a reset by phone. It sends both account and phone, along with the captcha
     * and the new password.
     */
    class UsercenterClientResetPasswordReqBean {
        private final String account;

        private final String phone;

        private final String captcha;

        private final String newPassword;

        /**
         * The order is account, phone, captcha, new password. This differs from the alphabetical
         * order of the getters below.
         */
        public UsercenterClientResetPasswordReqBean(String account, String phone, String captcha, String newPassword) {
            this.account = account;
            this.phone = phone;
            this.captcha = captcha;
            this.newPassword = newPassword;
        }

        @JSONField(name = "account")
        public String getAccount() {
            return account;
        }

        @JSONField(name = "captcha")
        public String getCaptcha() {
            return captcha;
        }

        @JSONField(name = "new_password")
        public String getNewPassword() {
            return newPassword;
        }

        @JSONField(name = "phone")
        public String getPhone() {
            return phone;
        }
    }

    /**
     * Response body for a password reset by email.
     */
    class UsercenterClientResetPasswordByEmailRespBean {
        private int code;

        private ResetPasswordByEmailRespData data;

        private String info;

        public int getCode() {
            return code;
        }

        public ResetPasswordByEmailRespData getData() {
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
        public void setData(ResetPasswordByEmailRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        public static class ResetPasswordByEmailRespData {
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
     * Request body for a reset by email. It matches the phone reset request, with the address sent
     * under "email".
     */
    class UsercenterClientResetPasswordByEmailReqBean {
        private final String account;

        private final String email;

        private final String captcha;

        private final String newPassword;

        /**
         * The order is account, email, captcha, new password.
         */
        public UsercenterClientResetPasswordByEmailReqBean(String account, String email, String captcha,
                                                           String newPassword) {
            this.account = account;
            this.email = email;
            this.captcha = captcha;
            this.newPassword = newPassword;
        }

        @JSONField(name = "account")
        public String getAccount() {
            return account;
        }

        @JSONField(name = "captcha")
        public String getCaptcha() {
            return captcha;
        }

        @JSONField(name = "email")
        public String getEmail() {
            return email;
        }

        @JSONField(name = "new_password")
        public String getNewPassword() {
            return newPassword;
        }
    }

    /**
     * Response body for a password change.
     */
    class UsercenterClientChangePasswordRespBean {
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

        /**
         * Unlike the other payloads, this one has no uid. It reads tokens from both the plain keys
         * and the keys with the new_ prefix, and each value is null when its key is absent.
         */
        public static class ChangePasswordRespData {
            private String longeToken;

            private String newLongeToken;

            private String newRefreshToken;

            private String refreshToken;

            public String getLongeToken() {
                return longeToken;
            }

            public String getNewLongeToken() {
                return newLongeToken;
            }

            public String getNewRefreshToken() {
                return newRefreshToken;
            }

            public String getRefreshToken() {
                return refreshToken;
            }

            @JSONField(name = "longe_token")
            public void setLongeToken(String longeToken) {
                this.longeToken = longeToken;
            }

            @JSONField(name = "new_longe_token")
            public void setNewLongeToken(String newLongeToken) {
                this.newLongeToken = newLongeToken;
            }

            @JSONField(name = "new_refresh_token")
            public void setNewRefreshToken(String newRefreshToken) {
                this.newRefreshToken = newRefreshToken;
            }

            @JSONField(name = "refresh_token")
            public void setRefreshToken(String refreshToken) {
                this.refreshToken = refreshToken;
            }
        }
    }

    /**
     * Request body for changing a password. It sends the old password under "old_password" next to
     * the new one.
     */
    class UsercenterClientChangePasswordReqBean {
        private final String account;

        private final String oldPassword;

        private final String newPassword;

        /**
         * The order is account, old password, new password. Swapping the last two still compiles
         * and sends them under each other's keys.
         */
        public UsercenterClientChangePasswordReqBean(String account, String oldPassword, String newPassword) {
            this.account = account;
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
        }

        @JSONField(name = "account")
        public String getAccount() {
            return account;
        }

        @JSONField(name = "new_password")
        public String getNewPassword() {
            return newPassword;
        }

        @JSONField(name = "old_password")
        public String getOldPassword() {
            return oldPassword;
        }
    }

    /**
     * Response body for the admin lookup of a user's bound email.
     */
    class UsercenterAdminGetUserBindEmailAndTypeRespBean {
        private int code;

        private GetUserBindEmailAndTypeRespData data;

        private String info;

        public int getCode() {
            return code;
        }

        public GetUserBindEmailAndTypeRespData getData() {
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
        public void setData(GetUserBindEmailAndTypeRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * Holds only the "mail" key, which is null when the reply leaves it out.
         */
        public static class GetUserBindEmailAndTypeRespData {
            private String mail;

            public String getMail() {
                return mail;
            }

            @JSONField(name = "mail")
            public void setMail(String mail) {
                this.mail = mail;
            }
        }
    }

    /**
     * Request body for the admin lookup of a bound email.
     */
    class UsercenterAdminGetUserBindEmailAndTypeReqBean {
        private final String uid;

        /**
         * This is an int, so it is sent as a JSON number under "mail_type", not as a string.
         */
        private final int mailType;

        private final String pubKey;

        /**
         * The order is uid, mail type, pub key.
         */
        public UsercenterAdminGetUserBindEmailAndTypeReqBean(String uid, int mailType, String pubKey) {
            this.uid = uid;
            this.mailType = mailType;
            this.pubKey = pubKey;
        }

        @JSONField(name = "mail_type")
        public int getMailType() {
            return mailType;
        }

        @JSONField(name = "pub_key")
        public String getPubKey() {
            return pubKey;
        }

        @JSONField(name = "uid")
        public String getUid() {
            return uid;
        }
    }

    /**
     * Response body for the admin unbind call. It has no data field, so only code and info are
     * read from the reply.
     */
    class UsercenterAdminUnBindUserBindEmailAndTypeRespBean {
        /**
         * Stays 0 when the reply has no "code" key.
         */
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
}
