package com.dc.angry.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.ServicePath;

import java.util.Map;

/**
 * The beans below model the request and response bodies exchanged with the service named by this
 * path.
 */
@ServicePath("usercenter-v4")
public interface IUsercenterV4 {

    /**
     * Request body for a lookup by account, written through the annotated getter as
     * {"account":"..."}. The field is final and there is no setter, so the value is fixed by the
     * constructor. The JSON reader has no setter to fill it through.
     */
    class UsercenterAdminGetUserInfoByAccountReqBean {

        private final String account;

        public UsercenterAdminGetUserInfoByAccountReqBean(String account) {
            this.account = account;
        }

        /**
         * The annotation sits on the getter because request beans are only serialized. The name
         * here is the key written into the body.
         */
        @JSONField(name = "account")
        public String getAccount() {
            return account;
        }
    }

    /**
     * Envelope shared by every response here: "code", "data" and "info". The reader creates it
     * through the implicit no-argument constructor and fills it via the annotated setters.
     * Declaring a constructor with arguments would remove that implicit one.
     */
    class UsercenterAdminGetUserInfoByAccountRespBean {

        /**
         * A key missing from the body leaves an int at 0 and a String or object at null. So a 0
         * here cannot be told apart from a code of 0 actually sent.
         */
        private int code;
        private GetUserInfoByAccountRespData data;
        private String info;

        public int getCode() {
            return code;
        }

        public GetUserInfoByAccountRespData getData() {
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
        public void setData(GetUserInfoByAccountRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        public static class GetUserInfoByAccountRespData {

            private String account;
            private int age;
            private String appKey;
            private String born;
            private String dcAccountUid;
            private String deviceOs;
            private String deviceType;
            private String email;
            /**
             * Time-like values are held as int, so they cover only -2147483648 to 2147483647. A
             * larger number in the response does not fit in this field.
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
            private MailInfo[] mailInfo;
            private String name;
            private String phone;
            private String registryDevice;
            private int registryTime;
            private int registryType;
            private int retailId;
            private String sex;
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
             * Returns the array held by the bean itself, not a copy. Writing into it changes what
             * later callers of this getter see. It is null when "mail_info" was absent.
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
             * Like getMailInfo, this hands out the bean's own array. It is null rather than empty
             * when the key is absent.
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
             * The key has an underscore, unlike the Java property. The annotation is what maps
             * "app_key" onto this setter.
             */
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
             * One entry of the "mail_info" array, for example {"mail":"...","mail_type":1}.
             * mail_type is read as an int, so a missing key gives 0.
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
             * One entry of the "social_info" array, for example
             * {"bind_time":0,"social_uid":"...","type":"..."}. type is a String here even though
             * mail_type in MailInfo is an int.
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

    /**
     * Request body for a lookup by uid, written as {"uid":"..."}. A null uid is dropped from the
     * body under fastjson defaults.
     */
    class UsercenterAdminGetUserInfoByUidReqBean {

        private final String uid;

        public UsercenterAdminGetUserInfoByUidReqBean(String uid) {
            this.uid = uid;
        }

        @JSONField(name = "uid")
        public String getUid() {
            return uid;
        }
    }

    /**
     * Same envelope as the by-account response. Its data type is GetUserInfoByUidRespData, whose
     * keys have to stay in step with the by-account data class.
     */
    class UsercenterAdminGetUserInfoByUidRespBean {

        private int code;
        private GetUserInfoByUidRespData data;
        private String info;

        public int getCode() {
            return code;
        }

        public GetUserInfoByUidRespData getData() {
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
        public void setData(GetUserInfoByUidRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * Same fields and the same JSON keys as GetUserInfoByAccountRespData, but it is a separate
         * type with its own MailInfo and SocialInfo. A value of one cannot be assigned to the
         * other, and a key added or renamed in one class has to be repeated in the other by hand.
         */
        public static class GetUserInfoByUidRespData {

            private String account;
            private int age;
            private String appKey;
            private String born;
            private String dcAccountUid;
            private String deviceOs;
            private String deviceType;
            private String email;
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
            private MailInfo[] mailInfo;
            private String name;
            private String phone;
            private String registryDevice;
            private int registryTime;
            private int registryType;
            private int retailId;
            private String sex;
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

    /**
     * The array is stored as passed, not copied. Changes made to it after construction show up in
     * the body whenever the bean is written. Under fastjson's default features a null array is
     * left out of the body, while an empty array is written as [].
     */
    class UsercenterAdminBatchUnBanDeviceReqBean {

        private final String[] deviceIds;

        public UsercenterAdminBatchUnBanDeviceReqBean(String[] deviceIds) {
            this.deviceIds = deviceIds;
        }

        @JSONField(name = "device_ids")
        public String[] getDeviceIds() {
            return deviceIds;
        }
    }

    /**
     * Envelope whose data holds a nested string list. See BatchUnBanDeviceRespData for the shape.
     */
    class UsercenterAdminBatchUnBanDeviceRespBean {

        private int code;
        private BatchUnBanDeviceRespData data;
        private String info;

        public int getCode() {
            return code;
        }

        public BatchUnBanDeviceRespData getData() {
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
        public void setData(BatchUnBanDeviceRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * The list sits one level deeper than the envelope. The response looks like
         * {"code":0,"data":{"data":["d1","d2"]},"info":"..."}, so the strings are reached with
         * getData().getData().
         */
        public static class BatchUnBanDeviceRespData {

            /**
             * The inner list also uses the key "data", so the field name matches the outer
             * envelope's key one level up.
             */
            private String[] data;

            public String[] getData() {
                return data;
            }

            @JSONField(name = "data")
            public void setData(String[] data) {
                this.data = data;
            }
        }
    }

    /**
     * endTime and status are ints, so they are always written, and 0 goes out as 0 rather than
     * being dropped. Example body: {"end_time":0,"list":["u1","u2"],"status":1}. The list array is
     * kept by reference, as in the device beans.
     */
    class UsercenterAdminChangeBatchAccountStatusReqBean {

        private final String[] list;
        /**
         * Kept as int, so the request cannot carry a value outside the int range.
         */
        private final int endTime;
        private final int status;

        public UsercenterAdminChangeBatchAccountStatusReqBean(String[] list, int endTime, int status) {
            this.list = list;
            this.endTime = endTime;
            this.status = status;
        }

        /**
         * The key is "end_time", not the Java name endTime. Renaming the getter leaves the wire
         * key unchanged as long as this annotation stays.
         */
        @JSONField(name = "end_time")
        public int getEndTime() {
            return endTime;
        }

        @JSONField(name = "list")
        public String[] getList() {
            return list;
        }

        @JSONField(name = "status")
        public int getStatus() {
            return status;
        }
    }

    /**
     * Envelope whose data holds a nested string map. See ChangeBatchAccountStatusRespData for the
     * shape.
     */
    class UsercenterAdminChangeBatchAccountStatusRespBean {

        private int code;
        private ChangeBatchAccountStatusRespData data;
        private String info;

        public int getCode() {
            return code;
        }

        public ChangeBatchAccountStatusRespData getData() {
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
        public void setData(ChangeBatchAccountStatusRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * Here the inner "data" is a string-to-string object rather than a list. A body of
         * {"data":{"data":{"k":"v"}}} reads back as getData().getData().get("k") returning "v". An
         * absent inner object leaves the map null, not empty.
         */
        public static class ChangeBatchAccountStatusRespData {

            /**
             * Keys and values are both read as strings. Numbers in the inner object therefore come
             * through in their String form only if the reader converts them.
             */
            private Map<String, String> data;

            public Map<String, String> getData() {
                return data;
            }

            @JSONField(name = "data")
            public void setData(Map<String, String> data) {
                this.data = data;
            }
        }
    }

    /**
     * Device ids, remark, end time and status all go into one body. Under fastjson defaults a null
     * remark or null device_ids is omitted rather than sent as null. endTime and status are ints,
     * so they are always present.
     */
    class UsercenterAdminBatchBanDeviceReqBean {

        private final String[] deviceIds;
        /**
         * The free-text remark is sent as given, with no length or null check in this class.
         */
        private final String remark;
        private final int endTime;
        private final int status;

        public UsercenterAdminBatchBanDeviceReqBean(String[] deviceIds, String remark, int endTime, int status) {
            this.deviceIds = deviceIds;
            this.remark = remark;
            this.endTime = endTime;
            this.status = status;
        }

        /**
         * The wire key is "device_ids". The same key is used by the unban request, so both bodies
         * name their id list the same way.
         */
        @JSONField(name = "device_ids")
        public String[] getDeviceIds() {
            return deviceIds;
        }

        @JSONField(name = "end_time")
        public int getEndTime() {
            return endTime;
        }

        @JSONField(name = "remark")
        public String getRemark() {
            return remark;
        }

        @JSONField(name = "status")
        public int getStatus() {
            return status;
        }
    }

    /**
     * Envelope for the batch device ban. Its data has the same nested list shape as the unban
     * response.
     */
    class UsercenterAdminBatchBanDeviceRespBean {

        private int code;
        private BatchBanDeviceRespData data;
        private String info;

        public int getCode() {
            return code;
        }

        public BatchBanDeviceRespData getData() {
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
        public void setData(BatchBanDeviceRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * Same shape as BatchUnBanDeviceRespData, {"data":{"data":[...]}}, but a distinct type.
         * Code written for one response does not accept the other.
         */
        public static class BatchBanDeviceRespData {

            private String[] data;

            public String[] getData() {
                return data;
            }

            @JSONField(name = "data")
            public void setData(String[] data) {
                this.data = data;
            }
        }
    }
}
