package com.dc.angry.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.ServicePath;

/**
 * Groups the request and response beans of one service under the given path. Nested classes of an
 * interface are implicitly public and static.
 */
@ServicePath("usercenter-v4")
public interface IUsercenterV4 {
    /**
     * Request body for a lookup by email. Written out as a JSON object with the single key
     * "email".
     */
    class UsercenterAdminGetUserInfoByEmailReqBean {
        private final String email;

        /**
         * The value is stored as given, with no null or format check. There is no setter and the
         * field is final, so this constructor is the only way to fill the bean.
         */
        public UsercenterAdminGetUserInfoByEmailReqBean(String email) {
            this.email = email;
        }

        /**
         * The annotation sits on the getter because request beans are only written out, never read
         * back. The key sent is whatever this name says, whatever the field is called.
         */
        @JSONField(name = "email")
        public String getEmail() {
            return email;
        }
    }
    /**
     * Reply envelope for the email lookup, holding code, info and the nested result.
     */
    class UsercenterAdminGetUserInfoByEmailRespBean {
        private int code;
        /**
         * The list of users sits two levels down, as resp.getData().getData(). Either level is
         * null when its key is missing from the JSON, so check both before indexing.
         */
        private GetUserInfoByEmailRespData data;
        private String info;

        /**
         * code is a primitive int, so a reply without a "code" key reads as 0, the same as an
         * explicit 0. Callers cannot tell the two apart from this bean.
         */
        public int getCode() {
            return code;
        }

        public GetUserInfoByEmailRespData getData() {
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
        public void setData(GetUserInfoByEmailRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
        /**
         * Declared static so fastjson can create it through the implicit no-arg constructor
         * without an enclosing instance. A non-static inner class would need an outer object to
         * exist.
         */
        public static class GetUserInfoByEmailRespData {
            private GetUserInfoResponse[] data;

            /**
             * Returns the parsed array as held. It may be null or empty when nothing matched or
             * the key was missing.
             */
            public GetUserInfoResponse[] getData() {
                return data;
            }

            @JSONField(name = "data")
            public void setData(GetUserInfoResponse[] data) {
                this.data = data;
            }

            /**
             * Holds one matched user. The by-phone reply has a class of the same shape but a
             * distinct type, so a change to fields or key names here must be copied there by hand.
             */
            public static class GetUserInfoResponse {
                private String account;
                private int age;
                private String appKey;
                private String born;
                private String dcAccountUid;
                private String deviceOs;
                private String deviceType;
                private String email;
                /**
                 * Every int field in this record reads as 0 when its key is absent, so 0 also
                 * stands for "not sent". A JSON number outside the int range, about ±2.1 billion,
                 * cannot be held here.
                 */
                private int gameLimitEndTime;
                private int gameLimitStatus;
                private String gameUid;
                private int gameUserCancelDelTime;
                private int gameUserCancelReqTime;
                private String identity;
                private int isExtraBonus;
                private String lastLoginDevice;
                private int lastLoginTime;
                private int limitStatus;
                /**
                 * Stays null when "mail_info" is missing, and is an empty array when the key holds
                 * []. Callers must handle both cases.
                 */
                private MailInfo[] mailInfo;
                private String name;
                private String phone;
                private String registryDevice;
                private int registryTime;
                private int registryType;
                private int retailId;
                private String sex;
                /**
                 * Same null-versus-empty rule as mailInfo, keyed by "social_info".
                 */
                private SocialInfo[] socialInfo;
                private String uid;

                public String getAccount() {
                    return account;
                }

                public int getAge() {
                    return age;
                }

                public String getAppKey() {
                    return appKey;
                }

                public String getBorn() {
                    return born;
                }

                public String getDcAccountUid() {
                    return dcAccountUid;
                }

                public String getDeviceOs() {
                    return deviceOs;
                }

                public String getDeviceType() {
                    return deviceType;
                }

                public String getEmail() {
                    return email;
                }

                public int getGameLimitEndTime() {
                    return gameLimitEndTime;
                }

                public int getGameLimitStatus() {
                    return gameLimitStatus;
                }

                public String getGameUid() {
                    return gameUid;
                }

                public int getGameUserCancelDelTime() {
                    return gameUserCancelDelTime;
                }

                public int getGameUserCancelReqTime() {
                    return gameUserCancelReqTime;
                }

                public String getIdentity() {
                    return identity;
                }

                public int getIsExtraBonus() {
                    return isExtraBonus;
                }

                public String getLastLoginDevice() {
                    return lastLoginDevice;
                }

                public int getLastLoginTime() {
                    return lastLoginTime;
                }

                public int getLimitStatus() {
                    return limitStatus;
                }

                /**
                 * Returns the stored array itself, not a copy, so writes through the result change
                 * this bean's state.
                 */
                public MailInfo[] getMailInfo() {
                    return mailInfo;
                }

                public String getName() {
                    return name;
                }

                public String getPhone() {
                    return phone;
                }

                public String getRegistryDevice() {
                    return registryDevice;
                }

                public int getRegistryTime() {
                    return registryTime;
                }

                public int getRegistryType() {
                    return registryType;
                }

                public int getRetailId() {
                    return retailId;
                }

                public String getSex() {
                    return sex;
                }

                /**
                 * Returns the stored array itself, so changes made by the caller show up in this
                 * bean.
                 */
                public SocialInfo[] getSocialInfo() {
                    return socialInfo;
                }

                public String getUid() {
                    return uid;
                }

                @JSONField(name = "account")
                public void setAccount(String account) {
                    this.account = account;
                }

                @JSONField(name = "age")
                public void setAge(int age) {
                    this.age = age;
                }

                /**
                 * The JSON key is snake_case while the Java property is camelCase. Renaming the
                 * setter does not change the key, but editing this name does.
                 */
                @JSONField(name = "app_key")
                public void setAppKey(String appKey) {
                    this.appKey = appKey;
                }

                @JSONField(name = "born")
                public void setBorn(String born) {
                    this.born = born;
                }

                /**
                 * Maps "dc_account_uid". The key must match the server's spelling exactly, or the
                 * field is left null without any error.
                 */
                @JSONField(name = "dc_account_uid")
                public void setDcAccountUid(String dcAccountUid) {
                    this.dcAccountUid = dcAccountUid;
                }

                @JSONField(name = "device_os")
                public void setDeviceOs(String deviceOs) {
                    this.deviceOs = deviceOs;
                }

                @JSONField(name = "device_type")
                public void setDeviceType(String deviceType) {
                    this.deviceType = deviceType;
                }

                @JSONField(name = "email")
                public void setEmail(String email) {
                    this.email = email;
                }

                @JSONField(name = "game_limit_end_time")
                public void setGameLimitEndTime(int gameLimitEndTime) {
                    this.gameLimitEndTime = gameLimitEndTime;
                }

                @JSONField(name = "game_limit_status")
                public void setGameLimitStatus(int gameLimitStatus) {
                    this.gameLimitStatus = gameLimitStatus;
                }

                @JSONField(name = "game_uid")
                public void setGameUid(String gameUid) {
                    this.gameUid = gameUid;
                }

                @JSONField(name = "game_user_cancel_del_time")
                public void setGameUserCancelDelTime(int gameUserCancelDelTime) {
                    this.gameUserCancelDelTime = gameUserCancelDelTime;
                }

                @JSONField(name = "game_user_cancel_req_time")
                public void setGameUserCancelReqTime(int gameUserCancelReqTime) {
                    this.gameUserCancelReqTime = gameUserCancelReqTime;
                }

                @JSONField(name = "identity")
                public void setIdentity(String identity) {
                    this.identity = identity;
                }

                @JSONField(name = "is_extra_bonus")
                public void setIsExtraBonus(int isExtraBonus) {
                    this.isExtraBonus = isExtraBonus;
                }

                @JSONField(name = "last_login_device")
                public void setLastLoginDevice(String lastLoginDevice) {
                    this.lastLoginDevice = lastLoginDevice;
                }

                @JSONField(name = "last_login_time")
                public void setLastLoginTime(int lastLoginTime) {
                    this.lastLoginTime = lastLoginTime;
                }

                @JSONField(name = "limit_status")
                public void setLimitStatus(int limitStatus) {
                    this.limitStatus = limitStatus;
                }

                @JSONField(name = "mail_info")
                public void setMailInfo(MailInfo[] mailInfo) {
                    this.mailInfo = mailInfo;
                }

                @JSONField(name = "name")
                public void setName(String name) {
                    this.name = name;
                }

                @JSONField(name = "phone")
                public void setPhone(String phone) {
                    this.phone = phone;
                }

                @JSONField(name = "registry_device")
                public void setRegistryDevice(String registryDevice) {
                    this.registryDevice = registryDevice;
                }

                @JSONField(name = "registry_time")
                public void setRegistryTime(int registryTime) {
                    this.registryTime = registryTime;
                }

                @JSONField(name = "registry_type")
                public void setRegistryType(int registryType) {
                    this.registryType = registryType;
                }

                @JSONField(name = "retail_id")
                public void setRetailId(int retailId) {
                    this.retailId = retailId;
                }

                @JSONField(name = "sex")
                public void setSex(String sex) {
                    this.sex = sex;
                }

                @JSONField(name = "social_info")
                public void setSocialInfo(SocialInfo[] socialInfo) {
                    this.socialInfo = socialInfo;
                }

                @JSONField(name = "uid")
                public void setUid(String uid) {
                    this.uid = uid;
                }
                /**
                 * One address entry of a user. mailType is an int and reads as 0 when "mail_type"
                 * is absent.
                 */
                public static class MailInfo {
                    private String mail;
                    private int mailType;

                    public String getMail() {
                        return mail;
                    }

                    public int getMailType() {
                        return mailType;
                    }

                    @JSONField(name = "mail")
                    public void setMail(String mail) {
                        this.mail = mail;
                    }

                    @JSONField(name = "mail_type")
                    public void setMailType(int mailType) {
                        this.mailType = mailType;
                    }
                }
                /**
                 * One bound social account. bindTime is an int and reads as 0 when "bind_time" is
                 * absent; type is kept as the raw string.
                 */
                public static class SocialInfo {
                    private int bindTime;
                    private String socialUid;
                    private String type;

                    public int getBindTime() {
                        return bindTime;
                    }

                    public String getSocialUid() {
                        return socialUid;
                    }

                    public String getType() {
                        return type;
                    }

                    @JSONField(name = "bind_time")
                    public void setBindTime(int bindTime) {
                        this.bindTime = bindTime;
                    }

                    @JSONField(name = "social_uid")
                    public void setSocialUid(String socialUid) {
                        this.socialUid = socialUid;
                    }

                    @JSONField(name = "type")
                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }
    }

    /**
     * Request body for a lookup by phone. Written out as a JSON object with the single key
     * "phone".
     */
    class UsercenterAdminGetUserInfoByPhoneReqBean {
        /**
         * Final and set only in the constructor, so the bean keeps one value for its whole life.
         */
        private final String phone;

        public UsercenterAdminGetUserInfoByPhoneReqBean(String phone) {
            this.phone = phone;
        }

        /**
         * The outgoing key comes from this annotation on the getter. The bean has no setter.
         */
        @JSONField(name = "phone")
        public String getPhone() {
            return phone;
        }
    }

    /**
     * Reply envelope for the phone lookup. It has the same layout as the email reply but is a
     * separate type.
     */
    class UsercenterAdminGetUserInfoByPhoneRespBean {

        /**
         * A missing "code" key leaves this at 0, which is indistinguishable from a sent 0.
         */
        private int code;
        /**
         * The user list sits one level deeper, under data.data. Either level is null when its key
         * is missing.
         */
        private GetUserInfoByPhoneRespData data;
        private String info;

        public int getCode() {
            return code;
        }

        public GetUserInfoByPhoneRespData getData() {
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
        public void setData(GetUserInfoByPhoneRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * Static so fastjson can create it with the implicit no-arg constructor.
         */
        public static class GetUserInfoByPhoneRespData {
            private GetUserInfoResponse[] data;

            /**
             * Returns the held array itself. It may be null or empty.
             */
            public GetUserInfoResponse[] getData() {
                return data;
            }

            @JSONField(name = "data")
            public void setData(GetUserInfoResponse[] data) {
                this.data = data;
            }

            /**
             * Same fields and keys as the user record in the by-email reply, but a separate type.
             * Values cannot be assigned across the two without copying, and edits must be kept in
             * step.
             */
            public static class GetUserInfoResponse {
                private String account;
                private int age;
                private String appKey;
                private String born;
                private String dcAccountUid;
                private String deviceOs;
                private String deviceType;
                private String email;
                /**
                 * The int fields of this record read as 0 when their keys are absent, and cannot
                 * hold values beyond the int range.
                 */
                private int gameLimitEndTime;
                private int gameLimitStatus;
                private String gameUid;
                private int gameUserCancelDelTime;
                private int gameUserCancelReqTime;
                private String identity;
                private int isExtraBonus;
                private String lastLoginDevice;
                private int lastLoginTime;
                private int limitStatus;
                /**
                 * Null when "mail_info" is missing, and empty when the key holds [].
                 */
                private MailInfo[] mailInfo;
                private String name;
                private String phone;
                private String registryDevice;
                private int registryTime;
                private int registryType;
                private int retailId;
                private String sex;
                /**
                 * Null when "social_info" is missing, and empty when the key holds [].
                 */
                private SocialInfo[] socialInfo;
                private String uid;

                public String getAccount() {
                    return account;
                }

                public int getAge() {
                    return age;
                }

                public String getAppKey() {
                    return appKey;
                }

                public String getBorn() {
                    return born;
                }

                public String getDcAccountUid() {
                    return dcAccountUid;
                }

                public String getDeviceOs() {
                    return deviceOs;
                }

                public String getDeviceType() {
                    return deviceType;
                }

                public String getEmail() {
                    return email;
                }

                public int getGameLimitEndTime() {
                    return gameLimitEndTime;
                }

                public int getGameLimitStatus() {
                    return gameLimitStatus;
                }

                public String getGameUid() {
                    return gameUid;
                }

                public int getGameUserCancelDelTime() {
                    return gameUserCancelDelTime;
                }

                public int getGameUserCancelReqTime() {
                    return gameUserCancelReqTime;
                }

                public String getIdentity() {
                    return identity;
                }

                public int getIsExtraBonus() {
                    return isExtraBonus;
                }

                public String getLastLoginDevice() {
                    return lastLoginDevice;
                }

                public int getLastLoginTime() {
                    return lastLoginTime;
                }

                public int getLimitStatus() {
                    return limitStatus;
                }

                /**
                 * Returns the stored array itself, so callers' writes reach this bean.
                 */
                public MailInfo[] getMailInfo() {
                    return mailInfo;
                }

                public String getName() {
                    return name;
                }

                public String getPhone() {
                    return phone;
                }

                public String getRegistryDevice() {
                    return registryDevice;
                }

                public int getRegistryTime() {
                    return registryTime;
                }

                public int getRegistryType() {
                    return registryType;
                }

                public int getRetailId() {
                    return retailId;
                }

                public String getSex() {
                    return sex;
                }

                public SocialInfo[] getSocialInfo() {
                    return socialInfo;
                }

                public String getUid() {
                    return uid;
                }

                @JSONField(name = "account")
                public void setAccount(String account) {
                    this.account = account;
                }

                @JSONField(name = "age")
                public void setAge(int age) {
                    this.age = age;
                }

                @JSONField(name = "app_key")
                public void setAppKey(String appKey) {
                    this.appKey = appKey;
                }

                @JSONField(name = "born")
                public void setBorn(String born) {
                    this.born = born;
                }

                @JSONField(name = "dc_account_uid")
                public void setDcAccountUid(String dcAccountUid) {
                    this.dcAccountUid = dcAccountUid;
                }

                @JSONField(name = "device_os")
                public void setDeviceOs(String deviceOs) {
                    this.deviceOs = deviceOs;
                }

                @JSONField(name = "device_type")
                public void setDeviceType(String deviceType) {
                    this.deviceType = deviceType;
                }

                @JSONField(name = "email")
                public void setEmail(String email) {
                    this.email = email;
                }

                @JSONField(name = "game_limit_end_time")
                public void setGameLimitEndTime(int gameLimitEndTime) {
                    this.gameLimitEndTime = gameLimitEndTime;
                }

                @JSONField(name = "game_limit_status")
                public void setGameLimitStatus(int gameLimitStatus) {
                    this.gameLimitStatus = gameLimitStatus;
                }

                @JSONField(name = "game_uid")
                public void setGameUid(String gameUid) {
                    this.gameUid = gameUid;
                }

                @JSONField(name = "game_user_cancel_del_time")
                public void setGameUserCancelDelTime(int gameUserCancelDelTime) {
                    this.gameUserCancelDelTime = gameUserCancelDelTime;
                }

                @JSONField(name = "game_user_cancel_req_time")
                public void setGameUserCancelReqTime(int gameUserCancelReqTime) {
                    this.gameUserCancelReqTime = gameUserCancelReqTime;
                }

                @JSONField(name = "identity")
                public void setIdentity(String identity) {
                    this.identity = identity;
                }

                @JSONField(name = "is_extra_bonus")
                public void setIsExtraBonus(int isExtraBonus) {
                    this.isExtraBonus = isExtraBonus;
                }

                @JSONField(name = "last_login_device")
                public void setLastLoginDevice(String lastLoginDevice) {
                    this.lastLoginDevice = lastLoginDevice;
                }

                @JSONField(name = "last_login_time")
                public void setLastLoginTime(int lastLoginTime) {
                    this.lastLoginTime = lastLoginTime;
                }

                @JSONField(name = "limit_status")
                public void setLimitStatus(int limitStatus) {
                    this.limitStatus = limitStatus;
                }

                @JSONField(name = "mail_info")
                public void setMailInfo(MailInfo[] mailInfo) {
                    this.mailInfo = mailInfo;
                }

                @JSONField(name = "name")
                public void setName(String name) {
                    this.name = name;
                }

                @JSONField(name = "phone")
                public void setPhone(String phone) {
                    this.phone = phone;
                }

                @JSONField(name = "registry_device")
                public void setRegistryDevice(String registryDevice) {
                    this.registryDevice = registryDevice;
                }

                @JSONField(name = "registry_time")
                public void setRegistryTime(int registryTime) {
                    this.registryTime = registryTime;
                }

                @JSONField(name = "registry_type")
                public void setRegistryType(int registryType) {
                    this.registryType = registryType;
                }

                @JSONField(name = "retail_id")
                public void setRetailId(int retailId) {
                    this.retailId = retailId;
                }

                @JSONField(name = "sex")
                public void setSex(String sex) {
                    this.sex = sex;
                }

                @JSONField(name = "social_info")
                public void setSocialInfo(SocialInfo[] socialInfo) {
                    this.socialInfo = socialInfo;
                }

                @JSONField(name = "uid")
                public void setUid(String uid) {
                    this.uid = uid;
                }
                /**
                 * One address entry. mailType reads as 0 when "mail_type" is absent.
                 */
                public static class MailInfo {
                    private String mail;
                    private int mailType;

                    public String getMail() {
                        return mail;
                    }

                    public int getMailType() {
                        return mailType;
                    }

                    @JSONField(name = "mail")
                    public void setMail(String mail) {
                        this.mail = mail;
                    }

                    @JSONField(name = "mail_type")
                    public void setMailType(int mailType) {
                        this.mailType = mailType;
                    }
                }
                /**
                 * One bound social account. bindTime reads as 0 when "bind_time" is absent.
                 */
                public static class SocialInfo {
                    private int bindTime;
                    private String socialUid;
                    private String type;

                    public int getBindTime() {
                        return bindTime;
                    }

                    public String getSocialUid() {
                        return socialUid;
                    }

                    public String getType() {
                        return type;
                    }

                    @JSONField(name = "bind_time")
                    public void setBindTime(int bindTime) {
                        this.bindTime = bindTime;
                    }

                    @JSONField(name = "social_uid")
                    public void setSocialUid(String socialUid) {
                        this.socialUid = socialUid;
                    }

                    @JSONField(name = "type")
                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }
    }
}
