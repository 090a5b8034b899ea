package com.dc.angry.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.ServicePath;

/*
 * Nested request and response beans for the admin user-info lookups by registry time and by
 * device ID, with their user, mail and social records.
 */
@ServicePath("usercenter-v4")
public interface IUsercenterV4 {
    /**
     * Request body for the registry-time lookup. It is write-only: both fields are final, there
     * are no setters, and the wire names sit on the getters, which fastjson reads when writing the
     * bean out as JSON. The interval is sent as given, and nothing checks that the start is not
     * after the end.
     */
    class UsercenterAdminGetUserInfoByRegistryTimeReqBean {

        private final int startTime;
        private final int endTime;

        /**
         * The parameters are named as dates but are stored unchanged in the time fields. The
         * caller must already hold values in the int form the service takes for start_time and
         * end_time, because nothing is converted here.
         */
        public UsercenterAdminGetUserInfoByRegistryTimeReqBean(int startDate, int endDate) {
            this.startTime = startDate;
            this.endTime = endDate;
        }

        /**
         * Only this annotation fixes the key on the wire. The getter or field can be renamed
         * freely, but changing this string changes what the service receives.
         */
        @JSONField(name = "end_time")
        public int getEndTime() {
            return endTime;
        }

        @JSONField(name = "start_time")
        public int getStartTime() {
            return startTime;
        }
    }

    /**
     * Reply envelope for the registry-time lookup. code and info carry the outcome, and the user
     * records sit two levels down, in data.data. Any key missing from the reply leaves its int at
     * 0 and its String or array at null, so a 0 here cannot be told apart from a value the service
     * never sent.
     */
    class UsercenterAdminGetUserInfoByRegistryTimeRespBean {
        /**
         * Inner wrapper whose only key is a second "data", which holds the array of user records.
         */
        public static class GetUserInfoByRegistryTimeRespData {
            /**
             * One user record. Key names are set on the setters, where parsing applies them; the
             * getters carry no names. Every time-like value is an int, so the numbers in the reply
             * must fit in 32 bits, which means at most 2147483647.
             */
            public static class GetUserInfoResponse {
                /**
                 * One mail entry of a user. mail_type is kept as a raw int, and no mapping to
                 * names is done here.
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
                 * One linked social account. bind_time is an int like the other times, and type
                 * and social_uid are kept as raw strings with no check.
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
                /**
                 * Held as an int rather than a boolean, so the parsed number is stored with no
                 * mapping to true or false.
                 */
                private int isExtraBonus;
                private String lastLoginDevice;
                private int lastLoginTime;
                private int limitStatus;
                /**
                 * This is null when the reply has no mail_info key and empty when the key holds
                 * []. Callers must handle both cases before iterating.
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
                 * As with mailInfo, this is null when social_info is absent and empty when the
                 * reply sends []. Check it before iterating.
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

            }

            /**
             * This is null when the inner object has no data key, and it may be an empty array
             * when no user matched. Check both before indexing.
             */
            private GetUserInfoResponse[] data;

            public GetUserInfoResponse[] getData() {
                return data;
            }

            @JSONField(name = "data")
            public void setData(GetUserInfoResponse[] data) {
                this.data = data;
            }
        }

        /**
         * This defaults to 0 when the reply lacks a code key, so a missing code reads the same as
         * a reply that sent 0. Callers should read it before trusting data.
         */
        private int code;
        /**
         * This is null when the reply carries no data key. Check it before going down to
         * data.data.
         */
        private GetUserInfoByRegistryTimeRespData data;
        private String info;

        public int getCode() {
            return code;
        }

        public GetUserInfoByRegistryTimeRespData getData() {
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
        public void setData(GetUserInfoByRegistryTimeRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * Request body for the device-ID lookup, paged by page and page_size. Like the registry-time
     * request, it is write-only and its names sit on the getters. Values are sent as given:
     * nothing checks for a null device ID, a negative page or a zero page size.
     */
    class UsercenterAdminGetUserInfoByDeviceIdReqBean {

        private final String deviceId;
        private final int page;
        private final int pageSize;

        /**
         * Argument order is device ID, then page, then page size. Swapping the two ints still
         * compiles and sends the wrong paging.
         */
        public UsercenterAdminGetUserInfoByDeviceIdReqBean(String deviceId, int page, int pageSize) {
            this.deviceId = deviceId;
            this.page = page;
            this.pageSize = pageSize;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "page")
        public int getPage() {
            return page;
        }

        @JSONField(name = "page_size")
        public int getPageSize() {
            return pageSize;
        }
    }

    /**
     * Reply envelope for the device-ID lookup, with the same keys and defaults as the
     * registry-time reply. Every nested class here is a separate type, though. A record from one
     * lookup cannot be passed where the other's is expected, and a key added to one must be added
     * to the other by hand.
     */
    class UsercenterAdminGetUserInfoByDeviceIdRespBean {
        public static class GetUserInfoByDeviceIdRespData {
            /**
             * One user record with the same keys as the registry-time record. Its int time values
             * must likewise fit in 32 bits, and absent keys leave 0 or null.
             */
            public static class GetUserInfoResponse {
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
                /**
                 * As in the registry-time record, this is a raw int with no mapping to true or
                 * false.
                 */
                private int isExtraBonus;
                private String lastLoginDevice;
                private int lastLoginTime;
                private int limitStatus;
                /**
                 * This is null when mail_info is absent and empty when the reply sends []. Check
                 * it before iterating.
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
                 * This is null when social_info is absent and empty when the reply sends []. Check
                 * it before iterating.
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

            }

            /**
             * This holds the records for the requested page. It is null when the inner object has
             * no data key and may be empty, so check both before indexing.
             */
            private GetUserInfoResponse[] data;

            public GetUserInfoResponse[] getData() {
                return data;
            }

            @JSONField(name = "data")
            public void setData(GetUserInfoResponse[] data) {
                this.data = data;
            }
        }

        /**
         * This defaults to 0 when the reply lacks a code key, so an absent code and a sent 0 look
         * alike.
         */
        private int code;
        /**
         * This is null when the reply carries no data key. Check it before going down to
         * data.data.
         */
        private GetUserInfoByDeviceIdRespData data;
        private String info;

        public int getCode() {
            return code;
        }

        public GetUserInfoByDeviceIdRespData getData() {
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
        public void setData(GetUserInfoByDeviceIdRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }
}
