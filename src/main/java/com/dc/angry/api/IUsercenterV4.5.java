package com.dc.angry.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.ServicePath;

/**
 * Every nested class here is implicitly public and static because it is declared inside an
 * interface. Callers build and parse these beans without any IUsercenterV4 instance. Request beans
 * put their JSON key names on the getters, which serialization reads. Response beans put them on
 * the setters, which deserialization reads.
 */
@ServicePath("usercenter-v4")
public interface IUsercenterV4 {


    class UsercenterDcsdkCheckDeviceRegisteredReqBean {
        /**
         * Request beans are immutable: the fields are final and there are no setters, so every
         * value is fixed once the constructor returns.
         */
        private final String deviceId;

        public UsercenterDcsdkCheckDeviceRegisteredReqBean(String deviceId) {
            this.deviceId = deviceId;
        }

        /**
         * This annotation makes the key device_id instead of the property name deviceId. Renaming
         * the getter alone would not change the key, but removing the annotation would.
         */
        @JSONField(name = "device_id")
        public String getDeviceId() {
            return this.deviceId;
        }
    }

    class UsercenterDcsdkCheckDeviceRegisteredRespBean {
        /**
         * code is a primitive int. A reply with no "code" key leaves it at 0, which cannot be told
         * apart from an explicit 0.
         */
        private int code;
        /**
         * data stays null when the reply has no "data" key or carries null there. Callers must
         * check getData() before reading its fields.
         */
        private IUsercenterV4.UsercenterDcsdkCheckDeviceRegisteredRespBean.CheckDeviceRegisteredRespData data;
        private String info;

        public int getCode() {
            return this.code;
        }

        public IUsercenterV4.UsercenterDcsdkCheckDeviceRegisteredRespBean.CheckDeviceRegisteredRespData getData() {
            return this.data;
        }

        public String getInfo() {
            return this.info;
        }

        /**
         * Only the setters carry key names in the response beans, so these annotations decide
         * which JSON fields are read into the bean.
         */
        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "data")
        public void setData(IUsercenterV4.UsercenterDcsdkCheckDeviceRegisteredRespBean.CheckDeviceRegisteredRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * This class must stay static. A non-static inner class would need an enclosing instance,
         * while the parser builds this one through its implicit no-argument constructor.
         */
        public static class CheckDeviceRegisteredRespData {
            /**
             * register_time must fit a signed 32-bit int, so at most 2,147,483,647. It stays 0
             * when the key is absent.
             */
            private int registerTime;
            /**
             * A missing "registered" key leaves this false, which reads the same as an explicit
             * false.
             */
            private boolean registered;

            public int getRegisterTime() {
                return this.registerTime;
            }

            public boolean getRegistered() {
                return this.registered;
            }
            @JSONField(name = "register_time")
            public void setRegisterTime(int registerTime) {
                this.registerTime = registerTime;
            }
            @JSONField(name = "registered")
            public void setRegistered(boolean registered) {
                this.registered = registered;
            }
        }
    }

    class UsercenterDcsdkListWSYAccountByDeviceIdReqBean {
        private final String deviceId;

        public UsercenterDcsdkListWSYAccountByDeviceIdReqBean(String deviceId) {
            this.deviceId = deviceId;
        }
        @JSONField(name = "device_id")
        public String getDeviceId() {
            return this.deviceId;
        }
    }

    class UsercenterDcsdkListWSYAccountByDeviceIdRespBean {
        private int code;
        private IUsercenterV4.UsercenterDcsdkListWSYAccountByDeviceIdRespBean.ListWSYAccountByDeviceIdRespData data;
        private String info;

        public int getCode() {
            return this.code;
        }

        public IUsercenterV4.UsercenterDcsdkListWSYAccountByDeviceIdRespBean.ListWSYAccountByDeviceIdRespData getData() {
            return this.data;
        }

        public String getInfo() {
            return this.info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "data")
        public void setData(IUsercenterV4.UsercenterDcsdkListWSYAccountByDeviceIdRespBean.ListWSYAccountByDeviceIdRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        public static class ListWSYAccountByDeviceIdRespData {
            /**
             * This is null when "account_list" is absent or null, and an empty array when the
             * reply sends []. Callers must handle both cases.
             */
            private String[] accountList;

            /**
             * Returns the stored array itself, not a copy, so changes a caller makes to its
             * elements show in this bean.
             */
            public String[] getAccountList() {
                return this.accountList;
            }
            @JSONField(name = "account_list")
            public void setAccountList(String[] accountList) {
                this.accountList = accountList;
            }
        }
    }

    class UsercenterDcsdkRegisterEmailReqBean {
        private final String email;
        private final String password;
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;
        private final String captcha;
        private final String name;
        private final String idCard;

        /**
         * All eight parameters are Strings, so swapping two arguments still compiles and sends
         * each value under the wrong key. Keep callers in exactly this order. With fastjson's
         * default settings a null argument, such as an absent name or id card, is left out of the
         * JSON rather than written as null.
         */
        public UsercenterDcsdkRegisterEmailReqBean(String email, String password, String deviceId, String deviceType, String deviceOs, String captcha, String name, String idCard) {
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
            return this.captcha;
        }


        @JSONField(name = "device_id")
        public String getDeviceId() {
            return this.deviceId;
        }


        @JSONField(name = "device_os")
        public String getDeviceOs() {
            return this.deviceOs;
        }


        @JSONField(name = "device_type")
        public String getDeviceType() {
            return this.deviceType;
        }


        @JSONField(name = "email")
        public String getEmail() {
            return this.email;
        }


        @JSONField(name = "id_card")
        public String getIdCard() {
            return this.idCard;
        }


        @JSONField(name = "name")
        public String getName() {
            return this.name;
        }


        /**
         * The password goes into the body exactly as passed to the constructor. Nothing in this
         * bean transforms it.
         */
        @JSONField(name = "password")
        public String getPassword() {
            return this.password;
        }
    }

    class UsercenterDcsdkRegisterEmailRespBean {
        private int code;
        private RegisterEmailRespData data;
        private String info;

        /**
         * 错误码
         */
        public int getCode() {
            return this.code;
        }

        public RegisterEmailRespData getData() {
            return this.data;
        }

        public String getInfo() {
            return this.info;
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

        /**
         * Like the mail-login reply, this one carries uid as a String alongside both tokens. The
         * bind and reset replies return only the two tokens.
         */
        public static class RegisterEmailRespData {
            private String longeToken;
            private String refreshToken;
            private String uid;

            public String getLongeToken() {
                return this.longeToken;
            }

            public String getRefreshToken() {
                return this.refreshToken;
            }

            public String getUid() {
                return this.uid;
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

    class UsercenterDcsdkLoginKowloonPavilionByMailReqBean {
        private final String mail;
        private final String password;
        private final String deviceId;

        public UsercenterDcsdkLoginKowloonPavilionByMailReqBean(String mail, String password, String deviceId) {
            this.mail = mail;
            this.password = password;
            this.deviceId = deviceId;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return this.deviceId;
        }
        /**
         * This request sends the address under the key "mail", while every other request in this
         * interface uses "email". Changing the annotation changes the key on the wire.
         */
        @JSONField(name = "mail")
        public String getMail() {
            return this.mail;
        }
        @JSONField(name = "password")
        public String getPassword() {
            return this.password;
        }
    }

    class UsercenterDcsdkLoginKowloonPavilionByMailRespBean {
        private int code;
        private LoginKowloonPavilionByMailRespData data;
        private String info;

        public int getCode() {
            return this.code;
        }

        public LoginKowloonPavilionByMailRespData getData() {
            return this.data;
        }

        public String getInfo() {
            return this.info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "data")
        public void setData(LoginKowloonPavilionByMailRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        public static class LoginKowloonPavilionByMailRespData {
            private String longeToken;
            private String refreshToken;
            private String uid;

            public String getLongeToken() {
                return this.longeToken;
            }

            public String getRefreshToken() {
                return this.refreshToken;
            }

            public String getUid() {
                return this.uid;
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
     * This reply has no data field. Under fastjson's default settings any "data" key in the
     * response is ignored rather than causing an error.
     */
    class UsercenterDcsdkBindMailAndTypeRespBean {
        private int code;
        private String info;

        public int getCode() {
            return this.code;
        }

        public String getInfo() {
            return this.info;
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

    class UsercenterDcsdkBindMailAndTypeReqBean {
        private final String longeToken;
        private final String email;
        private final String captcha;
        /**
         * As a primitive, mailType is always written, as 0 when the caller passes 0. It can never
         * be left out the way a null String field is.
         */
        private final int mailType;

        public UsercenterDcsdkBindMailAndTypeReqBean(String longeToken, String email, String captcha, int mailType) {
            this.longeToken = longeToken;
            this.email = email;
            this.captcha = captcha;
            this.mailType = mailType;
        }

        @JSONField(name = "captcha")
        public String getCaptcha() {
            return this.captcha;
        }


        @JSONField(name = "email")
        public String getEmail() {
            return this.email;
        }


        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return this.longeToken;
        }


        @JSONField(name = "mail_type")
        public int getMailType() {
            return this.mailType;
        }
    }

    class UsercenterDcsdkBindMailAndTypeAndPswReqBean {
        private final String longeToken;
        private final String email;
        private final String captcha;
        private final String password;
        private final int mailType;

        /**
         * mailType is last here, after password. In the reset-password request it sits before
         * password, and the other arguments match in type, so a copied call with the wrong order
         * still compiles.
         */
        public UsercenterDcsdkBindMailAndTypeAndPswReqBean(String longeToken, String email, String captcha, String password, int mailType) {
            this.longeToken = longeToken;
            this.email = email;
            this.captcha = captcha;
            this.password = password;
            this.mailType = mailType;
        }
        @JSONField(name = "captcha")
        public String getCaptcha() {
            return this.captcha;
        }
        @JSONField(name = "email")
        public String getEmail() {
            return this.email;
        }
        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return this.longeToken;
        }
        @JSONField(name = "mail_type")
        public int getMailType() {
            return this.mailType;
        }
        @JSONField(name = "password")
        public String getPassword() {
            return this.password;
        }
    }

    class UsercenterDcsdkBindMailAndTypeAndPswRespBean {
        private int code;
        private IUsercenterV4.UsercenterDcsdkBindMailAndTypeAndPswRespBean.BindMailAndTypeAndPswRespData data;
        private String info;

        public int getCode() {
            return this.code;
        }

        public IUsercenterV4.UsercenterDcsdkBindMailAndTypeAndPswRespBean.BindMailAndTypeAndPswRespData getData() {
            return this.data;
        }

        public String getInfo() {
            return this.info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "data")
        public void setData(IUsercenterV4.UsercenterDcsdkBindMailAndTypeAndPswRespBean.BindMailAndTypeAndPswRespData data) {
            this.data = data;
        }
        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * Only the token pair comes back here, with no uid. Callers that need the uid must keep
         * the one they already have.
         */
        public static class BindMailAndTypeAndPswRespData {
            private String longeToken;
            private String refreshToken;

            public String getLongeToken() {
                return this.longeToken;
            }

            public String getRefreshToken() {
                return this.refreshToken;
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

    class UsercenterDcsdkBindMailInfoWithOutCaptchaReqBean {
        private final String longeToken;
        private final String email;
        private final int mailType;
        private final String password;

        /**
         * Here mailType comes right after email and before password. The bind-with-password
         * request puts it last, and the reset-password request puts it after captcha. Check the
         * order when copying a call between these three.
         */
        public UsercenterDcsdkBindMailInfoWithOutCaptchaReqBean(String longeToken, String email, int mailType, String password) {
            this.longeToken = longeToken;
            this.email = email;
            this.mailType = mailType;
            this.password = password;
        }

        @JSONField(name = "email")
        public String getEmail() {
            return this.email;
        }


        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return this.longeToken;
        }


        @JSONField(name = "mail_type")
        public int getMailType() {
            return this.mailType;
        }


        @JSONField(name = "password")
        public String getPassword() {
            return this.password;
        }
    }

    class UsercenterDcsdkBindMailInfoWithOutCaptchaRespBean {
        private int code;
        private IUsercenterV4.UsercenterDcsdkBindMailInfoWithOutCaptchaRespBean.BindMailInfoWithOutCaptchaRespData data;
        private String info;

        public int getCode() {
            return this.code;
        }

        public IUsercenterV4.UsercenterDcsdkBindMailInfoWithOutCaptchaRespBean.BindMailInfoWithOutCaptchaRespData getData() {
            return this.data;
        }

        public String getInfo() {
            return this.info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "data")
        public void setData(IUsercenterV4.UsercenterDcsdkBindMailInfoWithOutCaptchaRespBean.BindMailInfoWithOutCaptchaRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * Same shape as the bind-with-password reply: two tokens and no uid.
         */
        public static class BindMailInfoWithOutCaptchaRespData {
            private String longeToken;
            private String refreshToken;

            public String getLongeToken() {
                return this.longeToken;
            }

            public String getRefreshToken() {
                return this.refreshToken;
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

    class UsercenterDcsdkCheckOldMailCaptchaReqBean {
        private final String longeToken;
        private final String email;
        private final String captcha;
        private final int mailType;

        public UsercenterDcsdkCheckOldMailCaptchaReqBean(String longeToken, String email, String captcha, int mailType) {
            this.longeToken = longeToken;
            this.email = email;
            this.captcha = captcha;
            this.mailType = mailType;
        }

        @JSONField(name = "captcha")
        public String getCaptcha() {
            return this.captcha;
        }


        @JSONField(name = "email")
        public String getEmail() {
            return this.email;
        }


        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return this.longeToken;
        }


        @JSONField(name = "mail_type")
        public int getMailType() {
            return this.mailType;
        }
    }

    /**
     * Only code and info are read from this reply. A "data" key, if present, is ignored under
     * fastjson's default settings.
     */
    class UsercenterDcsdkCheckOldMailCaptchaRespBean {
        private int code;
        private String info;

        public int getCode() {
            return this.code;
        }

        public String getInfo() {
            return this.info;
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

    class UsercenterDcsdkChangeBindEmailAndTypeReqBean {
        private final String longeToken;
        private final String email;
        private final String captcha;
        private final int mailType;
        private final String oldEmail;
        private final String oldEmailCaptcha;

        /**
         * email, captcha, oldEmail and oldEmailCaptcha are all Strings. Swapping the old and new
         * address, or the two captchas, compiles and sends each value under the other key.
         */
        public UsercenterDcsdkChangeBindEmailAndTypeReqBean(String longeToken, String email, String captcha, int mailType, String oldEmail, String oldEmailCaptcha) {
            this.longeToken = longeToken;
            this.email = email;
            this.captcha = captcha;
            this.mailType = mailType;
            this.oldEmail = oldEmail;
            this.oldEmailCaptcha = oldEmailCaptcha;
        }

        @JSONField(name = "captcha")
        public String getCaptcha() {
            return this.captcha;
        }


        @JSONField(name = "email")
        public String getEmail() {
            return this.email;
        }


        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return this.longeToken;
        }


        @JSONField(name = "mail_type")
        public int getMailType() {
            return this.mailType;
        }


        @JSONField(name = "old_email")
        public String getOldEmail() {
            return this.oldEmail;
        }


        @JSONField(name = "old_email_captcha")
        public String getOldEmailCaptcha() {
            return this.oldEmailCaptcha;
        }
    }

    class UsercenterDcsdkChangeBindEmailAndTypeRespBean {
        private int code;
        private String info;

        public int getCode() {
            return this.code;
        }

        public String getInfo() {
            return this.info;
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
     * No token is sent with this request. The check goes by address and mail type alone.
     */
    class UsercenterDcsdkCheckMailBindedReqBean {
        private final String email;
        private final int mailType;

        public UsercenterDcsdkCheckMailBindedReqBean(String email, int mailType) {
            this.email = email;
            this.mailType = mailType;
        }
        @JSONField(name = "email")
        public String getEmail() {
            return this.email;
        }
        @JSONField(name = "mail_type")
        public int getMailType() {
            return this.mailType;
        }
    }

    class UsercenterDcsdkCheckMailBindedRespBean {
        private int code;
        private IUsercenterV4.UsercenterDcsdkCheckMailBindedRespBean.CheckMailBindedRespData data;
        private String info;

        /**
         * 错误码
         */
        public int getCode() {
            return this.code;
        }

        public IUsercenterV4.UsercenterDcsdkCheckMailBindedRespBean.CheckMailBindedRespData getData() {
            return this.data;
        }

        public String getInfo() {
            return this.info;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "data")
        public void setData(IUsercenterV4.UsercenterDcsdkCheckMailBindedRespBean.CheckMailBindedRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        public static class CheckMailBindedRespData {
            /**
             * Absent or null "registered" leaves this false, the same value as an explicit false.
             */
            private boolean registered;

            public boolean getRegistered() {
                return this.registered;
            }

            @JSONField(name = "registered")
            public void setRegistered(boolean registered) {
                this.registered = registered;
            }
        }
    }

    /**
     * The lookup sends only the device id and mail type. A null deviceId is dropped from the JSON,
     * leaving just mail_type.
     */
    class UsercenterDcsdkMailListByDeviceIdReqBean {
        private final String deviceId;
        private final int mailType;

        public UsercenterDcsdkMailListByDeviceIdReqBean(String deviceId, int mailType) {
            this.deviceId = deviceId;
            this.mailType = mailType;
        }
        @JSONField(name = "device_id")
        public String getDeviceId() {
            return this.deviceId;
        }
        @JSONField(name = "mail_type")
        public int getMailType() {
            return this.mailType;
        }
    }

    class UsercenterDcsdkMailListByDeviceIdRespBean {
        private int code;
        private IUsercenterV4.UsercenterDcsdkMailListByDeviceIdRespBean.MailListByDeviceIdRespData data;
        private String info;

        /**
         * 错误码
         */
        public int getCode() {
            return this.code;
        }

        public IUsercenterV4.UsercenterDcsdkMailListByDeviceIdRespBean.MailListByDeviceIdRespData getData() {
            return this.data;
        }

        public String getInfo() {
            return this.info;
        }
        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }
        @JSONField(name = "data")
        public void setData(IUsercenterV4.UsercenterDcsdkMailListByDeviceIdRespBean.MailListByDeviceIdRespData data) {
            this.data = data;
        }
        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        public static class MailListByDeviceIdRespData {
            /**
             * This is null when "mail_list" is absent or null, and empty when the reply sends [].
             * The array is returned as stored, so caller edits show in this bean.
             */
            private String[] mailList;

            public String[] getMailList() {
                return this.mailList;
            }
            @JSONField(name = "mail_list")
            public void setMailList(String[] mailList) {
                this.mailList = mailList;
            }
        }
    }

    class UsercenterDcsdkResetPasswordByEmailAndTypeReqBean {
        private final String longeToken;
        private final String email;
        private final String captcha;
        private final int mailType;
        private final String password;

        /**
         * mailType sits between captcha and password here, the reverse of the bind-with-password
         * request. Passing them the other way round does not compile only because mailType is an
         * int.
         */
        public UsercenterDcsdkResetPasswordByEmailAndTypeReqBean(String longeToken, String email, String captcha, int mailType, String password) {
            this.longeToken = longeToken;
            this.email = email;
            this.captcha = captcha;
            this.mailType = mailType;
            this.password = password;
        }

        @JSONField(name = "captcha")
        public String getCaptcha() {
            return this.captcha;
        }


        @JSONField(name = "email")
        public String getEmail() {
            return this.email;
        }


        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return this.longeToken;
        }


        @JSONField(name = "mail_type")
        public int getMailType() {
            return this.mailType;
        }


        @JSONField(name = "password")
        public String getPassword() {
            return this.password;
        }
    }

    class UsercenterDcsdkResetPasswordByEmailAndTypeRespBean {
        private int code;
        private IUsercenterV4.UsercenterDcsdkResetPasswordByEmailAndTypeRespBean.ResetPasswordByEmailAndTypeRespData data;
        private String info;

        /**
         * 错误码
         */
        public int getCode() {
            return this.code;
        }

        public IUsercenterV4.UsercenterDcsdkResetPasswordByEmailAndTypeRespBean.ResetPasswordByEmailAndTypeRespData getData() {
            return this.data;
        }

        public String getInfo() {
            return this.info;
        }
        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }
        @JSONField(name = "data")
        public void setData(IUsercenterV4.UsercenterDcsdkResetPasswordByEmailAndTypeRespBean.ResetPasswordByEmailAndTypeRespData data) {
            this.data = data;
        }
        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * Both tokens are set only if the reply's data object carries them. Either one stays null
         * when its key is missing.
         */
        public static class ResetPasswordByEmailAndTypeRespData {
            private String longeToken;
            private String refreshToken;

            /**
             * 重置的token值
             */
            public String getLongeToken() {
                return this.longeToken;
            }

            public String getRefreshToken() {
                return this.refreshToken;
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
     * The token is the only value sent. Built with a null token, this bean serializes to {} under
     * fastjson's default settings.
     */
    class UsercenterDcsdkGameCancellationUserReqBean {
        private final String longeToken;

        public UsercenterDcsdkGameCancellationUserReqBean(String longeToken) {
            this.longeToken = longeToken;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return this.longeToken;
        }
    }

}
