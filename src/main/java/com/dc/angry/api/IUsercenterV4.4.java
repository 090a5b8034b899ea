package com.dc.angry.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.ServicePath;

@ServicePath("usercenter-v4")
public interface IUsercenterV4 {

    /**
     * Request beans have only final fields and annotated getters, with no setters. The values are
     * fixed at construction, and the JSON keys come from the getter annotations.
     */
    public class UsercenterExternalGetUserInfoByUidReqBean {
        private final String uid;

        /**
         * uid is stored exactly as given, and nothing here checks for null or an empty value.
         */
        public UsercenterExternalGetUserInfoByUidReqBean(String uid) {
            this.uid = uid;
        }

        @JSONField(name = "uid")
        public String getUid() {
            return uid;
        }
    }

    /**
     * The response layout is code, data and info. Only data is a nested object, and its two limit
     * entries may each be missing.
     */
    public class UsercenterDcsdkDeviceLimitInfoRespBean {
        private int code;
        /**
         * data stays null when the response has no data key or its value is null. Callers of
         * getData() must check it before reaching account_device or game_device. code and info are
         * filled independently of data.
         */
        private DeviceLimitInfoRespData data;
        private String info;

        /**
         * This LimitInfo has the same four fields as the one in UserLimitInfoRespData but is a
         * separate type. A value of one cannot be passed where the other is expected, and a key
         * change must be made in both.
         */
        public static class DeviceLimitInfoRespData {
            /**
             * account_device and game_device are parsed separately. Either one can be null while
             * the other is set.
             */
            private LimitInfo accountDevice;
            private LimitInfo gameDevice;

            public static class LimitInfo {
                /**
                 * end_time is an int, so it holds at most 2147483647. A missing key leaves 0.
                 */
                private int endTime;
                private int limitStatus;
                /**
                 * limit_tag is false both when the key is missing and when it is sent as false.
                 */
                private boolean limitTag;
                private int limitType;

                public int getEndTime() {
                    return endTime;
                }

                public int getLimitStatus() {
                    return limitStatus;
                }

                public boolean getLimitTag() {
                    return limitTag;
                }

                public int getLimitType() {
                    return limitType;
                }

                /**
                 * Response beans put the JSON key names on the setters, and parsing matches keys
                 * through them. Changing a setter's annotation changes which snake_case key fills
                 * the field, while the getter names have no effect on parsing.
                 */
                @JSONField(name = "end_time")
                public void setEndTime(int endTime) {
                    this.endTime = endTime;
                }

                @JSONField(name = "limit_status")
                public void setLimitStatus(int limitStatus) {
                    this.limitStatus = limitStatus;
                }

                @JSONField(name = "limit_tag")
                public void setLimitTag(boolean limitTag) {
                    this.limitTag = limitTag;
                }

                @JSONField(name = "limit_type")
                public void setLimitType(int limitType) {
                    this.limitType = limitType;
                }
            }

            public LimitInfo getAccountDevice() {
                return accountDevice;
            }

            public LimitInfo getGameDevice() {
                return gameDevice;
            }

            @JSONField(name = "account_device")
            public void setAccountDevice(LimitInfo data) {
                this.accountDevice = data;
            }

            @JSONField(name = "game_device")
            public void setGameDevice(LimitInfo data) {
                this.gameDevice = data;
            }
        }

        /**
         * code is a primitive int, so a response without a code key reads as 0. That cannot be
         * told apart from a code of 0 actually sent.
         */
        public int getCode() {
            return code;
        }

        public DeviceLimitInfoRespData getData() {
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
        public void setData(DeviceLimitInfoRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    public class UsercenterDcsdkDeviceLimitInfoReqBean {
        /**
         * The device id is sent under the key device_id, taken from the getter annotation rather
         * than the field name.
         */
        private final String deviceId;

        public UsercenterDcsdkDeviceLimitInfoReqBean(String deviceId) {
            this.deviceId = deviceId;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }
    }

    /**
     * The response layout is code, data and info, the same as the device-limit response, but data
     * holds account_user and game_user instead.
     */
    public class UsercenterDcsdkUserLimitInfoRespBean {
        private int code;
        private UserLimitInfoRespData data;
        private String info;

        public static class UserLimitInfoRespData {
            /**
             * account_user and game_user arrive independently. Either can be null, so check each
             * one before reading its limit fields.
             */
            private LimitInfo accountUser;
            private LimitInfo gameUser;

            /**
             * Same shape as DeviceLimitInfoRespData.LimitInfo but a different type. Keep the two
             * key sets in step when either changes.
             */
            public static class LimitInfo {
                /**
                 * end_time is an int and reads as 0 when absent.
                 */
                private int endTime;
                private int limitStatus;
                private boolean limitTag;
                private int limitType;

                public int getEndTime() {
                    return endTime;
                }

                public int getLimitStatus() {
                    return limitStatus;
                }

                public boolean getLimitTag() {
                    return limitTag;
                }

                public int getLimitType() {
                    return limitType;
                }

                @JSONField(name = "end_time")
                public void setEndTime(int endTime) {
                    this.endTime = endTime;
                }

                @JSONField(name = "limit_status")
                public void setLimitStatus(int limitStatus) {
                    this.limitStatus = limitStatus;
                }

                @JSONField(name = "limit_tag")
                public void setLimitTag(boolean limitTag) {
                    this.limitTag = limitTag;
                }

                @JSONField(name = "limit_type")
                public void setLimitType(int limitType) {
                    this.limitType = limitType;
                }
            }

            public LimitInfo getAccountUser() {
                return accountUser;
            }

            public LimitInfo getGameUser() {
                return gameUser;
            }

            @JSONField(name = "account_user")
            public void setAccountUser(LimitInfo data) {
                this.accountUser = data;
            }

            @JSONField(name = "game_user")
            public void setGameUser(LimitInfo data) {
                this.gameUser = data;
            }
        }

        public int getCode() {
            return code;
        }

        public UserLimitInfoRespData getData() {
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
        public void setData(UserLimitInfoRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    public class UsercenterDcsdkUserLimitInfoReqBean {
        private final String longeToken;

        /**
         * The token is stored unchanged and goes out under the key longe_token.
         */
        public UsercenterDcsdkUserLimitInfoReqBean(String longeToken) {
            this.longeToken = longeToken;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }
    }

    /**
     * getData() can be null, and so can the list inside it. Check both before iterating.
     */
    public class UsercenterDcsdkGetUserSocialInfoRespBean {
        private int code;
        private GetUserSocialInfoRespData data;
        private String info;

        public static class GetUserSocialInfoRespData {
            /**
             * user_social_list keeps the array passed to the setter without copying it.
             * getUserSocialList() returns that same array, so writing into it changes this bean.
             * The list is null when the key is absent and has length 0 for an empty JSON array.
             */
            private SocialInfo[] userSocialList;

            public static class SocialInfo {
                /**
                 * bind_time is an int, capped at 2147483647, and reads as 0 when absent.
                 */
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

            public SocialInfo[] getUserSocialList() {
                return userSocialList;
            }

            @JSONField(name = "user_social_list")
            public void setUserSocialList(SocialInfo[] data) {
                this.userSocialList = data;
            }
        }

        public int getCode() {
            return code;
        }

        public GetUserSocialInfoRespData getData() {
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
        public void setData(GetUserSocialInfoRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    public class UsercenterDcsdkGetUserSocialInfoReqBean {
        private final String longeToken;

        public UsercenterDcsdkGetUserSocialInfoReqBean(String longeToken) {
            this.longeToken = longeToken;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }
    }

    /**
     * This response has the same three fields as the by-phone, by-account, by-social and
     * user-level cancel responses. Each is its own type, so a key change must be repeated in all
     * five to keep them alike.
     */
    public class UsercenterDcsdkGameCancelCancellationByDeviceRespBean {
        private int code;
        private GameCancelCancellationByDeviceRespData data;
        private String info;

        /**
         * Each of longe_token, refresh_token and uid may be null if the server leaves it out,
         * independently of code.
         */
        public static class GameCancelCancellationByDeviceRespData {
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

        public int getCode() {
            return code;
        }

        public GameCancelCancellationByDeviceRespData getData() {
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
        public void setData(GameCancelCancellationByDeviceRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * The constructor takes device id, type and os in that order, while the getters list os before
     * type. Positional arguments must follow the constructor order.
     */
    public class UsercenterDcsdkGameCancelCancellationByDeviceReqBean {
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;

        /**
         * All three parameters are Strings, so swapping deviceType and deviceOs still compiles and
         * sends each value under the other key.
         */
        public UsercenterDcsdkGameCancelCancellationByDeviceReqBean(String deviceId, String deviceType, String deviceOs) {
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

    public class UsercenterDcsdkGameCancelCancellationByPhoneRespBean {
        private int code;
        private GameCancelCancellationByPhoneRespData data;
        private String info;

        public static class GameCancelCancellationByPhoneRespData {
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

        public int getCode() {
            return code;
        }

        public GameCancelCancellationByPhoneRespData getData() {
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
        public void setData(GameCancelCancellationByPhoneRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    public class UsercenterDcsdkGameCancelCancellationByPhoneReqBean {
        private final String phone;
        private final String captcha;
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;

        /**
         * The order is phone, captcha, then device id, type and os. Every parameter is a String,
         * so a mix-up still compiles.
         */
        public UsercenterDcsdkGameCancelCancellationByPhoneReqBean(String phone, String captcha, String deviceId, String deviceType, String deviceOs) {
            this.phone = phone;
            this.captcha = captcha;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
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

        @JSONField(name = "phone")
        public String getPhone() {
            return phone;
        }
    }

    public class UsercenterDcsdkGameCancelCancellationByAccountRespBean {
        private int code;
        private GameCancelCancellationByAccountRespData data;
        private String info;

        public static class GameCancelCancellationByAccountRespData {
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

        public int getCode() {
            return code;
        }

        public GameCancelCancellationByAccountRespData getData() {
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
        public void setData(GameCancelCancellationByAccountRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    public class UsercenterDcsdkGameCancelCancellationByAccountReqBean {
        private final String account;
        private final String password;
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;

        /**
         * The order is account, password, then device id, type and os. Every parameter is a
         * String, so a swapped pair still compiles.
         */
        public UsercenterDcsdkGameCancelCancellationByAccountReqBean(String account, String password, String deviceId, String deviceType, String deviceOs) {
            this.account = account;
            this.password = password;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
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

        @JSONField(name = "password")
        public String getPassword() {
            return password;
        }
    }

    public class UsercenterDcsdkGameCancelCancellationBySocialRespBean {
        private int code;
        private GameCancelCancellationBySocialRespData data;
        private String info;

        public static class GameCancelCancellationBySocialRespData {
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

        public int getCode() {
            return code;
        }

        public GameCancelCancellationBySocialRespData getData() {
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
        public void setData(GameCancelCancellationBySocialRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    public class UsercenterDcsdkGameCancelCancellationBySocialReqBean {
        private final String socialToken;
        private final String socialUid;
        private final String attach;
        private final String loginTypeId;
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;

        /**
         * These are seven String parameters in a fixed order. Swapping socialToken with socialUid,
         * or deviceType with deviceOs, compiles and sends the values under the wrong keys.
         */
        public UsercenterDcsdkGameCancelCancellationBySocialReqBean(String socialToken, String socialUid, String attach, String loginTypeId, String deviceId, String deviceType, String deviceOs) {
            this.socialToken = socialToken;
            this.socialUid = socialUid;
            this.attach = attach;
            this.loginTypeId = loginTypeId;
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

        /**
         * login_type_id is a String here, not a number, and goes out exactly as passed in.
         */
        @JSONField(name = "login_type_id")
        public String getLoginTypeId() {
            return loginTypeId;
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

    /**
     * The data object here holds cd_time and is_protect, and it is null when the response omits
     * data.
     */
    public class UsercenterDcsdkGetGameUserCancelInfoRespBean {
        private int code;
        private GetGameUserCancelInfoRespData data;
        private String info;

        public static class GetGameUserCancelInfoRespData {
            /**
             * cd_time is held as a float, which stores whole numbers exactly only up to 16777216.
             * A value of 16777217, for example, reads back as 16777216, so larger counts come back
             * rounded.
             */
            private float cdTime;
            /**
             * is_protect is an int, not a boolean. When the key is absent it reads as 0, the same
             * as an explicit 0.
             */
            private int isProtect;

            public float getCdTime() {
                return cdTime;
            }

            public int getIsProtect() {
                return isProtect;
            }

            @JSONField(name = "cd_time")
            public void setCdTime(float cdTime) {
                this.cdTime = cdTime;
            }

            @JSONField(name = "is_protect")
            public void setIsProtect(int isProtect) {
                this.isProtect = isProtect;
            }
        }

        public int getCode() {
            return code;
        }

        public GetGameUserCancelInfoRespData getData() {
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
        public void setData(GetGameUserCancelInfoRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    public class UsercenterDcsdkGetGameUserCancelInfoReqBean {
        private final String longeToken;
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;

        /**
         * The order is longeToken first, then device id, type and os.
         */
        public UsercenterDcsdkGetGameUserCancelInfoReqBean(String longeToken, String deviceId, String deviceType, String deviceOs) {
            this.longeToken = longeToken;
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

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }
    }

    public class UsercenterDcsdkGameCancelCancellationUserRespBean {
        private int code;
        private GameCancelCancellationUserRespData data;
        private String info;

        public static class GameCancelCancellationUserRespData {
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

        public int getCode() {
            return code;
        }

        public GameCancelCancellationUserRespData getData() {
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
        public void setData(GameCancelCancellationUserRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

    public class UsercenterDcsdkGameCancelCancellationUserReqBean {
        private final String longeToken;
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;

        /**
         * The same four parameters in the same order as the cancel-info request. All are Strings,
         * so the compiler catches no swap.
         */
        public UsercenterDcsdkGameCancelCancellationUserReqBean(String longeToken, String deviceId, String deviceType, String deviceOs) {
            this.longeToken = longeToken;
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

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }
    }

    /**
     * Unlike the cancel-cancellation responses, this one carries no tokens or uid, only
     * cancellation_time inside data.
     */
    public class UsercenterDcsdkGameCancellationUserRespBean {
        /**
         * code reads as 0 and info as null when their keys are absent.
         */
        private int code;
        private GameCancellationUserRespData data;
        private String info;

        /**
         * cancellation_time is the only field in this data object.
         */
        public static class GameCancellationUserRespData {
            /**
             * cancellation_time is an int, so it holds at most 2147483647. It reads as 0 when the
             * key is missing.
             */
            private int cancellationTime;

            public int getCancellationTime() {
                return cancellationTime;
            }

            @JSONField(name = "cancellation_time")
            public void setCancellationTime(int cancellationTime) {
                this.cancellationTime = cancellationTime;
            }
        }

        public int getCode() {
            return code;
        }

        public GameCancellationUserRespData getData() {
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
        public void setData(GameCancellationUserRespData data) {
            this.data = data;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }
    }

}
