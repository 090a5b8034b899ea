/*
 * Declares the calls of the usercenter account service and the JSON beans each call sends and
 * receives. Each method takes one request bean and returns an ITask typed with its matching
 * response bean, so a caller builds a request, passes it in and reads the outcome from the task.
 * Request beans are immutable: every value arrives through the constructor, and fastjson reads it
 * back through getters whose JSONField names fix the outgoing keys. Response beans work the other
 * way round. Their JSONField names sit on the setters, so incoming keys are mapped onto private
 * fields, while their getters carry no annotation.
 */
package com.dc.angry.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.ServicePath;
import com.dc.angry.base.task.ITask;

import java.util.List;

/**
 * The ServicePath annotation tags the whole interface with the value usercenter, so that one value
 * is shared by all nine calls rather than set per method.
 */
@ServicePath(value = "usercenter")
public interface IUsercenterV3 {
    //device login
    ITask<DeviceLoginRespBean> deviceLogin(DeviceLoginReqBean reqBean);

    /**
     * Sends the device fields plus a third-party uid, a uid type and a login type id. The response
     * has the same layout as the device login response, minus Status.
     */
    ITask<MigrateAccountInfoRespBean> migrateAccountInfo(MigrateAccountInfoReqBean reqBean);

    //token login
    ITask<TokenLoginRespBean> tokenLogin(TokenLoginReqBean reqBean);

    //social login
    ITask<SocialLoginRespBean> socialLogin(SocialLoginReqBean reqBean);

    //third login
    ITask<ThirdLoginRespBean> thirdLogin(ThirdLoginReqBean reqBean);

    //bind list
    ITask<SocialBindListRespBean> socialBindList(SocialBindListReqBean reqBean);

    //social bind
    ITask<SocialBindRespBean> socialBind(SocialBindReqBean reqBean);

    //upload auth info
    ITask<UploadAuthRespBean> uploadAuth(UploadAuthReqBean reqBean);

    //social unbind
    ITask<SocialUnbindRespBean> socialUnbind(SocialUnbindReqBean reqBean);

    /**
     * All six values are final and set once by the constructor, and there is no no-argument
     * constructor. The bean is therefore built by callers and read through its getters for
     * serialization.
     */
    class DeviceLoginReqBean {
        /**
         * A primitive int here, so the action id can never be unset. Most other request beans box
         * it as Integer, which can be null.
         */
        private final int actionId;
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;
        /**
         * A second device id, sent under the key DCDeviceId separately from DeviceId. Both must be
         * supplied by the caller.
         */
        private final String dcDeviceId;
        private final String lang;


        /**
         * After the id, every argument is a String taken by position. A call that swaps deviceId,
         * deviceType, deviceOs or dcDeviceId still compiles, so keep the order deviceId,
         * deviceType, deviceOs, dcDeviceId, lang.
         */
        public DeviceLoginReqBean(int actionId, String deviceId, String deviceType, String deviceOs, String dcDeviceId, String lang) {
            this.actionId = actionId;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
            this.dcDeviceId = dcDeviceId;
            this.lang = lang;
        }

        /**
         * The JSON keys come from these JSONField names, not from the Java property names.
         * Renaming a getter leaves the JSON unchanged, while editing a name string changes the key
         * on the wire.
         */
        @JSONField(name = "ActionId")
        public int getActionId() {
            return actionId;
        }

        @JSONField(name = "DeviceId")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "DeviceType")
        public String getDeviceType() {
            return deviceType;
        }

        @JSONField(name = "DeviceOs")
        public String getDeviceOs() {
            return deviceOs;
        }

        @JSONField(name = "DCDeviceId")
        public String getDcDeviceId() {
            return dcDeviceId;
        }

        /**
         * The language key is lowercase, unlike the PascalCase keys above. It is written exactly
         * as given, so its spelling must stay as it is.
         */
        @JSONField(name = "lang")
        public String getLang() {
            return lang;
        }
    }

    /**
     * Holds the same device fields as the device login request, plus a third-party uid, a uid type
     * and a login type id, with the action id boxed as Integer.
     */
    class MigrateAccountInfoReqBean {
        private final Integer actionId;
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;
        private final String thirdUid;
        private final String uidType;
        private final String dcDeviceId;
        private final String loginTypeId;
        private final String lang;

        /**
         * The order puts thirdUid and uidType between deviceOs and dcDeviceId, and loginTypeId
         * just before lang. Eight Strings in a row mean a misordered call is not caught by the
         * compiler.
         */
        public MigrateAccountInfoReqBean(Integer actionId,
                                         String deviceId,
                                         String deviceType,
                                         String deviceOs,
                                         String thirdUid,
                                         String uidType,
                                         String dcDeviceId,
                                         String loginTypeId,
                                         String lang) {
            this.actionId = actionId;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
            this.thirdUid = thirdUid;
            this.uidType = uidType;
            this.dcDeviceId = dcDeviceId;
            this.loginTypeId = loginTypeId;
            this.lang = lang;
        }

        /**
         * Being an Integer, the action id may be null. With fastjson's default settings, a null
         * property is left out of the output rather than written as null.
         */
        @JSONField(name = "ActionId")
        public Integer getActionId() {
            return actionId;
        }

        @JSONField(name = "DeviceId")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "DeviceType")
        public String getDeviceType() {
            return deviceType;
        }

        @JSONField(name = "DeviceOs")
        public String getDeviceOs() {
            return deviceOs;
        }

        @JSONField(name = "ThirdUid")
        public String getThirdUid() {
            return thirdUid;
        }

        @JSONField(name = "UidType")
        public String getUidType() {
            return uidType;
        }

        @JSONField(name = "DCDeviceId")
        public String getDcDeviceId() {
            return dcDeviceId;
        }

        @JSONField(name = "LoginTypeId")
        public String getLoginTypeId() {
            return loginTypeId;
        }

        @JSONField(name = "lang")
        public String getLang() {
            return lang;
        }
    }

    /**
     * The smallest login request: an action id, the two device ids, a session token and a
     * language, with no device type or OS.
     */
    class TokenLoginReqBean {
        private final Integer actionId;
        private final String deviceId;
        private final String dcDeviceId;
        private final String sessionToken;
        private final String lang;

        /**
         * After the id the order is deviceId, dcDeviceId, sessionToken, lang. All are Strings, so
         * a swap compiles silently.
         */
        public TokenLoginReqBean(Integer actionId,
                                 String deviceId,
                                 String dcDeviceId,
                                 String sessionToken,
                                 String lang) {
            this.actionId = actionId;
            this.deviceId = deviceId;
            this.dcDeviceId = dcDeviceId;
            this.sessionToken = sessionToken;
            this.lang = lang;
        }

        @JSONField(name = "ActionId")
        public Integer getActionId() {
            return actionId;
        }

        @JSONField(name = "DeviceId")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "DCDeviceId")
        public String getDcDeviceId() {
            return dcDeviceId;
        }

        /**
         * The token is sent as a plain string under SessionToken, the same key name the response
         * beans' setters read.
         */
        @JSONField(name = "SessionToken")
        public String getSessionToken() {
            return sessionToken;
        }

        @JSONField(name = "lang")
        public String getLang() {
            return lang;
        }
    }

    /**
     * Ten values, including a social token and an attach string, all sent through annotated
     * getters and none checked or altered here.
     */
    class SocialLoginReqBean {
        private final Integer actionId;
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;
        private final String thirdUid;
        private final String socialToken;
        private final String attach;
        private final String dcDeviceId;
        private final String loginTypeId;
        private final String lang;

        /**
         * After the id the order is deviceId, deviceType, deviceOs, thirdUid, socialToken, attach,
         * dcDeviceId, loginTypeId, lang. Nine Strings in a row make positional mistakes easy and
         * silent.
         */
        public SocialLoginReqBean(Integer actionId,
                                  String deviceId,
                                  String deviceType,
                                  String deviceOs,
                                  String thirdUid,
                                  String socialToken,
                                  String attach,
                                  String dcDeviceId,
                                  String loginTypeId,
                                  String lang) {
            this.actionId = actionId;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
            this.thirdUid = thirdUid;
            this.socialToken = socialToken;
            this.attach = attach;
            this.dcDeviceId = dcDeviceId;
            this.loginTypeId = loginTypeId;
            this.lang = lang;
        }

        @JSONField(name = "ActionId")
        public Integer getActionId() {
            return actionId;
        }

        @JSONField(name = "DeviceId")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "DeviceType")
        public String getDeviceType() {
            return deviceType;
        }

        @JSONField(name = "DeviceOs")
        public String getDeviceOs() {
            return deviceOs;
        }

        @JSONField(name = "ThirdUid")
        public String getThirdUid() {
            return thirdUid;
        }

        @JSONField(name = "SocialToken")
        public String getSocialToken() {
            return socialToken;
        }

        /**
         * Attach is sent exactly as given. SocialLoginRespBean and ThirdLoginRespBean have setters
         * for a key of the same name.
         */
        @JSONField(name = "Attach")
        public String getAttach() {
            return attach;
        }

        @JSONField(name = "DCDeviceId")
        public String getDcDeviceId() {
            return dcDeviceId;
        }

        @JSONField(name = "LoginTypeId")
        public String getLoginTypeId() {
            return loginTypeId;
        }

        @JSONField(name = "lang")
        public String getLang() {
            return lang;
        }
    }

    /**
     * Shares the social login layout, but sends its token under ThirdToken and its ninth value
     * under LoginChannelId rather than LoginTypeId.
     */
    class ThirdLoginReqBean {
        private final Integer actionId;
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;
        private final String thirdUid;
        private final String thirdToken;
        private final String attach;
        private final String dcDeviceId;
        private final String loginChannelId;
        private final String lang;


        /**
         * loginChannelId and lang share the last line of the parameter list. Both are Strings, so
         * swapping them still compiles.
         */
        public ThirdLoginReqBean(Integer actionId,
                                 String deviceId,
                                 String deviceType,
                                 String deviceOs,
                                 String thirdUid,
                                 String thirdToken,
                                 String attach,
                                 String dcDeviceId,
                                 String loginChannelId, String lang) {
            this.actionId = actionId;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
            this.thirdUid = thirdUid;
            this.thirdToken = thirdToken;
            this.attach = attach;
            this.dcDeviceId = dcDeviceId;
            this.loginChannelId = loginChannelId;
            this.lang = lang;
        }

        @JSONField(name = "ActionId")
        public Integer getActionId() {
            return actionId;
        }

        @JSONField(name = "DeviceId")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "DeviceType")
        public String getDeviceType() {
            return deviceType;
        }

        @JSONField(name = "DeviceOs")
        public String getDeviceOs() {
            return deviceOs;
        }

        @JSONField(name = "ThirdUid")
        public String getThirdUid() {
            return thirdUid;
        }

        @JSONField(name = "ThirdToken")
        public String getThirdToken() {
            return thirdToken;
        }

        @JSONField(name = "Attach")
        public String getAttach() {
            return attach;
        }

        @JSONField(name = "DCDeviceId")
        public String getDcDeviceId() {
            return dcDeviceId;
        }

        /**
         * Only this request uses the LoginChannelId key; the other requests that name a
         * third-party uid send LoginTypeId instead.
         */
        @JSONField(name = "LoginChannelId")
        public String getLoginChannelId() {
            return loginChannelId;
        }

        @JSONField(name = "lang")
        public String getLang() {
            return lang;
        }
    }

    /**
     * Carries no device fields and names the account by the session token only.
     */
    class SocialBindListReqBean {
        private final Integer actionId;
        private final String sessionToken;
        private final String lang;

        public SocialBindListReqBean(Integer actionId,
                                     String sessionToken,
                                     String lang) {
            this.actionId = actionId;
            this.sessionToken = sessionToken;
            this.lang = lang;
        }

        @JSONField(name = "ActionId")
        public Integer getActionId() {
            return actionId;
        }

        @JSONField(name = "SessionToken")
        public String getSessionToken() {
            return sessionToken;
        }

        @JSONField(name = "lang")
        public String getLang() {
            return lang;
        }
    }

    /**
     * The fields are declared in a different order from the constructor parameters. Each
     * assignment goes by name, though, so every value lands in its own field.
     */
    class SocialBindReqBean {
        private final Integer actionId;
        private final String deviceId;
        private final String uidType;
        private final String sessionToken;
        private final String thirdUid;
        private final String socialToken;
        private final String attach;
        private final String dcDeviceId;
        private final String loginTypeId;
        private final String lang;


        /**
         * Parameters take thirdUid before sessionToken, while the fields list sessionToken first.
         * Callers must follow this parameter order: both are Strings, and a swap would send the
         * token under ThirdUid.
         */
        public SocialBindReqBean(Integer actionId,
                                 String deviceId,
                                 String uidType,
                                 String thirdUid,
                                 String sessionToken,
                                 String socialToken,
                                 String attach,
                                 String dcDeviceId,
                                 String loginTypeId, String lang) {
            this.actionId = actionId;
            this.deviceId = deviceId;
            this.uidType = uidType;
            this.sessionToken = sessionToken;
            this.thirdUid = thirdUid;
            this.socialToken = socialToken;
            this.attach = attach;
            this.dcDeviceId = dcDeviceId;
            this.loginTypeId = loginTypeId;
            this.lang = lang;
        }

        @JSONField(name = "ActionId")
        public Integer getActionId() {
            return actionId;
        }

        @JSONField(name = "DeviceId")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "SessionToken")
        public String getSessionToken() {
            return sessionToken;
        }

        @JSONField(name = "UidType")
        public String getUidType() {
            return uidType;
        }

        @JSONField(name = "SocialToken")
        public String getSocialToken() {
            return socialToken;
        }

        @JSONField(name = "Attach")
        public String getAttach() {
            return attach;
        }

        @JSONField(name = "DCDeviceId")
        public String getDcDeviceId() {
            return dcDeviceId;
        }

        @JSONField(name = "LoginTypeId")
        public String getLoginTypeId() {
            return loginTypeId;
        }

        @JSONField(name = "ThirdUid")
        public String getThirdUid() {
            return thirdUid;
        }

        @JSONField(name = "lang")
        public String getLang() {
            return lang;
        }
    }

    /**
     * Every key except ActionId is lowercase. Auth status, age and isReal are plain ints, so each
     * call must supply a number for all three.
     */
    class UploadAuthReqBean {
        private final int actionId;
        private final String uid;
        private final int authStatus;
        private final int age;
        private final int isReal;
        private final String lang;


        /**
         * After the int action id the order is uid, authStatus, age, isReal, lang. The three
         * middle ints are interchangeable to the compiler, so a swapped pair is not flagged.
         */
        public UploadAuthReqBean(int actionId, String uid, int authStatus, int age, int isReal, String lang) {
            this.actionId = actionId;
            this.uid = uid;
            this.authStatus = authStatus;
            this.age = age;
            this.isReal = isReal;
            this.lang = lang;
        }

        @JSONField(name = "ActionId")
        public int getActionId() {
            return actionId;
        }

        @JSONField(name = "uid")
        public String getUid() {
            return uid;
        }

        @JSONField(name = "authStatus")
        public int getAuthStatus() {
            return authStatus;
        }

        @JSONField(name = "age")
        public int getAge() {
            return age;
        }

        @JSONField(name = "isReal")
        public int isReal() {
            return isReal;
        }

        @JSONField(name = "lang")
        public String getLang() {
            return lang;
        }
    }

    /**
     * Filled by deserialization. The JSONField names sit on the setters so that incoming
     * PascalCase keys map to these fields, and the implicit no-argument constructor lets fastjson
     * create the object before setting values.
     */
    class DeviceLoginRespBean {
        private String hashUid;
        private String info;
        private String refreshToken;
        private String sessionToken;
        /**
         * Stat and Status arrive as separate keys. An absent key leaves an int at 0 and a string
         * at null, so a 0 here cannot be told apart from a missing value.
         */
        private int stat;
        private int status;
        private String uid;

        public String getHashUid() {
            return hashUid;
        }

        public String getInfo() {
            return info;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public int getStat() {
            return stat;
        }

        public int getStatus() {
            return status;
        }

        public String getUid() {
            return uid;
        }

        /**
         * A setter runs only when its key appears in the input, so a field whose key is missing
         * keeps its default.
         */
        @JSONField(name = "HashUid")
        public void setHashUid(String hashUid) {
            this.hashUid = hashUid;
        }

        @JSONField(name = "Info")
        public void setInfo(String info) {
            this.info = info;
        }

        @JSONField(name = "RefreshToken")
        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        @JSONField(name = "SessionToken")
        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        @JSONField(name = "Stat")
        public void setStat(int stat) {
            this.stat = stat;
        }

        @JSONField(name = "Status")
        public void setStatus(int status) {
            this.status = status;
        }

        @JSONField(name = "Uid")
        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Uses the same keys as the device login response except Status, which has no field here.
     */
    class MigrateAccountInfoRespBean {
        private String hashUid;
        private String info;
        private String refreshToken;
        private String sessionToken;
        /**
         * Only Stat carries a numeric code in this bean, and it reads 0 if the key is missing.
         */
        private int stat;
        private String uid;

        public String getHashUid() {
            return hashUid;
        }

        public String getInfo() {
            return info;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public int getStat() {
            return stat;
        }

        public String getUid() {
            return uid;
        }

        @JSONField(name = "HashUid")
        public void setHashUid(String hashUid) {
            this.hashUid = hashUid;
        }

        @JSONField(name = "Info")
        public void setInfo(String info) {
            this.info = info;
        }

        @JSONField(name = "RefreshToken")
        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        @JSONField(name = "SessionToken")
        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        @JSONField(name = "Stat")
        public void setStat(int stat) {
            this.stat = stat;
        }

        @JSONField(name = "Uid")
        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Adds a login type to the device login layout. Its key is spelled loginType with a lowercase
     * first letter, unlike the other keys in this bean.
     */
    class TokenLoginRespBean {
        private String hashUid;
        private String info;
        private String loginType;
        private String refreshToken;
        private String sessionToken;
        private int stat;
        private int status;
        private String uid;

        public String getHashUid() {
            return hashUid;
        }

        public String getInfo() {
            return info;
        }

        public String getLoginType() {
            return loginType;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public int getStat() {
            return stat;
        }

        public int getStatus() {
            return status;
        }

        public String getUid() {
            return uid;
        }

        @JSONField(name = "HashUid")
        public void setHashUid(String hashUid) {
            this.hashUid = hashUid;
        }

        @JSONField(name = "Info")
        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * The key must match the exact spelling loginType, as the other setters here use
         * PascalCase names.
         */
        @JSONField(name = "loginType")
        public void setLoginType(String loginType) {
            this.loginType = loginType;
        }

        @JSONField(name = "RefreshToken")
        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        @JSONField(name = "SessionToken")
        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        @JSONField(name = "Stat")
        public void setStat(int stat) {
            this.stat = stat;
        }

        @JSONField(name = "Status")
        public void setStatus(int status) {
            this.status = status;
        }

        @JSONField(name = "Uid")
        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Returns Attach together with the token set, but has no Status field, so Stat is its only
     * integer code.
     */
    class SocialLoginRespBean {
        private String attach;
        private String hashUid;
        private String info;
        private String refreshToken;
        private String sessionToken;
        private int stat;
        private String uid;

        public String getAttach() {
            return attach;
        }

        public String getHashUid() {
            return hashUid;
        }

        public String getInfo() {
            return info;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public int getStat() {
            return stat;
        }

        public String getUid() {
            return uid;
        }

        @JSONField(name = "Attach")
        public void setAttach(String attach) {
            this.attach = attach;
        }

        @JSONField(name = "HashUid")
        public void setHashUid(String hashUid) {
            this.hashUid = hashUid;
        }

        @JSONField(name = "Info")
        public void setInfo(String info) {
            this.info = info;
        }

        @JSONField(name = "RefreshToken")
        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        @JSONField(name = "SessionToken")
        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        @JSONField(name = "Stat")
        public void setStat(int stat) {
            this.stat = stat;
        }

        @JSONField(name = "Uid")
        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * The widest response. Besides tokens and uids, it carries IsAdult and IsExtrabonus and a
     * ThirdUid string.
     */
    class ThirdLoginRespBean {
        private String attach;
        private String hashUid;
        private String info;
        /**
         * These are held as ints rather than booleans, so callers compare them against numbers. A
         * missing key reads as 0.
         */
        private int isAdult;
        private int isExtrabonus;
        private String refreshToken;
        private String sessionToken;
        private int stat;
        private String thirdUid;
        private String uid;

        public String getAttach() {
            return attach;
        }

        public String getHashUid() {
            return hashUid;
        }

        public String getInfo() {
            return info;
        }

        public int getIsAdult() {
            return isAdult;
        }

        public int getIsExtrabonus() {
            return isExtrabonus;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public int getStat() {
            return stat;
        }

        public String getThirdUid() {
            return thirdUid;
        }

        public String getUid() {
            return uid;
        }

        @JSONField(name = "Attach")
        public void setAttach(String attach) {
            this.attach = attach;
        }

        @JSONField(name = "HashUid")
        public void setHashUid(String hashUid) {
            this.hashUid = hashUid;
        }

        @JSONField(name = "Info")
        public void setInfo(String info) {
            this.info = info;
        }

        @JSONField(name = "IsAdult")
        public void setIsAdult(int isAdult) {
            this.isAdult = isAdult;
        }

        @JSONField(name = "IsExtrabonus")
        public void setIsExtrabonus(int isExtrabonus) {
            this.isExtrabonus = isExtrabonus;
        }

        @JSONField(name = "RefreshToken")
        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        @JSONField(name = "SessionToken")
        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        @JSONField(name = "Stat")
        public void setStat(int stat) {
            this.stat = stat;
        }

        @JSONField(name = "ThirdUid")
        public void setThirdUid(String thirdUid) {
            this.thirdUid = thirdUid;
        }

        @JSONField(name = "Uid")
        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Holds the bound identities as a list of ThirdData, built element by element from a JSON
     * array.
     */
    class SocialBindListRespBean {
        private String info;
        private int stat;
        /**
         * This stays null, not empty, when the array key is absent, so callers that iterate it
         * must check for null first.
         */
        private List<ThirdData> thirdList;

        public String getInfo() {
            return info;
        }

        public int getStat() {
            return stat;
        }

        public List<ThirdData> getThirdList() {
            return thirdList;
        }

        @JSONField(name = "Info")
        public void setInfo(String info) {
            this.info = info;
        }

        @JSONField(name = "Stat")
        public void setStat(int stat) {
            this.stat = stat;
        }

        /**
         * The key is spelled Thirdlist, with a lowercase l. Each element of its array is built as
         * a ThirdData.
         */
        @JSONField(name = "Thirdlist")
        public void setThirdList(List<ThirdData> thirdList) {
            this.thirdList = thirdList;
        }

        /**
         * Declared static, so fastjson can create each list element without an enclosing
         * SocialBindListRespBean instance. It relies on the implicit no-argument constructor.
         */
        public static class ThirdData {
            private String thirdUid;
            /**
             * Uses the same UidType key name as the bind and unbind requests; it is null if an
             * element lacks the key.
             */
            private String uidType;

            public String getThirdUid() {
                return thirdUid;
            }

            public String getUidType() {
                return uidType;
            }

            @JSONField(name = "ThirdUid")
            public void setThirdUid(String thirdUid) {
                this.thirdUid = thirdUid;
            }

            @JSONField(name = "UidType")
            public void setUidType(String uidType) {
                this.uidType = uidType;
            }
        }
    }

    /**
     * Carries tokens, HashUid, Stat and Status, but no Uid, unlike the login responses.
     */
    class SocialBindRespBean {
        private String hashUid;
        private String info;
        private String refreshToken;
        private String sessionToken;
        private int stat;
        private int status;

        public String getHashUid() {
            return hashUid;
        }

        public String getInfo() {
            return info;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public int getStat() {
            return stat;
        }

        public int getStatus() {
            return status;
        }

        @JSONField(name = "HashUid")
        public void setHashUid(String hashUid) {
            this.hashUid = hashUid;
        }

        @JSONField(name = "Info")
        public void setInfo(String info) {
            this.info = info;
        }

        @JSONField(name = "RefreshToken")
        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        @JSONField(name = "SessionToken")
        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        @JSONField(name = "Stat")
        public void setStat(int stat) {
            this.stat = stat;
        }

        @JSONField(name = "Status")
        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Only Info and Stat come back. A reply without Stat leaves it at 0, and one without Info
     * leaves it null.
     */
    class UploadAuthRespBean {
        private String info;
        private int stat;

        public String getInfo() {
            return info;
        }

        public int getStat() {
            return stat;
        }

        @JSONField(name = "Info")
        public void setInfo(String info) {
            this.info = info;
        }

        @JSONField(name = "Stat")
        public void setStat(int stat) {
            this.stat = stat;
        }
    }

    /**
     * Names the binding by uid type and session token. Unlike the bind request, it sends no
     * third-party uid and no device ids.
     */
    class SocialUnbindReqBean {
        private final Integer actionId;
        private final String sessionToken;
        private final String uidType;
        private final String lang;


        /**
         * The constructor takes uidType before sessionToken, the reverse of the field order. Both
         * are Strings, so callers must keep this order or the token would be sent as UidType.
         */
        public SocialUnbindReqBean(Integer actionId,
                                   String uidType,
                                   String sessionToken,
                                   String lang) {
            this.actionId = actionId;
            this.sessionToken = sessionToken;
            this.uidType = uidType;
            this.lang = lang;
        }

        @JSONField(name = "ActionId")
        public Integer getActionId() {
            return actionId;
        }

        @JSONField(name = "SessionToken")
        public String getSessionToken() {
            return sessionToken;
        }

        @JSONField(name = "UidType")
        public String getUidType() {
            return uidType;
        }

        @JSONField(name = "lang")
        public String getLang() {
            return lang;
        }
    }

    /**
     * Has the same two-key shape as the upload auth response. A missing Info stays null and a
     * missing Stat stays 0.
     */
    class SocialUnbindRespBean {
        private String info;
        private int stat;

        public String getInfo() {
            return info;
        }

        public int getStat() {
            return stat;
        }

        @JSONField(name = "Info")
        public void setInfo(String info) {
            this.info = info;
        }

        @JSONField(name = "Stat")
        public void setStat(int stat) {
            this.stat = stat;
        }
    }
}
