package com.dc.angry.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.HttpPath;
import com.dc.angry.api.gateway.ServicePath;
import com.dc.angry.base.task.ITask;

// HTTP-bound user center operations (account restore, social bind and unbind, account switching,
// token verification) and the request and response beans those operations use.
@ServicePath("usercenter-v4")
public interface IUsercenterV4 {

  // restore account
  // url: /usercenter/external/RestoreGameUser
  @HttpPath(value = "/usercenter/external/RestoreGameUser")
  ITask<UsercenterExternalRestoreGameUserRespBean> usercenterExternalRestoreGameUser(UsercenterExternalRestoreGameUserReqBean req);

  // social bind
  // url: /usercenter/external/SocialBind
  @HttpPath(value = "/usercenter/external/SocialBind")
  ITask<UsercenterExternalSocialBindRespBean> usercenterExternalSocialBind(UsercenterExternalSocialBindReqBean req);

  // social unbind
  // url: /usercenter/external/SocialUnBind
  @HttpPath(value = "/usercenter/external/SocialUnBind")
  ITask<UsercenterExternalSocialUnBindRespBean> usercenterExternalSocialUnBind(UsercenterExternalSocialUnBindReqBean req);

  // switch account
  // url: /usercenter/external/SwitchAccount
  @HttpPath(value = "/usercenter/external/SwitchAccount")
  ITask<UsercenterExternalSwitchAccountRespBean> usercenterExternalSwitchAccount(UsercenterExternalSwitchAccountReqBean req);

  // switch social account
  // url: /usercenter/external/SwitchSocialAccount
  @HttpPath(value = "/usercenter/external/SwitchSocialAccount")
  ITask<UsercenterExternalSwitchSocialAccountRespBean> usercenterExternalSwitchSocialAccount(UsercenterExternalSwitchSocialAccountReqBean req);

  // verify token
  // url: /usercenter/external/TokenVerify
  @HttpPath(value = "/usercenter/external/TokenVerify")
  ITask<UsercenterExternalTokenVerifyRespBean> usercenterExternalTokenVerify(UsercenterExternalTokenVerifyReqBean req);

  // verify token compatible
  // url: /usercenter/external/TokenVerifyCompatible
  @HttpPath(value = "/usercenter/external/TokenVerifyCompatible")
  ITask<UsercenterExternalTokenVerifyCompatibleRespBean> usercenterExternalTokenVerifyCompatible(UsercenterExternalTokenVerifyCompatibleReqBean req);

  /**
   * Empty request body. With no getters, fastjson writes it as an empty JSON object.
   */
  class FrontendUserCenterReqBean {
  }

  /**
   * Filled by fastjson through the annotated setters. A missing "code" leaves 0 and a missing
   * "info" leaves null, so an absent code looks the same as an explicit 0.
   */
  class FrontendUserCenterRespBean {
    private int code;
    private String info;

    public int getCode() {
      return code;
    }

    public String getInfo() {
      return info;
    }

    /**
     * The name sits on the setter because fastjson reads setters when parsing. The getter has no
     * annotation, so serializing this bean again uses the Java property names.
     */
    @JSONField(name= "code")
    public void setCode(int code) {
      this.code = code;
    }

    @JSONField(name= "info")
    public void setInfo(String info) {
      this.info = info;
    }
  }

  /**
   * Request beans are write-only. Fields are final, there are no setters, and the JSON names sit
   * on the getters, which fastjson reads when serializing.
   */
  class UsercenterExternalResetLoginTokenReqBean {
    private final String uid;

    /**
     * The argument is named gameUid but is sent under the key "uid". Under fastjson's default
     * settings a null value is left out, so the key is absent rather than null.
     */
    public UsercenterExternalResetLoginTokenReqBean(String gameUid) {
      this.uid = gameUid;
    }


    @JSONField(name = "uid")
    public String getUid() {
      return uid;
    }
  }

  class UsercenterExternalResetLoginTokenRespBean {
    private int code;
    private String info;

    public int getCode() {
      return code;
    }

    public String getInfo() {
      return info;
    }

    @JSONField(name= "code")
    public void setCode(int code) {
      this.code = code;
    }

    @JSONField(name= "info")
    public void setInfo(String info) {
      this.info = info;
    }
  }

  // restore account
  class UsercenterExternalRestoreGameUserReqBean {
    private final String uid;
    /**
     * gameUid goes out as "uid", the same as every other uid-only request bean here.
     */
    public UsercenterExternalRestoreGameUserReqBean(String gameUid) {
      this.uid = gameUid;
    }

    @JSONField(name = "uid")
    public String getUid() {
      return uid;
    }
  }

  class UsercenterExternalRestoreGameUserRespBean {
    private int code;
    private String info;

    public int getCode() {
      return code;
    }

    public String getInfo() {
      return info;
    }

    @JSONField(name= "code")
    public void setCode(int code) {
      this.code = code;
    }

    @JSONField(name= "info")
    public void setInfo(String info) {
      this.info = info;
    }
  }

  // cancel account
  class UsercenterExternalGameCancellationUserReqBean {
    private final String uid;
    /**
     * gameUid goes out as "uid".
     */
    public UsercenterExternalGameCancellationUserReqBean(String gameUid) {
      this.uid = gameUid;
    }

    @JSONField(name = "uid")
    public String getUid() {
      return uid;
    }
  }

  class UsercenterExternalGameCancellationUserRespBean {
    private int code;
    private String info;

    public int getCode() {
      return code;
    }

    public String getInfo() {
      return info;
    }

    @JSONField(name= "code")
    public void setCode(int code) {
      this.code = code;
    }

    @JSONField(name= "info")
    public void setInfo(String info) {
      this.info = info;
    }
  }

  class UsercenterExternalGetUserInfoByAccountReqBean {
    private final String account;
    /**
     * Sent under the key "account". A null account drops the key under default serialization.
     */
    public UsercenterExternalGetUserInfoByAccountReqBean(String account) {
      this.account = account;
    }

    @JSONField(name = "account")
    public String getAccount() {
      return account;
    }
  }

  class UsercenterExternalGetUserInfoByAccountRespBean {
    private int code;
    /**
     * This is null when the response has no "data" object, for example when code reports a
     * failure. Check it before reading any field.
     */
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

    @JSONField(name= "code")
    public void setCode(int code) {
      this.code = code;
    }

    @JSONField(name= "data")
    public void setData(GetUserInfoByAccountRespData data) {
      this.data = data;
    }

    @JSONField(name= "info")
    public void setInfo(String info) {
      this.info = info;
    }

    /**
     * Each wire name is snake_case and mapped through the setter annotations. All numeric fields
     * are primitive int, so a missing key reads as 0.
     */
    public static class GetUserInfoByAccountRespData {
      private int age;
      private String appKey;
      private String dcAccountUid;
      private int gameLimitEndTime;
      private int gameLimitStatus;
      private String gameUid;
      private int isExtraBonus;
      private int lastLoginTime;
      private int limitStatus;
      /**
       * This stays null, not an empty array, when "mail_info" is absent. Callers must null-check
       * before iterating.
       */
      private MailInfo[] mailInfo;
      private int registryTime;
      private int registryType;
      private int retailId;
      /**
       * This stays null when "social_info" is absent, the same as mailInfo.
       */
      private SocialInfo[] socialInfo;
      private String uid;

      public int getAge() {
        return age;
      }

      public String getAppKey() {
        return appKey;
      }

      public String getDcAccountUid() {
        return dcAccountUid;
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

      public int getIsExtraBonus() {
        return isExtraBonus;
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

      public int getRegistryTime() {
        return registryTime;
      }

      public int getRegistryType() {
        return registryType;
      }

      public int getRetailId() {
        return retailId;
      }

      public SocialInfo[] getSocialInfo() {
        return socialInfo;
      }

      public String getUid() {
        return uid;
      }

      @JSONField(name= "age")
      public void setAge(int age) {
        this.age = age;
      }

      /**
       * The wire key "app_key" applies only when parsing. getAppKey has no annotation, so
       * re-serializing writes "appKey".
       */
      @JSONField(name= "app_key")
      public void setAppKey(String appKey) {
        this.appKey = appKey;
      }

      @JSONField(name= "dc_account_uid")
      public void setDcAccountUid(String dcAccountUid) {
        this.dcAccountUid = dcAccountUid;
      }

      @JSONField(name= "game_limit_end_time")
      public void setGameLimitEndTime(int gameLimitEndTime) {
        this.gameLimitEndTime = gameLimitEndTime;
      }

      @JSONField(name= "game_limit_status")
      public void setGameLimitStatus(int gameLimitStatus) {
        this.gameLimitStatus = gameLimitStatus;
      }

      @JSONField(name= "game_uid")
      public void setGameUid(String gameUid) {
        this.gameUid = gameUid;
      }

      @JSONField(name= "is_extra_bonus")
      public void setIsExtraBonus(int isExtraBonus) {
        this.isExtraBonus = isExtraBonus;
      }

      @JSONField(name= "last_login_time")
      public void setLastLoginTime(int lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
      }

      @JSONField(name= "limit_status")
      public void setLimitStatus(int limitStatus) {
        this.limitStatus = limitStatus;
      }

      @JSONField(name= "mail_info")
      public void setMailInfo(MailInfo[] mailInfo) {
        this.mailInfo = mailInfo;
      }

      @JSONField(name= "registry_time")
      public void setRegistryTime(int registryTime) {
        this.registryTime = registryTime;
      }

      @JSONField(name= "registry_type")
      public void setRegistryType(int registryType) {
        this.registryType = registryType;
      }

      @JSONField(name= "retail_id")
      public void setRetailId(int retailId) {
        this.retailId = retailId;
      }

      @JSONField(name= "social_info")
      public void setSocialInfo(SocialInfo[] socialInfo) {
        this.socialInfo = socialInfo;
      }

      @JSONField(name= "uid")
      public void setUid(String uid) {
        this.uid = uid;
      }

      /**
       * These types are nested here and declared again under GetUserInfoByUidRespData. The two
       * sets are distinct types, so arrays from one response cannot be assigned to the other's
       * fields.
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

        @JSONField(name= "mail")
        public void setMail(String mail) {
          this.mail = mail;
        }

        @JSONField(name= "mail_type")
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

        @JSONField(name= "bind_time")
        public void setBindTime(int bindTime) {
          this.bindTime = bindTime;
        }

        @JSONField(name= "social_uid")
        public void setSocialUid(String socialUid) {
          this.socialUid = socialUid;
        }

        @JSONField(name= "type")
        public void setType(String type) {
          this.type = type;
        }
      }
    }
  }

  class UsercenterExternalGetUserInfoByUidRespBean {
    private int code;
    /**
     * This is null when the response carries no "data" object.
     */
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

    @JSONField(name= "code")
    public void setCode(int code) {
      this.code = code;
    }

    @JSONField(name= "data")
    public void setData(GetUserInfoByUidRespData data) {
      this.data = data;
    }

    @JSONField(name= "info")
    public void setInfo(String info) {
      this.info = info;
    }

    /**
     * It has the same fields and wire names as GetUserInfoByAccountRespData. When the server adds
     * or renames a field, both classes need the same change.
     */
    public static class GetUserInfoByUidRespData {

      private int age;
      private String appKey;
      private String dcAccountUid;
      private int gameLimitEndTime;
      private int gameLimitStatus;
      private String gameUid;
      private int isExtraBonus;
      private int lastLoginTime;
      private int limitStatus;
      /**
       * Null when "mail_info" is missing.
       */
      private MailInfo[] mailInfo;
      private int registryTime;
      private int registryType;
      private int retailId;
      /**
       * Null when "social_info" is missing.
       */
      private SocialInfo[] socialInfo;
      private String uid;

      public int getAge() {
        return age;
      }

      public String getAppKey() {
        return appKey;
      }

      public String getDcAccountUid() {
        return dcAccountUid;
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

      public int getIsExtraBonus() {
        return isExtraBonus;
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

      public int getRegistryTime() {
        return registryTime;
      }

      public int getRegistryType() {
        return registryType;
      }

      public int getRetailId() {
        return retailId;
      }

      public SocialInfo[] getSocialInfo() {
        return socialInfo;
      }

      public String getUid() {
        return uid;
      }

      @JSONField(name= "age")
      public  void setAge(int age) {
        this.age = age;
      }

      @JSONField(name= "app_key")
      public  void setAppKey(String appKey) {
        this.appKey = appKey;
      }

      @JSONField(name= "dc_account_uid")
      public  void setDcAccountUid(String dcAccountUid) {
        this.dcAccountUid = dcAccountUid;
      }

      @JSONField(name= "game_limit_end_time")
      public  void setGameLimitEndTime(int gameLimitEndTime) {
        this.gameLimitEndTime = gameLimitEndTime;
      }

      @JSONField(name= "game_limit_status")
      public  void setGameLimitStatus(int gameLimitStatus) {
        this.gameLimitStatus = gameLimitStatus;
      }

      @JSONField(name= "game_uid")
      public  void setGameUid(String gameUid) {
        this.gameUid = gameUid;
      }

      @JSONField(name= "is_extra_bonus")
      public  void setIsExtraBonus(int isExtraBonus) {
        this.isExtraBonus = isExtraBonus;
      }

      @JSONField(name= "last_login_time")
      public  void setLastLoginTime(int lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
      }

      @JSONField(name= "limit_status")
      public  void setLimitStatus(int limitStatus) {
        this.limitStatus = limitStatus;
      }

      @JSONField(name= "mail_info")
      public  void setMailInfo(MailInfo[] mailInfo) {
        this.mailInfo = mailInfo;
      }

      @JSONField(name= "registry_time")
      public  void setRegistryTime(int registryTime) {
        this.registryTime = registryTime;
      }

      @JSONField(name= "registry_type")
      public  void setRegistryType(int registryType) {
        this.registryType = registryType;
      }

      @JSONField(name= "retail_id")
      public  void setRetailId(int retailId) {
        this.retailId = retailId;
      }

      @JSONField(name= "social_info")
      public  void setSocialInfo(SocialInfo[] socialInfo) {
        this.socialInfo = socialInfo;
      }

      @JSONField(name= "uid")
      public  void setUid(String uid) {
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

        @JSONField(name= "mail")
        public void setMail(String mail) {
          this.mail = mail;
        }

        @JSONField(name= "mail_type")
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

        @JSONField(name= "bind_time")
        public void setBindTime(int bindTime) {
          this.bindTime = bindTime;
        }

        @JSONField(name= "social_uid")
        public void setSocialUid(String socialUid) {
          this.socialUid = socialUid;
        }

        @JSONField(name= "type")
        public void setType(String type) {
          this.type = type;
        }

      }
    }
  }

  // social unbind
  class UsercenterExternalSocialUnBindReqBean {
    private final String uid;
    private final String loginTypeId;

    /**
     * The constructor order is (gameUid, loginTypeId), sent as "uid" and "login_type_id". Both are
     * Strings, so swapped arguments still compile.
     */
    public UsercenterExternalSocialUnBindReqBean(String gameUid, String loginTypeId) {
      this.uid = gameUid;
      this.loginTypeId = loginTypeId;
    }

    @JSONField(name = "login_type_id")
    public String getLoginTypeId() {
      return loginTypeId;
    }

    @JSONField(name = "uid")
    public String getUid() {
      return uid;
    }
  }

  class UsercenterExternalSocialUnBindRespBean {
    private int code;
    private String info;

    public int getCode() {
      return code;
    }

    public String getInfo() {
      return info;
    }

    @JSONField(name= "code")
    public void setCode(int code) {
      this.code = code;
    }

    @JSONField(name= "info")
    public void setInfo(String info) {
      this.info = info;
    }
  }

  // social bind
  class UsercenterExternalSocialBindReqBean {
    private final String uid;
    private final String socialUid;
    private final String loginTypeId;

    /**
     * The constructor order is (gameUid, socialUid, loginTypeId), all Strings. A swapped pair
     * compiles and only fails on the server.
     */
    public UsercenterExternalSocialBindReqBean(String gameUid, String socialUid, String loginTypeId) {
      this.uid = gameUid;
      this.socialUid = socialUid;
      this.loginTypeId = loginTypeId;
    }

    @JSONField(name = "login_type_id")
    public String getLoginTypeId() {
      return loginTypeId;
    }

    @JSONField(name = "social_uid")
    public String getSocialUid() {
      return socialUid;
    }

    @JSONField(name = "uid")
    public String getUid() {
      return uid;
    }
  }

  class UsercenterExternalSocialBindRespBean {
    private int code;
    private String info;

    public int getCode() {
      return code;
    }

    public String getInfo() {
      return info;
    }

    @JSONField(name= "code")
    public void setCode(int code) {
      this.code = code;
    }

    @JSONField(name= "info")
    public void setInfo(String info) {
      this.info = info;
    }
  }

  // switch social account
  class UsercenterExternalSwitchSocialAccountReqBean {
    private final String oldUid;
    private final String newUid;
    private final String loginTypeId;
    private final boolean isSaveNew;
    private final String operator;

    /**
     * oldUid, newUid, loginTypeId and operator are all Strings, so their order is checked only by
     * position. Swapping oldUid and newUid reverses the switch.
     */
    public UsercenterExternalSwitchSocialAccountReqBean(String oldUid, String newUid, String loginTypeId, boolean isSaveNew, String operator) {
      this.oldUid = oldUid;
      this.newUid = newUid;
      this.loginTypeId = loginTypeId;
      this.isSaveNew = isSaveNew;
      this.operator = operator;
    }

    /**
     * The annotation is needed here. Without it, fastjson would take the key for getIsSaveNew as
     * "isSaveNew". Being a primitive, the value is always written, false included.
     */
    @JSONField(name = "is_save_new")
    public boolean getIsSaveNew() {
      return isSaveNew;
    }

    @JSONField(name = "login_type_id")
    public String getLoginTypeId() {
      return loginTypeId;
    }

    @JSONField(name = "new_uid")
    public String getNewUid() {
      return newUid;
    }

    @JSONField(name = "old_uid")
    public String getOldUid() {
      return oldUid;
    }

    @JSONField(name = "operator")
    public String getOperator() {
      return operator;
    }
  }

  class UsercenterExternalSwitchSocialAccountRespBean {
    private int code;
    private String info;

    public int getCode() {
      return code;
    }

    public String getInfo() {
      return info;
    }

    @JSONField(name= "code")
    public void setCode(int code) {
      this.code = code;
    }

    @JSONField(name= "info")
    public void setInfo(String info) {
      this.info = info;
    }
  }

  // switch account
  class UsercenterExternalSwitchAccountReqBean {
    private final String oldUid;
    private final String newUid;
    private final boolean isSaveNew;
    private final String operator;

    /**
     * oldUid, newUid and operator are all Strings passed by position. Swapping oldUid and newUid
     * reverses the direction of the switch.
     */
    public UsercenterExternalSwitchAccountReqBean(String oldUid, String newUid, boolean isSaveNew, String operator) {
      this.oldUid = oldUid;
      this.newUid = newUid;
      this.isSaveNew = isSaveNew;
      this.operator = operator;
    }

    /**
     * Without this annotation the key would be "isSaveNew" rather than "is_save_new". false is
     * still sent.
     */
    @JSONField(name = "is_save_new")
    public boolean getIsSaveNew() {
      return isSaveNew;
    }

    @JSONField(name = "new_uid")
    public String getNewUid() {
      return newUid;
    }

    @JSONField(name = "old_uid")
    public String getOldUid() {
      return oldUid;
    }

    @JSONField(name = "operator")
    public String getOperator() {
      return operator;
    }
  }

  class UsercenterExternalSwitchAccountRespBean {
    private int code;
    private String info;

    public int getCode() {
      return code;
    }

    public String getInfo() {
      return info;
    }

    @JSONField(name= "code")
    public void setCode(int code) {
      this.code = code;
    }

    @JSONField(name= "info")
    public void setInfo(String info) {
      this.info = info;
    }
  }

  class UsercenterExternalTokenVerifyReqBean {
    private final String userToken;

    /**
     * Sent under the key "user_token". A null token leaves the key out under default
     * serialization.
     */
    public UsercenterExternalTokenVerifyReqBean(String userToken) {
      this.userToken = userToken;
    }


    @JSONField(name = "user_token")
    public String getUserToken() {
      return userToken;
    }
  }

  class UsercenterExternalTokenVerifyRespBean {
    private int code;
    /**
     * This is null when the response lacks "data". getData().getUid() then throws, so check code
     * or null first.
     */
    private TokenVerifyRespData data;
    private String info;

    public int getCode() {
      return code;
    }

    public TokenVerifyRespData getData() {
      return data;
    }

    public String getInfo() {
      return info;
    }

    @JSONField(name= "code")
    public void setCode(int code) {
      this.code = code;
    }

    @JSONField(name= "data")
    public void setData(TokenVerifyRespData data) {
      this.data = data;
    }

    @JSONField(name= "info")
    public void setInfo(String info) {
      this.info = info;
    }

    /**
     * The only field read from the verify response is the uid.
     */
    public static class TokenVerifyRespData {
      private String uid;

      public String getUid() {
        return uid;
      }

      @JSONField(name= "uid")
      public void setUid(String uid) {
        this.uid = uid;
      }
    }
  }


  /**
   * Serializes as {"data":{"query":...},"token":...}. The query is nested inside "data" rather
   * than placed beside "token".
   */
  class UsercenterExternalTokenVerifyCompatibleReqBean {
    private final String token;
    private final TokenVerifyCompatibleRequestData data;

    /**
     * If data is null, the whole "data" key is left out under default serialization, not sent as
     * an empty object.
     */
    public UsercenterExternalTokenVerifyCompatibleReqBean(String token, TokenVerifyCompatibleRequestData data) {
      this.token = token;
      this.data = data;
    }

    @JSONField(name = "data")
    public TokenVerifyCompatibleRequestData getData() {
      return data;
    }

    @JSONField(name = "token")
    public String getToken() {
      return token;
    }

    /**
     * Declared static, so it can be built without an outer instance. The constructor is its only
     * way to set the query.
     */
    public static class TokenVerifyCompatibleRequestData {
      private final String query;

      public TokenVerifyCompatibleRequestData(String query) {

        this.query = query;
      }

      @JSONField(name = "query")
      public String getQuery() {
        return query;
      }
    }
  }

  /**
   * Unlike UsercenterExternalTokenVerifyRespBean, this type has no data field. Fastjson by default
   * skips keys it cannot map, so any "data" the server returns is dropped, and only code and info
   * are available.
   */
  class UsercenterExternalTokenVerifyCompatibleRespBean {
    private int code;
    private String info;

    public int getCode() {
      return code;
    }

    public String getInfo() {
      return info;
    }

    @JSONField(name= "code")
    public void setCode(int code) {
      this.code = code;
    }

    @JSONField(name= "info")
    public void setInfo(String info) {
      this.info = info;
    }
  }
}
