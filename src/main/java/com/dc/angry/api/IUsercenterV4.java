package com.dc.angry.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.HttpPath;
import com.dc.angry.api.gateway.ServicePath;
import com.dc.angry.base.task.ITask;
import java.util.Map;

@ServicePath("usercenter-v4")
public interface IUsercenterV4 {

	/**
	 * Each method maps one path to a request bean and an ITask of its response bean; the path
	 * string, not the method name, decides which endpoint is called.
	 */
	@HttpPath("/usercenter/admin/AddGameConfig")
	ITask<UsercenterAdminAddGameConfigRespBean> usercenterAdminAddGameConfig(UsercenterAdminAddGameConfigReqBean req);
	
	@HttpPath("/usercenter/admin/BanDeviceById")
	ITask<UsercenterAdminBanDeviceByIdRespBean> usercenterAdminBanDeviceById(UsercenterAdminBanDeviceByIdReqBean req);
	
	@HttpPath("/usercenter/admin/BatchBanDevice")
	ITask<UsercenterAdminBatchBanDeviceRespBean> usercenterAdminBatchBanDevice(UsercenterAdminBatchBanDeviceReqBean req);
	
	@HttpPath("/usercenter/admin/BatchUnBanDevice")
	ITask<UsercenterAdminBatchUnBanDeviceRespBean> usercenterAdminBatchUnBanDevice(UsercenterAdminBatchUnBanDeviceReqBean req);
	
	/**
	 * This bean has no fields or getters, so it serializes with no properties and the call sends
	 * an empty body.
	 */
	class FrontendUserCenterReqBean {
		
		
	}

	/**
	 * This path sits outside the /usercenter prefix that the other methods share, so a change to
	 * that prefix does not reach it.
	 */
	@HttpPath("/frontend/json")
	ITask<FrontendUserCenterRespBean> frontendUserCenter(FrontendUserCenterReqBean req);

	/**
	 * Member classes of an interface are implicitly public and static. That lets the JSON library
	 * create them without an IUsercenterV4 instance, so they must stay nested in the interface or
	 * be declared static.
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
	 * This has the same code/info shape as the other response beans. If "info" is absent it stays
	 * null, so callers must not assume a message is present.
	 */
	class UsercenterAdminAddGameConfigRespBean {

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
	 * Request beans have final fields, no setters and no no-arg constructor. They are built once
	 * and read through their annotated getters when they are written out, and the JSON library
	 * could not rebuild one from JSON.
	 */
	class UsercenterAdminAddGameConfigReqBean {

		private final int gameId;
		private final int logicalRegionId;
		private final int tokenTimeOut;
		private final String accessKey;
		
		/**
		 * The arguments are stored as given, with no range or null checks; accessKey may be null.
		 */
		public UsercenterAdminAddGameConfigReqBean(int gameId, int logicalRegionId, int tokenTimeOut, String accessKey) {
			super();
			this.gameId = gameId;
			this.logicalRegionId = logicalRegionId;
			this.tokenTimeOut = tokenTimeOut;
			this.accessKey = accessKey;
		}
		
		
		/**
		 * The wire names come from these annotations, not from the Java names. Renaming
		 * getAccessKey leaves the key "access_key" unchanged, but dropping the annotation would
		 * switch to the library's default name.
		 */
		@JSONField(name = "access_key")
		public String getAccessKey() {
			return accessKey;
		}
		@JSONField(name = "game_id")
		public int getGameId() {
			return gameId;
		}
		@JSONField(name = "logical_region_id")
		public int getLogicalRegionId() {
			return logicalRegionId;
		}
		@JSONField(name = "token_time_out")
		public int getTokenTimeOut() {
			return tokenTimeOut;
		}
	}

	class UsercenterAdminBanDeviceByIdRespBean {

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
	 * Unlike the batch beans, this one carries a single uid and no device id list.
	 */
	class UsercenterAdminBanDeviceByIdReqBean {

		private final String uid;
		private final int endTime;
		private final String remark;
		private final int status;
		
		/**
		 * The argument order is uid, endTime, remark, status. The batch ban constructor orders
		 * them deviceIds, remark, endTime, status, so calls written by position are easy to mix up
		 * between the two.
		 */
		public UsercenterAdminBanDeviceByIdReqBean(String uid, int endTime, String remark, int status) {
			super();
			this.uid = uid;
			this.endTime = endTime;
			this.remark = remark;
			this.status = status;
		}
		
		
		/**
		 * endTime and status are primitive ints, so they are always written, even when 0. With
		 * fastjson's default settings, a null remark or uid is left out rather than sent as null.
		 */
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
		@JSONField(name = "uid")
		public String getUid() {
			return uid;
		}
	}

	/**
	 * The reply nests an object under "data", which holds another "data" array, as in
	 * {"code":0,"info":"","data":{"data":[...]}}.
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
		 * This must stay static. Otherwise it would need an enclosing
		 * UsercenterAdminBatchBanDeviceRespBean instance and could not be created on its own
		 * during parsing.
		 */
		public static class BatchBanDeviceRespData{
			
			/**
			 * This stays null if the inner "data" key is absent, and the outer data field stays
			 * null if the reply has no "data" object. Callers must check both before reading the
			 * array.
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
	 * Same fields as the single-device ban, except it takes an array of device ids under
	 * "device_ids" in place of "uid".
	 */
	class UsercenterAdminBatchBanDeviceReqBean {

		private final String[] deviceIds;
		private final String remark;
		private final int endTime;
		private final int status;
		
		
		/**
		 * The array is kept by reference, not copied. Changing the caller's array after
		 * construction changes what is serialized.
		 */
		public UsercenterAdminBatchBanDeviceReqBean(String[] deviceIds, String remark, int endTime, int status) {
			super();
			this.deviceIds = deviceIds;
			this.remark = remark;
			this.endTime = endTime;
			this.status = status;
		}
		
		
		/**
		 * The getter returns the stored array itself. A null array leaves "device_ids" out with
		 * default settings, while an empty array is sent as [].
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
	 * This carries only the device id list; no end time, remark or status goes with an unban.
	 */
	class UsercenterAdminBatchUnBanDeviceReqBean {

		private final String[] deviceIds;

		/**
		 * As with the ban request, the caller's array is stored without a copy or a null check.
		 */
		public UsercenterAdminBatchUnBanDeviceReqBean(String[] deviceIds) {
			super();
			this.deviceIds = deviceIds;
		}
		
		@JSONField(name = "device_ids")
		public String[] getDeviceIds() {
			return deviceIds;
		}
		
	}

	/**
	 * This carries only the uid, serialized as "uid".
	 */
	class UsercenterAdminCancellationUserReqBean {

		private final String uid;

		public UsercenterAdminCancellationUserReqBean(String uid) {
			super();
			this.uid = uid;
		}
		
		
		@JSONField(name = "uid")
		public String getUid() {
			return uid;
		}
	}

	/**
	 * This bean has no properties, so the request is sent with an empty body, as with
	 * FrontendUserCenterReqBean.
	 */
	class UsercenterAdminClearCancelledUserReqBean {


	}

	/**
	 * The admin and client groups both have CancellationUser and ChangePassword paths. They are
	 * separate endpoints with separate bean types, so picking the method by name alone can call
	 * the wrong one.
	 */
	@HttpPath("/usercenter/admin/CancellationUser")
	ITask<UsercenterAdminCancellationUserRespBean> usercenterAdminCancellationUser(UsercenterAdminCancellationUserReqBean req);

	@HttpPath("/usercenter/admin/ChangeBatchAccountStatus")
	ITask<UsercenterAdminChangeBatchAccountStatusRespBean> usercenterAdminChangeBatchAccountStatus(UsercenterAdminChangeBatchAccountStatusReqBean req);

	@HttpPath("/usercenter/admin/ChangeEmail")
	ITask<UsercenterAdminChangeEmailRespBean> usercenterAdminChangeEmail(UsercenterAdminChangeEmailReqBean req);

	@HttpPath("/usercenter/admin/ChangePassword")
	ITask<UsercenterAdminChangePasswordRespBean> usercenterAdminChangePassword(UsercenterAdminChangePasswordReqBean req);

	@HttpPath("/usercenter/admin/ChangePhone")
	ITask<UsercenterAdminChangePhoneRespBean> usercenterAdminChangePhone(UsercenterAdminChangePhoneReqBean req);

	@HttpPath("/usercenter/admin/ChangeUserBindEmailAndType")
	ITask<UsercenterAdminChangeUserBindEmailAndTypeRespBean> usercenterAdminChangeUserBindEmailAndType(UsercenterAdminChangeUserBindEmailAndTypeReqBean req);

	@HttpPath("/usercenter/admin/ChaosGetConfigInfo")
	ITask<UsercenterAdminChaosGetConfigInfoRespBean> usercenterAdminChaosGetConfigInfo(UsercenterAdminChaosGetConfigInfoReqBean req);

	@HttpPath("/usercenter/admin/ChaosGetTenantUserCancelCallBackConfig")
	ITask<UsercenterAdminChaosGetTenantUserCancelCallBackConfigRespBean> usercenterAdminChaosGetTenantUserCancelCallBackConfig(UsercenterAdminChaosGetTenantUserCancelCallBackConfigReqBean req);

	@HttpPath("/usercenter/admin/ChaosUpdateTenantUserCancelCallBackConfig")
	ITask<UsercenterAdminChaosUpdateTenantUserCancelCallBackConfigRespBean> usercenterAdminChaosUpdateTenantUserCancelCallBackConfig(UsercenterAdminChaosUpdateTenantUserCancelCallBackConfigReqBean req);

	@HttpPath("/usercenter/admin/CheckUIDs")
	ITask<UsercenterAdminCheckUIDsRespBean> usercenterAdminCheckUIDs(UsercenterAdminCheckUIDsReqBean req);

	@HttpPath("/usercenter/admin/CheckUserIdentity")
	ITask<UsercenterAdminCheckUserIdentityRespBean> usercenterAdminCheckUserIdentity(UsercenterAdminCheckUserIdentityReqBean req);

	@HttpPath("/usercenter/admin/CleanUserIdentityErrNum")
	ITask<UsercenterAdminCleanUserIdentityErrNumRespBean> usercenterAdminCleanUserIdentityErrNum(UsercenterAdminCleanUserIdentityErrNumReqBean req);

	@HttpPath("/usercenter/admin/ClearCancelledUser")
	ITask<UsercenterAdminClearCancelledUserRespBean> usercenterAdminClearCancelledUser(UsercenterAdminClearCancelledUserReqBean req);

	@HttpPath("/usercenter/admin/ClearGameCancelledUser")
	ITask<UsercenterAdminClearGameCancelledUserRespBean> usercenterAdminClearGameCancelledUser(UsercenterAdminClearGameCancelledUserReqBean req);

	@HttpPath("/usercenter/admin/ClearTimeOutCaptcha")
	ITask<UsercenterAdminClearTimeOutCaptchaRespBean> usercenterAdminClearTimeOutCaptcha(UsercenterAdminClearTimeOutCaptchaReqBean req);

	@HttpPath("/usercenter/admin/GameCancellationUser")
	ITask<UsercenterAdminGameCancellationUserRespBean> usercenterAdminGameCancellationUser(UsercenterAdminGameCancellationUserReqBean req);

	@HttpPath("/usercenter/admin/GameUserIdentityBing")
	ITask<UsercenterAdminGameUserIdentityBingRespBean> usercenterAdminGameUserIdentityBing(UsercenterAdminGameUserIdentityBingReqBean req);

	@HttpPath("/usercenter/admin/GetAppDeviceInfo")
	ITask<UsercenterAdminGetAppDeviceInfoRespBean> usercenterAdminGetAppDeviceInfo(UsercenterAdminGetAppDeviceInfoReqBean req);

	@HttpPath("/usercenter/admin/GetBanTypeDictInfo")
	ITask<UsercenterAdminGetBanTypeDictInfoRespBean> usercenterAdminGetBanTypeDictInfo(UsercenterAdminGetBanTypeDictInfoReqBean req);

	@HttpPath("/usercenter/admin/GetBindCode")
	ITask<UsercenterAdminGetBindCodeRespBean> usercenterAdminGetBindCode(UsercenterAdminGetBindCodeReqBean req);

	@HttpPath("/usercenter/admin/GetCaptcha")
	ITask<UsercenterAdminGetCaptchaRespBean> usercenterAdminGetCaptcha(UsercenterAdminGetCaptchaReqBean req);

	@HttpPath("/usercenter/admin/GetSocialAccountType")
	ITask<UsercenterAdminGetSocialAccountTypeRespBean> usercenterAdminGetSocialAccountType(UsercenterAdminGetSocialAccountTypeReqBean req);

	@HttpPath("/usercenter/admin/GetUidByAccount")
	ITask<UsercenterAdminGetUidByAccountRespBean> usercenterAdminGetUidByAccount(UsercenterAdminGetUidByAccountReqBean req);

	@HttpPath("/usercenter/admin/GetUserBindEmailAndType")
	ITask<UsercenterAdminGetUserBindEmailAndTypeRespBean> usercenterAdminGetUserBindEmailAndType(UsercenterAdminGetUserBindEmailAndTypeReqBean req);

	@HttpPath("/usercenter/admin/GetUserEmail")
	ITask<UsercenterAdminGetUserEmailRespBean> usercenterAdminGetUserEmail(UsercenterAdminGetUserEmailReqBean req);

	@HttpPath("/usercenter/admin/GetUserIdentity")
	ITask<UsercenterAdminGetUserIdentityRespBean> usercenterAdminGetUserIdentity(UsercenterAdminGetUserIdentityReqBean req);

	@HttpPath("/usercenter/admin/GetUserInfoByAccount")
	ITask<UsercenterAdminGetUserInfoByAccountRespBean> usercenterAdminGetUserInfoByAccount(UsercenterAdminGetUserInfoByAccountReqBean req);

	@HttpPath("/usercenter/admin/GetUserInfoByDeviceId")
	ITask<UsercenterAdminGetUserInfoByDeviceIdRespBean> usercenterAdminGetUserInfoByDeviceId(UsercenterAdminGetUserInfoByDeviceIdReqBean req);

	@HttpPath("/usercenter/admin/GetUserInfoByEmail")
	ITask<UsercenterAdminGetUserInfoByEmailRespBean> usercenterAdminGetUserInfoByEmail(UsercenterAdminGetUserInfoByEmailReqBean req);

	@HttpPath("/usercenter/admin/GetUserInfoByEmailInfo")
	ITask<UsercenterAdminGetUserInfoByEmailInfoRespBean> usercenterAdminGetUserInfoByEmailInfo(UsercenterAdminGetUserInfoByEmailInfoReqBean req);

	@HttpPath("/usercenter/admin/GetUserInfoByIdentity")
	ITask<UsercenterAdminGetUserInfoByIdentityRespBean> usercenterAdminGetUserInfoByIdentity(UsercenterAdminGetUserInfoByIdentityReqBean req);

	@HttpPath("/usercenter/admin/GetUserInfoByPhone")
	ITask<UsercenterAdminGetUserInfoByPhoneRespBean> usercenterAdminGetUserInfoByPhone(UsercenterAdminGetUserInfoByPhoneReqBean req);

	@HttpPath("/usercenter/admin/GetUserInfoByRegistryTime")
	ITask<UsercenterAdminGetUserInfoByRegistryTimeRespBean> usercenterAdminGetUserInfoByRegistryTime(UsercenterAdminGetUserInfoByRegistryTimeReqBean req);

	@HttpPath("/usercenter/admin/GetUserInfoByUid")
	ITask<UsercenterAdminGetUserInfoByUidRespBean> usercenterAdminGetUserInfoByUid(UsercenterAdminGetUserInfoByUidReqBean req);

	@HttpPath("/usercenter/admin/GetUserMailInfoBinded")
	ITask<UsercenterAdminGetUserMailInfoBindedRespBean> usercenterAdminGetUserMailInfoBinded(UsercenterAdminGetUserMailInfoBindedReqBean req);

	@HttpPath("/usercenter/admin/GetUserPhone")
	ITask<UsercenterAdminGetUserPhoneRespBean> usercenterAdminGetUserPhone(UsercenterAdminGetUserPhoneReqBean req);

	@HttpPath("/usercenter/admin/GetUserSocialInfo")
	ITask<UsercenterAdminGetUserSocialInfoRespBean> usercenterAdminGetUserSocialInfo(UsercenterAdminGetUserSocialInfoReqBean req);

	@HttpPath("/usercenter/admin/IdentityBing")
	ITask<UsercenterAdminIdentityBingRespBean> usercenterAdminIdentityBing(UsercenterAdminIdentityBingReqBean req);

	@HttpPath("/usercenter/admin/IdentityUnBing")
	ITask<UsercenterAdminIdentityUnBingRespBean> usercenterAdminIdentityUnBing(UsercenterAdminIdentityUnBingReqBean req);

	@HttpPath("/usercenter/admin/InitAppTenantConfig")
	ITask<UsercenterAdminInitAppTenantConfigRespBean> usercenterAdminInitAppTenantConfig(UsercenterAdminInitAppTenantConfigReqBean req);

	@HttpPath("/usercenter/admin/RecoveryUser")
	ITask<UsercenterAdminRecoveryUserRespBean> usercenterAdminRecoveryUser(UsercenterAdminRecoveryUserReqBean req);

	@HttpPath("/usercenter/admin/ResetLoginToken")
	ITask<UsercenterAdminResetLoginTokenRespBean> usercenterAdminResetLoginToken(UsercenterAdminResetLoginTokenReqBean req);

	@HttpPath("/usercenter/admin/RestoreGameUser")
	ITask<UsercenterAdminRestoreGameUserRespBean> usercenterAdminRestoreGameUser(UsercenterAdminRestoreGameUserReqBean req);

	@HttpPath("/usercenter/admin/RestoreUser")
	ITask<UsercenterAdminRestoreUserRespBean> usercenterAdminRestoreUser(UsercenterAdminRestoreUserReqBean req);

	@HttpPath("/usercenter/admin/SocialBind")
	ITask<UsercenterAdminSocialBindRespBean> usercenterAdminSocialBind(UsercenterAdminSocialBindReqBean req);

	@HttpPath("/usercenter/admin/SocialUnBind")
	ITask<UsercenterAdminSocialUnBindRespBean> usercenterAdminSocialUnBind(UsercenterAdminSocialUnBindReqBean req);

	@HttpPath("/usercenter/admin/SwitchAccount")
	ITask<UsercenterAdminSwitchAccountRespBean> usercenterAdminSwitchAccount(UsercenterAdminSwitchAccountReqBean req);

	@HttpPath("/usercenter/admin/SwitchSocialAccount")
	ITask<UsercenterAdminSwitchSocialAccountRespBean> usercenterAdminSwitchSocialAccount(UsercenterAdminSwitchSocialAccountReqBean req);

	@HttpPath("/usercenter/admin/TokenVerify")
	ITask<UsercenterAdminTokenVerifyRespBean> usercenterAdminTokenVerify(UsercenterAdminTokenVerifyReqBean req);

	@HttpPath("/usercenter/admin/UnBanDeviceById")
	ITask<UsercenterAdminUnBanDeviceByIdRespBean> usercenterAdminUnBanDeviceById(UsercenterAdminUnBanDeviceByIdReqBean req);

	@HttpPath("/usercenter/admin/UnBindPhone")
	ITask<UsercenterAdminUnBindPhoneRespBean> usercenterAdminUnBindPhone(UsercenterAdminUnBindPhoneReqBean req);

	@HttpPath("/usercenter/admin/UnBindUserBindEmailAndType")
	ITask<UsercenterAdminUnBindUserBindEmailAndTypeRespBean> usercenterAdminUnBindUserBindEmailAndType(UsercenterAdminUnBindUserBindEmailAndTypeReqBean req);

	@HttpPath("/usercenter/client/BindEmail")
	ITask<UsercenterClientBindEmailRespBean> usercenterClientBindEmail(UsercenterClientBindEmailReqBean req);

	@HttpPath("/usercenter/client/BindPhone")
	ITask<UsercenterClientBindPhoneRespBean> usercenterClientBindPhone(UsercenterClientBindPhoneReqBean req);

	@HttpPath("/usercenter/client/CancellationUser")
	ITask<UsercenterClientCancellationUserRespBean> usercenterClientCancellationUser(UsercenterClientCancellationUserReqBean req);

	@HttpPath("/usercenter/client/ChangePassword")
	ITask<UsercenterClientChangePasswordRespBean> usercenterClientChangePassword(UsercenterClientChangePasswordReqBean req);

	@HttpPath("/usercenter/client/ChannelRevokeToken")
	ITask<UsercenterClientChannelRevokeTokenRespBean> usercenterClientChannelRevokeToken(UsercenterClientChannelRevokeTokenReqBean req);

	@HttpPath("/usercenter/client/CheckUserInfoIdentity")
	ITask<UsercenterClientCheckUserInfoIdentityRespBean> usercenterClientCheckUserInfoIdentity(UsercenterClientCheckUserInfoIdentityReqBean req);

	@HttpPath("/usercenter/client/CheckUserToken")
	ITask<UsercenterClientCheckUserTokenRespBean> usercenterClientCheckUserToken(UsercenterClientCheckUserTokenReqBean req);

	@HttpPath("/usercenter/client/ConvertAccountByCode")
	ITask<UsercenterClientConvertAccountByCodeRespBean> usercenterClientConvertAccountByCode(UsercenterClientConvertAccountByCodeReqBean req);

	@HttpPath("/usercenter/client/ConvertAccountByCodeSP")
	ITask<UsercenterClientConvertAccountByCodeSPRespBean> usercenterClientConvertAccountByCodeSP(UsercenterClientConvertAccountByCodeSPReqBean req);
    class UsercenterClientGenerateTokenCaptchaRespBean {

        /**
         * If the JSON has no "code" key, the int stays 0. A reply that leaves code out therefore
         * looks the same as one that sends 0.
         */
        public int getCode() {
            return this.code;
        }

        /**
         * Stays null if the reply has no "info" key.
         */
        public String getInfo() {
            return this.info;
        }

        @JSONField(name = "code")
        public void setCode(int value) {
            this.code = value;
        }

        @JSONField(name = "info")
        public void setInfo(String value) {
            this.info = value;
        }

        private int code;
        private String info;
    }

    /**
     * Request for GenerateTokenCaptcha. All fields are final, are set only in the constructor, and
     * have no setters, so an instance cannot change after it is built. Each wire key comes from
     * the name on its getter, so "longe_token" and "captcha_type" stay the same if a getter is
     * renamed.
     */
    class UsercenterClientGenerateTokenCaptchaReqBean {

        /**
         * captchaType is a primitive, so it is always written, including 0. A null longeToken is
         * left out of the JSON under fastjson's default settings, not sent as a null value.
         */
        public UsercenterClientGenerateTokenCaptchaReqBean(String longeToken, int captchaType) {
            this.longeToken = longeToken;
            this.captchaType = captchaType;
        }

        /**
         * Both getters carry their own key names. Key order in the output JSON is left to
         * fastjson, not to the declaration order here.
         */
        @JSONField(name = "captcha_type")
        public int getCaptchaType() {
            return this.captchaType;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return this.longeToken;
        }

        private final int captchaType;
        private final String longeToken;
    }

    class UsercenterClientGenerateWSYEmailCaptchaRespBean {

        public int getCode() {
            return this.code;
        }

        public String getInfo() {
            return this.info;
        }

        @JSONField(name = "code")
        public void setCode(int value) {
            this.code = value;
        }

        @JSONField(name = "info")
        public void setInfo(String value) {
            this.info = value;
        }

        private int code;
        private String info;
    }

    /**
     * Request for GenerateWSYEmailCaptcha. It differs from the plain email captcha request only by
     * the added "account" key. The keys are fixed by the getter annotations, not by the field
     * names.
     */
    class UsercenterClientGenerateWSYEmailCaptchaReqBean {

        /**
         * source and account are adjacent String parameters. Swapping them compiles without
         * complaint and puts each value under the other key.
         */
        public UsercenterClientGenerateWSYEmailCaptchaReqBean(String source, String account, int captchaType, String captchaEmailLang) {
            this.source = source;
            this.account = account;
            this.captchaType = captchaType;
            this.captchaEmailLang = captchaEmailLang;
        }

        @JSONField(name = "account")
        public String getAccount() {
            return this.account;
        }

        /**
         * Sent as "captcha_email_lang". A null language is omitted from the JSON under fastjson
         * defaults, not sent as an empty value.
         */
        @JSONField(name = "captcha_email_lang")
        public String getCaptchaEmailLang() {
            return this.captchaEmailLang;
        }

        /**
         * captchaType is a primitive, so this key is always present in the request, even when its
         * value is 0.
         */
        @JSONField(name = "captcha_type")
        public int getCaptchaType() {
            return this.captchaType;
        }

        @JSONField(name = "source")
        public String getSource() {
            return this.source;
        }

        private final String account;
        private final String captchaEmailLang;
        private final int captchaType;
        private final String source;
    }

    /**
     * Response for GenerateEmailCaptcha. Parsing follows the same rules as the other captcha
     * responses: the keys are bound on the setters, and a missing code reads as 0.
     */
    class UsercenterClientGenerateEmailCaptchaRespBean {

        public int getCode() {
            return this.code;
        }

        public String getInfo() {
            return this.info;
        }

        @JSONField(name = "code")
        public void setCode(int value) {
            this.code = value;
        }

        @JSONField(name = "info")
        public void setInfo(String value) {
            this.info = value;
        }

        private int code;
        private String info;
    }

    /**
     * Request for GenerateEmailCaptcha. It sends "source", "captcha_type" and "captcha_email_lang"
     * and never changes after construction.
     */
    class UsercenterClientGenerateEmailCaptchaReqBean {

        /**
         * source and captchaEmailLang are both Strings with captchaType between them. An int
         * cannot be mistaken for either, but the two Strings can still be swapped without a
         * compile error.
         */
        public UsercenterClientGenerateEmailCaptchaReqBean(String source, int captchaType, String captchaEmailLang) {
            this.source = source;
            this.captchaType = captchaType;
            this.captchaEmailLang = captchaEmailLang;
        }

        @JSONField(name = "captcha_email_lang")
        public String getCaptchaEmailLang() {
            return this.captchaEmailLang;
        }

        @JSONField(name = "captcha_type")
        public int getCaptchaType() {
            return this.captchaType;
        }

        @JSONField(name = "source")
        public String getSource() {
            return this.source;
        }

        private final String captchaEmailLang;
        private final int captchaType;
        private final String source;
    }

    /**
     * Response for GeneratePhoneCaptcha. It is parsed like the other captcha responses.
     */
    class UsercenterClientGeneratePhoneCaptchaRespBean {

        public int getCode() {
            return this.code;
        }

        public String getInfo() {
            return this.info;
        }

        @JSONField(name = "code")
        public void setCode(int value) {
            this.code = value;
        }

        @JSONField(name = "info")
        public void setInfo(String value) {
            this.info = value;
        }

        private int code;
        private String info;
    }

    /**
     * Request for GeneratePhoneCaptcha. It carries only "source" and "captcha_type" and has no
     * language key, unlike the email captcha requests.
     */
    class UsercenterClientGeneratePhoneCaptchaReqBean {

        /**
         * A null source is omitted from the JSON under fastjson defaults. captchaType is always
         * written.
         */
        public UsercenterClientGeneratePhoneCaptchaReqBean(String source, int captchaType) {
            this.source = source;
            this.captchaType = captchaType;
        }

        @JSONField(name = "captcha_type")
        public int getCaptchaType() {
            return this.captchaType;
        }

        @JSONField(name = "source")
        public String getSource() {
            return this.source;
        }

        private final int captchaType;
        private final String source;
    }

    /**
     * Request for GetBindCodeStatus. It has a single "uid" key. The uid is held as a String, so it
     * goes out as a JSON string, never a number.
     */
    class UsercenterClientGetBindCodeStatusReqBean {

        public UsercenterClientGetBindCodeStatusReqBean(String uid) {
            this.uid = uid;
        }

        @JSONField(name = "uid")
        public String getUid() {
            return this.uid;
        }

        private final String uid;
    }

    /**
     * The constructor takes refreshToken first, then deviceId. Both are Strings, so swapping the
     * arguments at a call site still compiles and sends each value under the other's key.
     */
    class UsercenterClientFastLoginReqBean {

        public UsercenterClientFastLoginReqBean(String refreshToken, String deviceId) {
            this.refreshToken = refreshToken;
            this.deviceId = deviceId;
        }

        /**
         * The wire key is "device_id" in snake case. Renaming this getter does not change the key,
         * but editing the name attribute does.
         */
        @JSONField(name = "device_id")
        public String getDeviceId() {
            return this.deviceId;
        }

        /**
         * The wire key is "refresh_token". A null value is left out of the request under fastjson
         * defaults.
         */
        @JSONField(name = "refresh_token")
        public String getRefreshToken() {
            return this.refreshToken;
        }

        private final String deviceId;
        private final String refreshToken;
    }

    /**
     * Each method name is its path with the slashes folded into camel case. For example,
     * /usercenter/dcsdk/BindPhone becomes usercenterDcsdkBindPhone, and
     * /usercenter/client/FastLogin becomes usercenterClientFastLogin. Keep new methods in the same
     * form.
     */
    @HttpPath("/usercenter/client/FastLogin")
    ITask<UsercenterClientFastLoginRespBean> usercenterClientFastLogin(UsercenterClientFastLoginReqBean req);

    @HttpPath("/usercenter/client/GenerateEmailCaptcha")
    ITask<UsercenterClientGenerateEmailCaptchaRespBean> usercenterClientGenerateEmailCaptcha(UsercenterClientGenerateEmailCaptchaReqBean req);

    @HttpPath("/usercenter/client/GeneratePhoneCaptcha")
    ITask<UsercenterClientGeneratePhoneCaptchaRespBean> usercenterClientGeneratePhoneCaptcha(UsercenterClientGeneratePhoneCaptchaReqBean req);

    @HttpPath("/usercenter/client/GenerateTokenCaptcha")
    ITask<UsercenterClientGenerateTokenCaptchaRespBean> usercenterClientGenerateTokenCaptcha(UsercenterClientGenerateTokenCaptchaReqBean req);

    @HttpPath("/usercenter/client/GenerateWSYEmailCaptcha")
    ITask<UsercenterClientGenerateWSYEmailCaptchaRespBean> usercenterClientGenerateWSYEmailCaptcha(UsercenterClientGenerateWSYEmailCaptchaReqBean req);

    @HttpPath("/usercenter/client/GetBindCodeStatus")
    ITask<UsercenterClientGetBindCodeStatusRespBean> usercenterClientGetBindCodeStatus(UsercenterClientGetBindCodeStatusReqBean req);

    @HttpPath("/usercenter/client/IdentityBing")
    ITask<UsercenterClientIdentityBingRespBean> usercenterClientIdentityBing(UsercenterClientIdentityBingReqBean req);

    @HttpPath("/usercenter/client/LoginDevice")
    ITask<UsercenterClientLoginDeviceRespBean> usercenterClientLoginDevice(UsercenterClientLoginDeviceReqBean req);

    @HttpPath("/usercenter/client/LoginKowloonPavilion")
    ITask<UsercenterClientLoginKowloonPavilionRespBean> usercenterClientLoginKowloonPavilion(UsercenterClientLoginKowloonPavilionReqBean req);

    @HttpPath("/usercenter/client/RefreshUserToken")
    ITask<UsercenterClientRefreshUserTokenRespBean> usercenterClientRefreshUserToken(UsercenterClientRefreshUserTokenReqBean req);

    @HttpPath("/usercenter/client/RegisterEmail")
    ITask<UsercenterClientRegisterEmailRespBean> usercenterClientRegisterEmail(UsercenterClientRegisterEmailReqBean req);

    @HttpPath("/usercenter/client/RegisterNormal")
    ITask<UsercenterClientRegisterNormalRespBean> usercenterClientRegisterNormal(UsercenterClientRegisterNormalReqBean req);

    @HttpPath("/usercenter/client/RegisterPhone")
    ITask<UsercenterClientRegisterPhoneRespBean> usercenterClientRegisterPhone(UsercenterClientRegisterPhoneReqBean req);

    @HttpPath("/usercenter/client/RegisterTourist")
    ITask<UsercenterClientRegisterTouristRespBean> usercenterClientRegisterTourist(UsercenterClientRegisterTouristReqBean req);

    @HttpPath("/usercenter/client/ResetPassword")
    ITask<UsercenterClientResetPasswordRespBean> usercenterClientResetPassword(UsercenterClientResetPasswordReqBean req);

    @HttpPath("/usercenter/client/ResetPasswordByEmail")
    ITask<UsercenterClientResetPasswordByEmailRespBean> usercenterClientResetPasswordByEmail(UsercenterClientResetPasswordByEmailReqBean req);

    @HttpPath("/usercenter/client/SendRetailAuth")
    ITask<UsercenterClientSendRetailAuthRespBean> usercenterClientSendRetailAuth(UsercenterClientSendRetailAuthReqBean req);

    @HttpPath("/usercenter/client/SocialBind")
    ITask<UsercenterClientSocialBindRespBean> usercenterClientSocialBind(UsercenterClientSocialBindReqBean req);

    @HttpPath("/usercenter/client/SocialBindNoCheck")
    ITask<UsercenterClientSocialBindNoCheckRespBean> usercenterClientSocialBindNoCheck(UsercenterClientSocialBindNoCheckReqBean req);

    @HttpPath("/usercenter/client/SocialLogin")
    ITask<UsercenterClientSocialLoginRespBean> usercenterClientSocialLogin(UsercenterClientSocialLoginReqBean req);

    @HttpPath("/usercenter/client/ThirdLogin")
    ITask<UsercenterClientThirdLoginRespBean> usercenterClientThirdLogin(UsercenterClientThirdLoginReqBean req);

    @HttpPath("/usercenter/client/WSYSocialBind")
    ITask<UsercenterClientWSYSocialBindRespBean> usercenterClientWSYSocialBind(UsercenterClientWSYSocialBindReqBean req);

    @HttpPath("/usercenter/dcsdk/BindMailAndType")
    ITask<UsercenterDcsdkBindMailAndTypeRespBean> usercenterDcsdkBindMailAndType(UsercenterDcsdkBindMailAndTypeReqBean req);

    @HttpPath("/usercenter/dcsdk/BindMailAndTypeAndPsw")
    ITask<UsercenterDcsdkBindMailAndTypeAndPswRespBean> usercenterDcsdkBindMailAndTypeAndPsw(UsercenterDcsdkBindMailAndTypeAndPswReqBean req);

    @HttpPath("/usercenter/dcsdk/BindMailInfoWithOutCaptcha")
    ITask<UsercenterDcsdkBindMailInfoWithOutCaptchaRespBean> usercenterDcsdkBindMailInfoWithOutCaptcha(UsercenterDcsdkBindMailInfoWithOutCaptchaReqBean req);

    @HttpPath("/usercenter/dcsdk/BindPhone")
    ITask<UsercenterDcsdkBindPhoneRespBean> usercenterDcsdkBindPhone(UsercenterDcsdkBindPhoneReqBean req);

    @HttpPath("/usercenter/dcsdk/CancelCancellationByAccount")
    ITask<UsercenterDcsdkCancelCancellationByAccountRespBean> usercenterDcsdkCancelCancellationByAccount(UsercenterDcsdkCancelCancellationByAccountReqBean req);

    @HttpPath("/usercenter/dcsdk/CancelCancellationByDevice")
    ITask<UsercenterDcsdkCancelCancellationByDeviceRespBean> usercenterDcsdkCancelCancellationByDevice(UsercenterDcsdkCancelCancellationByDeviceReqBean req);

    @HttpPath("/usercenter/dcsdk/CancelCancellationByPhone")
    ITask<UsercenterDcsdkCancelCancellationByPhoneRespBean> usercenterDcsdkCancelCancellationByPhone(UsercenterDcsdkCancelCancellationByPhoneReqBean req);

    @HttpPath("/usercenter/dcsdk/CancelCancellationBySocial")
    ITask<UsercenterDcsdkCancelCancellationBySocialRespBean> usercenterDcsdkCancelCancellationBySocial(UsercenterDcsdkCancelCancellationBySocialReqBean req);

    @HttpPath("/usercenter/dcsdk/ChangeBindEmailAndType")
    ITask<UsercenterDcsdkChangeBindEmailAndTypeRespBean> usercenterDcsdkChangeBindEmailAndType(UsercenterDcsdkChangeBindEmailAndTypeReqBean req);

    @HttpPath("/usercenter/dcsdk/ChangePassword")
    ITask<UsercenterDcsdkChangePasswordRespBean> usercenterDcsdkChangePassword(UsercenterDcsdkChangePasswordReqBean req);

    @HttpPath("/usercenter/dcsdk/CheckDeviceRegistered")
    ITask<UsercenterDcsdkCheckDeviceRegisteredRespBean> usercenterDcsdkCheckDeviceRegistered(UsercenterDcsdkCheckDeviceRegisteredReqBean req);

    @HttpPath("/usercenter/dcsdk/CheckMailBinded")
    ITask<UsercenterDcsdkCheckMailBindedRespBean> usercenterDcsdkCheckMailBinded(UsercenterDcsdkCheckMailBindedReqBean req);

    @HttpPath("/usercenter/dcsdk/CheckOldMailCaptcha")
    ITask<UsercenterDcsdkCheckOldMailCaptchaRespBean> usercenterDcsdkCheckOldMailCaptcha(UsercenterDcsdkCheckOldMailCaptchaReqBean req);

    @HttpPath("/usercenter/dcsdk/DeviceLimitInfo")
    ITask<UsercenterDcsdkDeviceLimitInfoRespBean> usercenterDcsdkDeviceLimitInfo(UsercenterDcsdkDeviceLimitInfoReqBean req);

    @HttpPath("/usercenter/dcsdk/GameCancelCancellationByAccount")
    ITask<UsercenterDcsdkGameCancelCancellationByAccountRespBean> usercenterDcsdkGameCancelCancellationByAccount(UsercenterDcsdkGameCancelCancellationByAccountReqBean req);

    @HttpPath("/usercenter/dcsdk/GameCancelCancellationByDevice")
    ITask<UsercenterDcsdkGameCancelCancellationByDeviceRespBean> usercenterDcsdkGameCancelCancellationByDevice(UsercenterDcsdkGameCancelCancellationByDeviceReqBean req);

    @HttpPath("/usercenter/dcsdk/GameCancelCancellationByPhone")
    ITask<UsercenterDcsdkGameCancelCancellationByPhoneRespBean> usercenterDcsdkGameCancelCancellationByPhone(UsercenterDcsdkGameCancelCancellationByPhoneReqBean req);

    @HttpPath("/usercenter/dcsdk/GameCancelCancellationBySocial")
    ITask<UsercenterDcsdkGameCancelCancellationBySocialRespBean> usercenterDcsdkGameCancelCancellationBySocial(UsercenterDcsdkGameCancelCancellationBySocialReqBean req);

    @HttpPath("/usercenter/dcsdk/GameCancelCancellationUser")
    ITask<UsercenterDcsdkGameCancelCancellationUserRespBean> usercenterDcsdkGameCancelCancellationUser(UsercenterDcsdkGameCancelCancellationUserReqBean req);

    @HttpPath("/usercenter/dcsdk/GameCancellationUser")
    ITask<UsercenterDcsdkGameCancellationUserRespBean> usercenterDcsdkGameCancellationUser(UsercenterDcsdkGameCancellationUserReqBean req);

    @HttpPath("/usercenter/dcsdk/GetAccountLoginType")
    ITask<UsercenterDcsdkGetAccountLoginTypeRespBean> usercenterDcsdkGetAccountLoginType(UsercenterDcsdkGetAccountLoginTypeReqBean req);

    @HttpPath("/usercenter/dcsdk/GetGameUserCancelInfo")
    ITask<UsercenterDcsdkGetGameUserCancelInfoRespBean> usercenterDcsdkGetGameUserCancelInfo(UsercenterDcsdkGetGameUserCancelInfoReqBean req);

    @HttpPath("/usercenter/dcsdk/GetLoginTypeByAccount")
    ITask<UsercenterDcsdkGetLoginTypeByAccountRespBean> usercenterDcsdkGetLoginTypeByAccount(UsercenterDcsdkGetLoginTypeByAccountReqBean req);

    @HttpPath("/usercenter/dcsdk/GetUserInfo")
    ITask<UsercenterDcsdkGetUserInfoRespBean> usercenterDcsdkGetUserInfo(UsercenterDcsdkGetUserInfoReqBean req);

    @HttpPath("/usercenter/dcsdk/GetUserSocialInfo")
    ITask<UsercenterDcsdkGetUserSocialInfoRespBean> usercenterDcsdkGetUserSocialInfo(UsercenterDcsdkGetUserSocialInfoReqBean req);

    @HttpPath("/usercenter/dcsdk/GetWSYUserInfo")
    ITask<UsercenterDcsdkGetWSYUserInfoRespBean> usercenterDcsdkGetWSYUserInfo(UsercenterDcsdkGetWSYUserInfoReqBean req);

    @HttpPath("/usercenter/dcsdk/ListWSYAccountByDeviceId")
    ITask<UsercenterDcsdkListWSYAccountByDeviceIdRespBean> usercenterDcsdkListWSYAccountByDeviceId(UsercenterDcsdkListWSYAccountByDeviceIdReqBean req);

    @HttpPath("/usercenter/dcsdk/LoginKowloonPavilion")
    ITask<UsercenterDcsdkLoginKowloonPavilionRespBean> usercenterDcsdkLoginKowloonPavilion(UsercenterDcsdkLoginKowloonPavilionReqBean req);

    @HttpPath("/usercenter/dcsdk/LoginKowloonPavilionByMail")
    ITask<UsercenterDcsdkLoginKowloonPavilionByMailRespBean> usercenterDcsdkLoginKowloonPavilionByMail(UsercenterDcsdkLoginKowloonPavilionByMailReqBean req);

    @HttpPath("/usercenter/dcsdk/LoginPhone")
    ITask<UsercenterDcsdkLoginPhoneRespBean> usercenterDcsdkLoginPhone(UsercenterDcsdkLoginPhoneReqBean req);

    @HttpPath("/usercenter/dcsdk/MailListByDeviceId")
    ITask<UsercenterDcsdkMailListByDeviceIdRespBean> usercenterDcsdkMailListByDeviceId(UsercenterDcsdkMailListByDeviceIdReqBean req);

    @HttpPath("/usercenter/dcsdk/RegisterAliPhone")
    ITask<UsercenterDcsdkRegisterAliPhoneRespBean> usercenterDcsdkRegisterAliPhone(UsercenterDcsdkRegisterAliPhoneReqBean req);

    @HttpPath("/usercenter/dcsdk/RegisterEmail")
    ITask<UsercenterDcsdkRegisterEmailRespBean> usercenterDcsdkRegisterEmail(UsercenterDcsdkRegisterEmailReqBean req);

    @HttpPath("/usercenter/dcsdk/ResetPassword")
    ITask<UsercenterDcsdkResetPasswordRespBean> usercenterDcsdkResetPassword(UsercenterDcsdkResetPasswordReqBean req);

    @HttpPath("/usercenter/dcsdk/ResetPasswordByEmailAndType")
    ITask<UsercenterDcsdkResetPasswordByEmailAndTypeRespBean> usercenterDcsdkResetPasswordByEmailAndType(UsercenterDcsdkResetPasswordByEmailAndTypeReqBean req);

    @HttpPath("/usercenter/dcsdk/ResetPasswordByToken")
    ITask<UsercenterDcsdkResetPasswordByTokenRespBean> usercenterDcsdkResetPasswordByToken(UsercenterDcsdkResetPasswordByTokenReqBean req);

    @HttpPath("/usercenter/dcsdk/UserLimitInfo")
    ITask<UsercenterDcsdkUserLimitInfoRespBean> usercenterDcsdkUserLimitInfo(UsercenterDcsdkUserLimitInfoReqBean req);

    /**
     * The /usercenter/external paths follow the same naming rule as the client and dcsdk groups.
     * All of them are declared under the same usercenter-v4 service name.
     */
    @HttpPath("/usercenter/external/GameCancellationUser")
    ITask<UsercenterExternalGameCancellationUserRespBean> usercenterExternalGameCancellationUser(UsercenterExternalGameCancellationUserReqBean req);

    @HttpPath("/usercenter/external/GetUserInfoByAccount")
    ITask<UsercenterExternalGetUserInfoByAccountRespBean> usercenterExternalGetUserInfoByAccount(UsercenterExternalGetUserInfoByAccountReqBean req);

    @HttpPath("/usercenter/external/GetUserInfoByUid")
    ITask<UsercenterExternalGetUserInfoByUidRespBean> usercenterExternalGetUserInfoByUid(UsercenterExternalGetUserInfoByUidReqBean req);

    @HttpPath("/usercenter/external/ResetLoginToken")
    ITask<UsercenterExternalResetLoginTokenRespBean> usercenterExternalResetLoginToken(UsercenterExternalResetLoginTokenReqBean req);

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

	/**
	 * <p>
	 *     解绑邮箱
	 * </p>
	 */
	class UsercenterAdminUnBindUserBindEmailAndTypeReqBean {

		/**
		 * This class is declared inside an interface, so it is implicitly public and static and
		 * can be built without an instance of IUsercenterV4. Both values are fixed here and
		 * written out through the annotated getters as "uid" and "mail_type". No address is sent,
		 * so the binding is picked by the user and the type alone. Nothing checks for null, and
		 * with fastjson's default settings a null uid is left out of the output rather than sent
		 * as null.
		 */
		public UsercenterAdminUnBindUserBindEmailAndTypeReqBean(String uid, int mailType) {
			this.uid = uid;
			this.mailType = mailType;
		}

		// 用户标识
		private final String uid;

		// 邮箱类型
		private final int mailType;

		/**
		 * @return 邮箱类型
		 */
		@JSONField(name = "mail_type")
		public int getMailType() {
			// The wire key comes from this annotation, not from the field name. Renaming the field
			// or the getter keeps "mail_type" on the wire, while removing the annotation would
			// send the bean name "mailType" instead.
			return mailType;
		}

		/**
		 * @return 用户标识
		 */
		@JSONField(name = "uid")
		public String getUid() {
			return uid;
		}

	}

	/**
	 * Filled by fastjson through the annotated setters; the getters carry no names. A key missing
	 * from the reply leaves code at 0 and info at null, so a code of 0 alone does not show the key
	 * was present.
	 */
	class UsercenterAdminChangeUserBindEmailAndTypeRespBean {

		// 状态码
		private int code;

		// 提示信息
		private String info;


		/**
		 * @return 状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * @return 提示信息
		 */
		public String getInfo() {
			return info;
		}

		/**
		 * @param code 状态码
		 */
		@JSONField(name = "code")
		public void setCode(int code) {
			this.code = code;
		}

		/**
		 * @param info 提示信息
		 */
		@JSONField(name = "info")
		public void setInfo(String info) {
			this.info = info;
		}
	}

	/**
	 * <p>
	 *     换绑邮箱
	 * </p>
	 */
	class UsercenterAdminChangeUserBindEmailAndTypeReqBean {

		/**
		 * All three values are fixed at construction and go out as "uid", "mail_type" and "mail".
		 * The address and its type travel together, the same pair a MailInfo entry holds. Null
		 * arguments are not rejected here.
		 */
		public UsercenterAdminChangeUserBindEmailAndTypeReqBean(String uid, int mailType, String mail) {
			this.uid = uid;
			this.mailType = mailType;
			this.mail = mail;
		}

		// 用户标识
		private final String uid;

		// 邮箱类型
		private final int mailType;

		// 邮箱地址
		private final String mail;

		/**
		 * @return 邮箱地址
		 */
		@JSONField(name = "mail")
		public String getMail() {
			return mail;
		}

		/**
		 * @return 邮箱类型
		 */
		@JSONField(name = "mail_type")
		public int getMailType() {
			return mailType;
		}

		/**
		 * @return 用户标识
		 */
		@JSONField(name = "uid")
		public String getUid() {
			return uid;
		}

	}

	/**
	 * The user records sit one level deeper than this class's name suggests. The reply is read as
	 * {"code":..,"info":..,"data":{"data":[{...},...]}}, so the records are at
	 * getData().getData(). A missing outer "data" leaves getData() null. A missing inner one
	 * leaves the array null, while "data":[] gives an empty array, so callers need to check both
	 * levels.
	 */
	class UsercenterAdminGetUserInfoByEmailInfoRespBean {

		// 状态码
		private int code;

		// 返回数据
		private GetUserInfoByEmailInfoRespData data;

		// 提示信息
		private String info;

		/**
		 * @return 状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * @return 返回数据
		 */
		public GetUserInfoByEmailInfoRespData getData() {
			return data;
		}

		/**
		 * @return 提示信息
		 */
		public String getInfo() {
			return info;
		}

		/**
		 * @param code 状态码
		 */
		@JSONField(name = "code")
		public void setCode(int code) {
			this.code = code;
		}

		/**
		 * @param data 返回数据
		 */
		@JSONField(name = "data")
		public void setData(GetUserInfoByEmailInfoRespData data) {
			this.data = data;
		}

		/**
		 * @param info 提示信息
		 */
		@JSONField(name = "info")
		public void setInfo(String info) {
			this.info = info;
		}


		/**
		 * This class only wraps the inner "data" array and holds nothing else.
		 */
		public static class GetUserInfoByEmailInfoRespData {

			private GetUserInfoResponse[] data;

			/**
			 * This returns the held array itself, not a copy. Writing into its slots changes what
			 * this bean holds.
			 */
			public GetUserInfoResponse[] getData() {
				return data;
			}

			@JSONField(name = "data")
			public void setData(GetUserInfoResponse[] data) {
				this.data = data;
			}


			/**
			 * Each key is read through its setter's annotation, from snake_case to the field. For
			 * example, "dc_account_uid" goes to dcAccountUid and "game_user_cancel_del_time" to
			 * gameUserCancelDelTime. Keys with no matching setter are not stored. Keys absent from
			 * the reply leave ints at 0 and strings and arrays at null, so 0 cannot be told apart
			 * from a missing value.
			 */
			public static class GetUserInfoResponse {

				// 账号信息
				private String account;

				// 年龄
				private int age;

				// 游戏标识
				private String appKey;

				// 出生日期
				private String born;

				// 用户中心账号标识
				private String dcAccountUid;

				// 设备系统
				private String deviceOs;

				// 设备类型
				private String deviceType;

				// 邮箱
				private String email;

				// 游戏角色禁止结束时间戳
				private int gameLimitEndTime;

				// 游戏角色禁止状态
				private int gameLimitStatus;

				// 游戏角色标识
				private String gameUid;

				// 游戏角色删除冷静期结束时间戳
				private int gameUserCancelDelTime;

				// 游戏角色删除申请开启时间戳
				private int gameUserCancelReqTime;

				// 身份证号
				private String identity;

				// 是否有额外奖励
				private int isExtraBonus;

				// 最后登录设备
				private String lastLoginDevice;

				// 最后登录时间
				private int lastLoginTime;

				// 账号禁止状态
				private int limitStatus;

				// 邮箱信息
				private MailInfo[] mailInfo;

				// 姓名
				private String name;

				// 手机号
				private String phone;

				// 注册设备
				private String registryDevice;

				// 注册时间戳
				private int registryTime;

				// 注册类型
				private int registryType;

				// 渠道标识
				private int retailId;

				// 性别
				private String sex;

				// 第三方社交信息
				private SocialInfo[] socialInfo;

				// 用户标识
				private String uid;

				/**
				 * @return 账号信息
				 */
				public String getAccount() {
					return account;
				}

				/**
				 * @return 年龄
				 */
				public int getAge() {
					return age;
				}

				/**
				 * @return 游戏标识
				 */
				public String getAppKey() {
					return appKey;
				}

				/**
				 * @return 出生日期
				 */
				public String getBorn() {
					return born;
				}

				/**
				 * @return 用户中心账号标识
				 */
				public String getDcAccountUid() {
					return dcAccountUid;
				}

				/**
				 * @return 设备系统
				 */
				public String getDeviceOs() {
					return deviceOs;
				}

				/**
				 * @return 设备类型
				 */
				public String getDeviceType() {
					return deviceType;
				}

				/**
				 * @return 邮箱
				 */
				public String getEmail() {
					return email;
				}

				/**
				 * @return 游戏角色禁止结束时间戳
				 */
				public int getGameLimitEndTime() {
					return gameLimitEndTime;
				}

				/**
				 * @return 游戏角色禁止状态
				 */
				public int getGameLimitStatus() {
					return gameLimitStatus;
				}

				/**
				 * @return 游戏角色标识
				 */
				public String getGameUid() {
					return gameUid;
				}

				/**
				 * @return 游戏角色删除冷静期结束时间戳
				 */
				public int getGameUserCancelDelTime() {
					return gameUserCancelDelTime;
				}

				/**
				 * @return 游戏角色删除申请开启时间戳
				 */
				public int getGameUserCancelReqTime() {
					return gameUserCancelReqTime;
				}

				/**
				 * @return 身份证号
				 */
				public String getIdentity() {
					return identity;
				}

				/**
				 * @return 是否有额外奖励
				 */
				public int getIsExtraBonus() {
					return isExtraBonus;
				}

				/**
				 * @return 最后登录设备
				 */
				public String getLastLoginDevice() {
					return lastLoginDevice;
				}

				/**
				 * @return 最后登录时间
				 */
				public int getLastLoginTime() {
					return lastLoginTime;
				}

				/**
				 * @return 账号禁止状态
				 */
				public int getLimitStatus() {
					return limitStatus;
				}

				/**
				 * @return 邮箱信息
				 */
				public MailInfo[] getMailInfo() {
					return mailInfo;
				}

				/**
				 * @return 姓名
				 */
				public String getName() {
					return name;
				}

				/**
				 * @return 手机号
				 */
				public String getPhone() {
					return phone;
				}

				/**
				 * @return 注册设备
				 */
				public String getRegistryDevice() {
					return registryDevice;
				}

				/**
				 * @return 注册时间戳
				 */
				public int getRegistryTime() {
					return registryTime;
				}

				/**
				 * @return 注册类型
				 */
				public int getRegistryType() {
					return registryType;
				}

				/**
				 * @return 渠道标识
				 */
				public int getRetailId() {
					return retailId;
				}

				/**
				 * @return 性别
				 */
				public String getSex() {
					return sex;
				}

				/**
				 * @return 第三方社交信息
				 */
				public SocialInfo[] getSocialInfo() {
					return socialInfo;
				}

				/**
				 * @return 用户标识
				 */
				public String getUid() {
					return uid;
				}

				/**
				 * @param account 账号信息
				 */
				@JSONField(name = "account")
				public void setAccount(String account) {
					this.account = account;
				}

				/**
				 * @param age 年龄
				 */
				@JSONField(name = "age")
				public void setAge(int age) {
					this.age = age;
				}

				/**
				 * @param appKey 游戏标识
				 */
				@JSONField(name = "app_key")
				public void setAppKey(String appKey) {
					this.appKey = appKey;
				}

				/**
				 * @param born 出生日期
				 */
				@JSONField(name = "born")
				public void setBorn(String born) {
					this.born = born;
				}

				/**
				 * @param dcAccountUid 用户中心账号标识
				 */
				@JSONField(name = "dc_account_uid")
				public void setDcAccountUid(String dcAccountUid) {
					this.dcAccountUid = dcAccountUid;
				}

				/**
				 * @param deviceOs 设备系统
				 */
				@JSONField(name = "device_os")
				public void setDeviceOs(String deviceOs) {
					this.deviceOs = deviceOs;
				}

				/**
				 * @param deviceType 设备类型
				 */
				@JSONField(name = "device_type")
				public void setDeviceType(String deviceType) {
					this.deviceType = deviceType;
				}

				/**
				 * @param email 邮箱
				 */
				@JSONField(name = "email")
				public void setEmail(String email) {
					this.email = email;
				}

				/**
				 * @param gameLimitEndTime 游戏角色禁止结束时间戳
				 */
				@JSONField(name = "game_limit_end_time")
				public void setGameLimitEndTime(int gameLimitEndTime) {
					// The timestamps in this class are int, so they only hold values from
					// -2147483648 to 2147483647. A number in the reply beyond that range does not
					// fit this type.
					this.gameLimitEndTime = gameLimitEndTime;
				}

				/**
				 * @param gameLimitStatus 游戏角色禁止状态
				 */
				@JSONField(name = "game_limit_status")
				public void setGameLimitStatus(int gameLimitStatus) {
					this.gameLimitStatus = gameLimitStatus;
				}

				/**
				 * @param gameUid 游戏角色标识
				 */
				@JSONField(name = "game_uid")
				public void setGameUid(String gameUid) {
					this.gameUid = gameUid;
				}

				/**
				 * @param gameUserCancelDelTime 游戏角色删除冷静期结束时间戳
				 */
				@JSONField(name = "game_user_cancel_del_time")
				public void setGameUserCancelDelTime(int gameUserCancelDelTime) {
					this.gameUserCancelDelTime = gameUserCancelDelTime;
				}

				/**
				 * @param gameUserCancelReqTime 游戏角色删除申请开启时间戳
				 */
				@JSONField(name = "game_user_cancel_req_time")
				public void setGameUserCancelReqTime(int gameUserCancelReqTime) {
					this.gameUserCancelReqTime = gameUserCancelReqTime;
				}

				/**
				 * @param identity 身份证号
				 */
				@JSONField(name = "identity")
				public void setIdentity(String identity) {
					this.identity = identity;
				}

				/**
				 * @param isExtraBonus 是否有额外奖励
				 */
				@JSONField(name = "is_extra_bonus")
				public void setIsExtraBonus(int isExtraBonus) {
					// This flag is read as an int rather than a boolean, so callers test it as a
					// number. It stays 0 when the key is absent.
					this.isExtraBonus = isExtraBonus;
				}

				/**
				 * @param lastLoginDevice 最后登录设备
				 */
				@JSONField(name = "last_login_device")
				public void setLastLoginDevice(String lastLoginDevice) {
					this.lastLoginDevice = lastLoginDevice;
				}

				/**
				 * @param lastLoginTime 最后登录时间
				 */
				@JSONField(name = "last_login_time")
				public void setLastLoginTime(int lastLoginTime) {
					this.lastLoginTime = lastLoginTime;
				}

				/**
				 * @param limitStatus 账号禁止状态
				 */
				@JSONField(name = "limit_status")
				public void setLimitStatus(int limitStatus) {
					this.limitStatus = limitStatus;
				}

				/**
				 * @param mailInfo 邮箱信息
				 */
				@JSONField(name = "mail_info")
				public void setMailInfo(MailInfo[] mailInfo) {
					// The array is stored as given. It is null when "mail_info" is missing and
					// empty when the list is empty. Each entry pairs one address with its int
					// type.
					this.mailInfo = mailInfo;
				}

				/**
				 * @param name 姓名
				 */
				@JSONField(name = "name")
				public void setName(String name) {
					this.name = name;
				}

				/**
				 * @param phone 手机号
				 */
				@JSONField(name = "phone")
				public void setPhone(String phone) {
					this.phone = phone;
				}

				/**
				 * @param registryDevice 注册设备
				 */
				@JSONField(name = "registry_device")
				public void setRegistryDevice(String registryDevice) {
					this.registryDevice = registryDevice;
				}

				/**
				 * @param registryTime 注册时间戳
				 */
				@JSONField(name = "registry_time")
				public void setRegistryTime(int registryTime) {
					this.registryTime = registryTime;
				}

				/**
				 * @param registryType 注册类型
				 */
				@JSONField(name = "registry_type")
				public void setRegistryType(int registryType) {
					this.registryType = registryType;
				}

				/**
				 * @param retailId 渠道标识
				 */
				@JSONField(name = "retail_id")
				public void setRetailId(int retailId) {
					this.retailId = retailId;
				}

				/**
				 * @param sex 性别
				 */
				@JSONField(name = "sex")
				public void setSex(String sex) {
					this.sex = sex;
				}

				/**
				 * @param socialInfo 第三方社交信息
				 */
				@JSONField(name = "social_info")
				public void setSocialInfo(SocialInfo[] socialInfo) {
					// The array is stored as given. It is null when "social_info" is missing and
					// empty when the list is empty.
					this.socialInfo = socialInfo;
				}

				/**
				 * @param uid 用户标识
				 */
				@JSONField(name = "uid")
				public void setUid(String uid) {
					this.uid = uid;
				}


				/**
				 * One entry per bound address. mailType here is an int, the same type the change
				 * and unbind requests send as "mail_type".
				 */
				public static class MailInfo {

					// 邮箱号
					private String mail;

					// 邮箱类型
					private int mailType;

					/**
					 * @return 邮箱号
					 */
					public String getMail() {
						return mail;
					}

					/**
					 * @return 邮箱类型
					 */
					public int getMailType() {
						return mailType;
					}

					/**
					 * @param mail 邮箱号
					 */
					@JSONField(name = "mail")
					public void setMail(String mail) {
						this.mail = mail;
					}

					/**
					 * @param mailType 邮箱类型
					 */
					@JSONField(name = "mail_type")
					public void setMailType(int mailType) {
						this.mailType = mailType;
					}

				}

				/**
				 * Unlike MailInfo, the kind of binding here is a String read from "type", not an
				 * int. Any comparison has to be a string comparison.
				 */
				public static class SocialInfo {

					// 绑定时间戳
					private int bindTime;

					// 第三方标识
					private String socialUid;

					// 绑定类型
					private String type;

					/**
					 * @return 绑定时间戳
					 */
					public int getBindTime() {
						return bindTime;
					}

					/**
					 * @return 第三方标识
					 */
					public String getSocialUid() {
						return socialUid;
					}

					/**
					 * @return 绑定类型
					 */
					public String getType() {
						return type;
					}

					/**
					 * @param bindTime 绑定时间戳
					 */
					@JSONField(name = "bind_time")
					public void setBindTime(int bindTime) {
						this.bindTime = bindTime;
					}

					/**
					 * @param socialUid 第三方标识
					 */
					@JSONField(name = "social_uid")
					public void setSocialUid(String socialUid) {
						this.socialUid = socialUid;
					}

					/**
					 * @param type 绑定类型
					 */
					@JSONField(name = "type")
					public void setType(String type) {
						this.type = type;
					}

				}

			}

		}

	}

	/**
	 * <p>
	 *     邮箱查询用户信息
	 * </p>
	 */
	class UsercenterAdminGetUserInfoByEmailInfoReqBean {

		/**
		 * The address is fixed here and sent as "mail". It is not checked for format or null
		 * before sending.
		 */
		public UsercenterAdminGetUserInfoByEmailInfoReqBean(String mail) {
			this.mail = mail;
		}

		// 邮箱地址
		private final String mail;

		/**
		 * @return 邮箱地址
		 */
		@JSONField(name = "mail")
		public String getMail() {
			return mail;
		}

	}

	/**
	 * The uid comes inside a "data" object: {"code":..,"info":..,"data":{"uid":".."}}. It must be
	 * read as getData().getUid(), and getData() is null when the reply has no "data" key.
	 */
	class UsercenterAdminGetUidByAccountRespBean {

		// 状态码
		private int code;

		private GetUidByAccountRespData data;

		// 提示信息
		private String info;

		/**
		 * @return 状态码
		 */
		public int getCode() {
			return code;
		}

		public GetUidByAccountRespData getData() {
			return data;
		}

		/**
		 * @return 提示信息
		 */
		public String getInfo() {
			return info;
		}

		/**
		 * @param code 状态码
		 */
		@JSONField(name = "code")
		public void setCode(int code) {
			this.code = code;
		}

		@JSONField(name = "data")
		public void setData(GetUidByAccountRespData data) {
			this.data = data;
		}

		/**
		 * @param info 提示信息
		 */
		@JSONField(name = "info")
		public void setInfo(String info) {
			this.info = info;
		}


		/**
		 * The only field is the uid. It stays null when the "data" object has no "uid" key.
		 */
		public static class GetUidByAccountRespData {

			// 用户标识
			private String uid;

			/**
			 * @return 用户标识
			 */
			public String getUid() {
				return uid;
			}

			/**
			 * @param uid 用户标识
			 */
			@JSONField(name = "uid")
			public void setUid(String uid) {
				this.uid = uid;
			}

		}

	}

	/**
	 * <p>
	 *     根据账号查询用户标识
	 * </p>
	 */
	class UsercenterAdminGetUidByAccountReqBean {

		/**
		 * The account is fixed here and sent as "account". A null value is left out of the output
		 * under fastjson's default settings.
		 */
		public UsercenterAdminGetUidByAccountReqBean(String account) {
			this.account = account;
		}

		// 账号标识
		private final String account;

		/**
		 * @return 账号标识
		 */
		@JSONField(name = "account")
		public String getAccount() {
			return account;
		}

	}

	/**
	 * The layout matches the account lookup reply. The uid sits at getData().getUid(), and
	 * getData() is null when the reply carries no "data" object.
	 */
	class UsercenterAdminTokenVerifyRespBean {

		// 状态码
		private int code;

		// 返回信息的data
		private TokenVerifyRespData data;

		// 提示信息
		private String info;

		/**
		 * @return 状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * @return 返回信息的data
		 */
		public TokenVerifyRespData getData() {
			return data;
		}

		/**
		 * @return 提示信息
		 */
		public String getInfo() {
			return info;
		}

		/**
		 * @param code 状态码
		 */
		@JSONField(name = "code")
		public void setCode(int code) {
			this.code = code;
		}

		/**
		 * @param data 返回信息的data
		 */
		@JSONField(name = "data")
		public void setData(TokenVerifyRespData data) {
			this.data = data;
		}

		/**
		 * @param info 提示信息
		 */
		@JSONField(name = "info")
		public void setInfo(String info) {
			this.info = info;
		}


		/**
		 * The only field is the uid. It stays null when the "data" object has no "uid" key.
		 */
		public static class TokenVerifyRespData {

			// 用户唯一标识
			private String uid;

			/**
			 * @return 用户唯一标识
			 */
			public String getUid() {
				return uid;
			}

			/**
			 * @param uid 用户唯一标识
			 */
			@JSONField(name = "uid")
			public void setUid(String uid) {
				this.uid = uid;
			}

		}

	}

	/**
	 * <p>
	 *     令牌校验并返回用户标识
	 * </p>
	 */
	class UsercenterAdminTokenVerifyReqBean {

		/**
		 * The token goes out under "user_token", not "userToken"; the getter annotation sets that
		 * key. Nothing here checks for an empty or null token.
		 */
		public UsercenterAdminTokenVerifyReqBean(String userToken) {
			this.userToken = userToken;
		}

		// 用户令牌
		private final String userToken;

		/**
		 * @return 用户令牌
		 */
		@JSONField(name = "user_token")
		public String getUserToken() {
			// The key comes from this annotation. Without it, fastjson would write the bean name
			// "userToken".
			return userToken;
		}

	}

	/**
	 * This has the same nested layout as the email lookup reply. The records are at
	 * getData().getData(), and either level can be null when its key is missing.
	 */
	class UsercenterAdminGetUserInfoByIdentityRespBean {

		// 状态码
		private int code;

		// 返回数据
		private GetUserInfoByIdentityRespData data;

		// 提示信息
		private String info;

		/**
		 * @return 状态码
		 */
		public int getCode() {
			return code;
		}

		/**
		 * @return 返回数据
		 */
		public GetUserInfoByIdentityRespData getData() {
			return data;
		}

		/**
		 * @return 提示信息
		 */
		public String getInfo() {
			return info;
		}

		/**
		 * @param code 状态码
		 */
		@JSONField(name = "code")
		public void setCode(int code) {
			this.code = code;
		}

		/**
		 * @param data 返回数据
		 */
		@JSONField(name = "data")
		public void setData(GetUserInfoByIdentityRespData data) {
			this.data = data;
		}

		/**
		 * @param info 提示信息
		 */
		@JSONField(name = "info")
		public void setInfo(String info) {
			this.info = info;
		}


		/**
		 * This class only wraps the inner "data" array and holds nothing else.
		 */
		public static class GetUserInfoByIdentityRespData {

			private GetUserInfoResponse[] data;

			/**
			 * This returns the held array itself, not a copy. Writing into its slots changes what
			 * this bean holds.
			 */
			public GetUserInfoResponse[] getData() {
				return data;
			}

			@JSONField(name = "data")
			public void setData(GetUserInfoResponse[] data) {
				this.data = data;
			}


			/**
			 * This class matches the record type in the email lookup reply field for field, but it
			 * is a separate class. An array from one reply cannot be assigned or passed where the
			 * other is expected. A field added to one of them is not picked up by the other.
			 */
			public static class GetUserInfoResponse {

				// 账号信息
				private String account;

				// 年龄
				private int age;

				// 游戏标识
				private String appKey;

				// 出生日期
				private String born;

				// 用户中心账号标识
				private String dcAccountUid;

				// 设备系统
				private String deviceOs;

				// 设备类型
				private String deviceType;

				// 邮箱
				private String email;

				// 游戏角色禁止结束时间戳
				private int gameLimitEndTime;

				// 游戏角色禁止状态
				private int gameLimitStatus;

				// 游戏角色标识
				private String gameUid;

				// 游戏角色删除冷静期结束时间戳
				private int gameUserCancelDelTime;

				// 游戏角色删除申请开启时间戳
				private int gameUserCancelReqTime;

				// 身份证号
				private String identity;

				// 是否有额外奖励
				private int isExtraBonus;

				// 最后登录设备
				private String lastLoginDevice;

				// 最后登录时间
				private int lastLoginTime;

				// 账号禁止状态
				private int limitStatus;

				// 邮箱信息
				private MailInfo[] mailInfo;

				// 姓名
				private String name;

				// 手机号
				private String phone;

				// 注册设备
				private String registryDevice;

				// 注册时间戳
				private int registryTime;

				// 注册类型
				private int registryType;

				// 渠道标识
				private int retailId;

				// 性别
				private String sex;

				// 第三方社交信息
				private SocialInfo[] socialInfo;

				// 用户标识
				private String uid;

				/**
				 * @return 账号信息
				 */
				public String getAccount() {
					return account;
				}

				/**
				 * @return 年龄
				 */
				public int getAge() {
					return age;
				}

				/**
				 * @return 游戏标识
				 */
				public String getAppKey() {
					return appKey;
				}

				/**
				 * @return 出生日期
				 */
				public String getBorn() {
					return born;
				}

				/**
				 * @return 用户中心账号标识
				 */
				public String getDcAccountUid() {
					return dcAccountUid;
				}

				/**
				 * @return 设备系统
				 */
				public String getDeviceOs() {
					return deviceOs;
				}

				/**
				 * @return 设备类型
				 */
				public String getDeviceType() {
					return deviceType;
				}

				/**
				 * @return 邮箱
				 */
				public String getEmail() {
					return email;
				}

				/**
				 * @return 游戏角色禁止结束时间戳
				 */
				public int getGameLimitEndTime() {
					return gameLimitEndTime;
				}

				/**
				 * @return 游戏角色禁止状态
				 */
				public int getGameLimitStatus() {
					return gameLimitStatus;
				}

				/**
				 * @return 游戏角色标识
				 */
				public String getGameUid() {
					return gameUid;
				}

				/**
				 * @return 游戏角色删除冷静期结束时间戳
				 */
				public int getGameUserCancelDelTime() {
					return gameUserCancelDelTime;
				}

				/**
				 * @return 游戏角色删除申请开启时间戳
				 */
				public int getGameUserCancelReqTime() {
					return gameUserCancelReqTime;
				}

				/**
				 * @return 身份证号
				 */
				public String getIdentity() {
					return identity;
				}

				/**
				 * @return 是否有额外奖励
				 */
				public int getIsExtraBonus() {
					return isExtraBonus;
				}

				/**
				 * @return 最后登录设备
				 */
				public String getLastLoginDevice() {
					return lastLoginDevice;
				}

				/**
				 * @return 最后登录时间
				 */
				public int getLastLoginTime() {
					return lastLoginTime;
				}

				/**
				 * @return 账号禁止状态
				 */
				public int getLimitStatus() {
					return limitStatus;
				}

				/**
				 * @return 邮箱信息
				 */
				public MailInfo[] getMailInfo() {
					return mailInfo;
				}

				/**
				 * @return 姓名
				 */
				public String getName() {
					return name;
				}

				/**
				 * @return 手机号
				 */
				public String getPhone() {
					return phone;
				}

				/**
				 * @return 注册设备
				 */
				public String getRegistryDevice() {
					return registryDevice;
				}

				/**
				 * @return 注册时间戳
				 */
				public int getRegistryTime() {
					return registryTime;
				}

				/**
				 * @return 注册类型
				 */
				public int getRegistryType() {
					return registryType;
				}

				/**
				 * @return 渠道标识
				 */
				public int getRetailId() {
					return retailId;
				}

				/**
				 * @return 性别
				 */
				public String getSex() {
					return sex;
				}

				/**
				 * @return 第三方社交信息
				 */
				public SocialInfo[] getSocialInfo() {
					return socialInfo;
				}

				/**
				 * @return 用户标识
				 */
				public String getUid() {
					return uid;
				}

				/**
				 * @param account 账号信息
				 */
				@JSONField(name = "account")
				public void setAccount(String account) {
					this.account = account;
				}

				/**
				 * @param age 年龄
				 */
				@JSONField(name = "age")
				public void setAge(int age) {
					this.age = age;
				}

				/**
				 * @param appKey 游戏标识
				 */
				@JSONField(name = "app_key")
				public void setAppKey(String appKey) {
					this.appKey = appKey;
				}

				/**
				 * @param born 出生日期
				 */
				@JSONField(name = "born")
				public void setBorn(String born) {
					this.born = born;
				}

				/**
				 * @param dcAccountUid 用户中心账号标识
				 */
				@JSONField(name = "dc_account_uid")
				public void setDcAccountUid(String dcAccountUid) {
					this.dcAccountUid = dcAccountUid;
				}

				/**
				 * @param deviceOs 设备系统
				 */
				@JSONField(name = "device_os")
				public void setDeviceOs(String deviceOs) {
					this.deviceOs = deviceOs;
				}

				/**
				 * @param deviceType 设备类型
				 */
				@JSONField(name = "device_type")
				public void setDeviceType(String deviceType) {
					this.deviceType = deviceType;
				}

				/**
				 * @param email 邮箱
				 */
				@JSONField(name = "email")
				public void setEmail(String email) {
					this.email = email;
				}

				/**
				 * @param gameLimitEndTime 游戏角色禁止结束时间戳
				 */
				@JSONField(name = "game_limit_end_time")
				public void setGameLimitEndTime(int gameLimitEndTime) {
					// The timestamps in this class are int, so they only hold values up to
					// 2147483647.
					this.gameLimitEndTime = gameLimitEndTime;
				}

				/**
				 * @param gameLimitStatus 游戏角色禁止状态
				 */
				@JSONField(name = "game_limit_status")
				public void setGameLimitStatus(int gameLimitStatus) {
					this.gameLimitStatus = gameLimitStatus;
				}

				/**
				 * @param gameUid 游戏角色标识
				 */
				@JSONField(name = "game_uid")
				public void setGameUid(String gameUid) {
					this.gameUid = gameUid;
				}

				/**
				 * @param gameUserCancelDelTime 游戏角色删除冷静期结束时间戳
				 */
				@JSONField(name = "game_user_cancel_del_time")
				public void setGameUserCancelDelTime(int gameUserCancelDelTime) {
					this.gameUserCancelDelTime = gameUserCancelDelTime;
				}

				/**
				 * @param gameUserCancelReqTime 游戏角色删除申请开启时间戳
				 */
				@JSONField(name = "game_user_cancel_req_time")
				public void setGameUserCancelReqTime(int gameUserCancelReqTime) {
					this.gameUserCancelReqTime = gameUserCancelReqTime;
				}

				/**
				 * @param identity 身份证号
				 */
				@JSONField(name = "identity")
				public void setIdentity(String identity) {
					this.identity = identity;
				}

				/**
				 * @param isExtraBonus 是否有额外奖励
				 */
				@JSONField(name = "is_extra_bonus")
				public void setIsExtraBonus(int isExtraBonus) {
					// This flag is read as an int rather than a boolean, and it stays 0 when the
					// key is absent.
					this.isExtraBonus = isExtraBonus;
				}

				/**
				 * @param lastLoginDevice 最后登录设备
				 */
				@JSONField(name = "last_login_device")
				public void setLastLoginDevice(String lastLoginDevice) {
					this.lastLoginDevice = lastLoginDevice;
				}

				/**
				 * @param lastLoginTime 最后登录时间
				 */
				@JSONField(name = "last_login_time")
				public void setLastLoginTime(int lastLoginTime) {
					this.lastLoginTime = lastLoginTime;
				}

				/**
				 * @param limitStatus 账号禁止状态
				 */
				@JSONField(name = "limit_status")
				public void setLimitStatus(int limitStatus) {
					this.limitStatus = limitStatus;
				}

				/**
				 * @param mailInfo 邮箱信息
				 */
				@JSONField(name = "mail_info")
				public void setMailInfo(MailInfo[] mailInfo) {
					this.mailInfo = mailInfo;
				}

				/**
				 * @param name 姓名
				 */
				@JSONField(name = "name")
				public void setName(String name) {
					this.name = name;
				}

				/**
				 * @param phone 手机号
				 */
				@JSONField(name = "phone")
				public void setPhone(String phone) {
					this.phone = phone;
				}

				/**
				 * @param registryDevice 注册设备
				 */
				@JSONField(name = "registry_device")
				public void setRegistryDevice(String registryDevice) {
					this.registryDevice = registryDevice;
				}

				/**
				 * @param registryTime 注册时间戳
				 */
				@JSONField(name = "registry_time")
				public void setRegistryTime(int registryTime) {
					this.registryTime = registryTime;
				}

				/**
				 * @param registryType 注册类型
				 */
				@JSONField(name = "registry_type")
				public void setRegistryType(int registryType) {
					this.registryType = registryType;
				}

				/**
				 * @param retailId 渠道标识
				 */
				@JSONField(name = "retail_id")
				public void setRetailId(int retailId) {
					this.retailId = retailId;
				}

				/**
				 * @param sex 性别
				 */
				@JSONField(name = "sex")
				public void setSex(String sex) {
					this.sex = sex;
				}

				/**
				 * @param socialInfo 第三方社交信息
				 */
				@JSONField(name = "social_info")
				public void setSocialInfo(SocialInfo[] socialInfo) {
					this.socialInfo = socialInfo;
				}

				/**
				 * @param uid 用户标识
				 */
				@JSONField(name = "uid")
				public void setUid(String uid) {
					this.uid = uid;
				}


				/**
				 * One entry per bound address, with the type held as an int.
				 */
				public static class MailInfo {

					// 邮箱号
					private String mail;

					// 邮箱类型
					private int mailType;

					/**
					 * @return 邮箱号
					 */
					public String getMail() {
						return mail;
					}

					/**
					 * @return 邮箱类型
					 */
					public int getMailType() {
						return mailType;
					}

					/**
					 * @param mail 邮箱号
					 */
					@JSONField(name = "mail")
					public void setMail(String mail) {
						this.mail = mail;
					}

					/**
					 * @param mailType 邮箱类型
					 */
					@JSONField(name = "mail_type")
					public void setMailType(int mailType) {
						this.mailType = mailType;
					}

				}

				/**
				 * Unlike MailInfo, the kind of binding here is a String read from "type", not an
				 * int.
				 */
				public static class SocialInfo {

					// 绑定时间戳
					private int bindTime;

					// 第三方标识
					private String socialUid;

					// 绑定类型
					private String type;

					/**
					 * @return 绑定时间戳
					 */
					public int getBindTime() {
						return bindTime;
					}

					/**
					 * @return 第三方标识
					 */
					public String getSocialUid() {
						return socialUid;
					}

					/**
					 * @return 绑定类型
					 */
					public String getType() {
						return type;
					}

					/**
					 * @param bindTime 绑定时间戳
					 */
					@JSONField(name = "bind_time")
					public void setBindTime(int bindTime) {
						this.bindTime = bindTime;
					}

					/**
					 * @param socialUid 第三方标识
					 */
					@JSONField(name = "social_uid")
					public void setSocialUid(String socialUid) {
						this.socialUid = socialUid;
					}

					/**
					 * @param type 绑定类型
					 */
					@JSONField(name = "type")
					public void setType(String type) {
						this.type = type;
					}

				}

			}

		}

	}

	/**
	 * <p>
	 *     身份证查询用户信息
	 * </p>
	 */
	class UsercenterAdminGetUserInfoByIdentityReqBean {

		/**
		 * Both the identity number and the name go out in the request, under "identity" and
		 * "name". Neither one is checked here, and a null one is left out of the output by
		 * default.
		 */
		public UsercenterAdminGetUserInfoByIdentityReqBean(String identity, String name) {
			this.identity = identity;
			this.name = name;
		}

		// 身份证号
		private final String identity;

		// 姓名
		private final String name;

		/**
		 * @return 身份证号
		 */
		@JSONField(name = "identity")
		public String getIdentity() {
			return identity;
		}

		/**
		 * @return 姓名
		 */
		@JSONField(name = "name")
		public String getName() {
			return name;
		}

	}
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

	class UsercenterAdminGetAppDeviceInfoReqBean {
		private final String[] deviceIds;
		public UsercenterAdminGetAppDeviceInfoReqBean(String[] deviceIds) {
			this.deviceIds = deviceIds;
		}
		/**
		 * device_ids is serialized as a JSON array of strings. Under fastjson's default settings,
		 * a null array is left out rather than sent as null.
		 */
		@JSONField(name = "device_ids")
		public String[] getDeviceIds() {
			return this.deviceIds;
		}
	}
	
	/**
	 * Response beans work the other way round: fastjson fills them through setters, so the wire
	 * names are on the setters and the getters carry none. A key missing from the reply leaves its
	 * field at the Java default. An absent code therefore reads as 0, the same as an explicit 0.
	 */
	class UsercenterAdminGetAppDeviceInfoRespBean {
		private int code;
		private GetAppDeviceInfoRespData data;
		private String info;
		public int getCode() {
			return code;
		}
		public GetAppDeviceInfoRespData getData() {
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
		public void setData(GetAppDeviceInfoRespData data) {
			this.data = data;
		}
		@JSONField(name = "info")
		public void setInfo(String info) {
			this.info = info;
		}
		
		/**
		 * This nested class is declared static so it can be created without an enclosing response
		 * bean instance, which deserialization needs.
		 */
		public static class GetAppDeviceInfoRespData  {
			/**
			 * Both arrays stay null, not empty, when the reply omits them, so check for null
			 * before iterating.
			 */
			private DeviceList[] appDeviceList;
			private LimitDeviceList[] limitDeviceList;
			public DeviceList[] getAppDeviceList() {
				return appDeviceList;
			}
			public LimitDeviceList[] getLimitDeviceList() {
				return limitDeviceList;
			}
			@JSONField(name = "app_device_list")
			public void setAppDeviceList(DeviceList[] appDeviceList) {
				this.appDeviceList = appDeviceList;
			}
			@JSONField(name = "limit_device_list")
			public void setLimitDeviceList(LimitDeviceList[] limitDeviceList) {
				this.limitDeviceList = limitDeviceList;
			}
			
			public static class LimitDeviceList  {
				private boolean ban;
				private String deviceId;
				private String remark;
				private int status;
				/**
				 * ban defaults to false when the key is absent, so a missing flag and an explicit
				 * false look the same.
				 */
				public boolean getBan() {
					return ban;
				}
				public String getDeviceId() {
					return deviceId;
				}
				public String getRemark() {
					return remark;
				}
				public int getStatus() {
					return status;
				}
				@JSONField(name = "ban")
				public void setBan(boolean ban) {
					this.ban = ban;
				}
				@JSONField(name = "device_id")
				public void setDeviceId(String deviceId) {
					this.deviceId = deviceId;
				}
				@JSONField(name = "remark")
				public void setRemark(String remark) {
					this.remark = remark;
				}
				@JSONField(name = "status")
				public void setStatus(int status) {
					this.status = status;
				}
				
			}
			
			public static class DeviceList  {
				private boolean ban;
				private String deviceId;
				/**
				 * end_time is read into an int, so the reply's value has to fit the int range.
				 */
				private int endTime;
				private String remark;
				private int status;
				public boolean getBan() {
					return ban;
				}
				public String getDeviceId() {
					return deviceId;
				}
				public int getEndTime() {
					return endTime;
				}
				public String getRemark() {
					return remark;
				}
				public int getStatus() {
					return status;
				}
				@JSONField(name = "ban")
				public void setBan(boolean ban) {
					this.ban = ban;
				}
				@JSONField(name = "device_id")
				public void setDeviceId(String deviceId) {
					this.deviceId = deviceId;
				}
				@JSONField(name = "end_time")
				public void setEndTime(int endTime) {
					this.endTime = endTime;
				}
				@JSONField(name = "remark")
				public void setRemark(String remark) {
					this.remark = remark;
				}
				@JSONField(name = "status")
				public void setStatus(int status) {
					this.status = status;
				}
				
			}
			
			
		}
		
		
	}
	
	/**
	 * This class has no fields, so it serializes as an empty JSON object.
	 */
	class UsercenterAdminGetBanTypeDictInfoReqBean {

	}
	
	class UsercenterAdminGetBanTypeDictInfoRespBean {
		private int code;
		private GetBanTypeDictInfoRespData data;
		private String info;
		public int getCode() {
			return code;
		}
		public GetBanTypeDictInfoRespData getData() {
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
		public void setData(GetBanTypeDictInfoRespData data) {
			this.data = data;
		}
		@JSONField(name = "info")
		public void setInfo(String info) {
			this.info = info;
		}
		
		public static class GetBanTypeDictInfoRespData  {
			/**
			 * The array keeps the server's order and any repeated key, because nothing here
			 * collapses duplicates.
			 */
			private BanTypeDic[] banTypeDic;
			public BanTypeDic[] getBanTypeDic() {
				return banTypeDic;
			}
			@JSONField(name = "ban_type_dic")
			public void setBanTypeDic(BanTypeDic[] banTypeDic) {
				this.banTypeDic = banTypeDic;
			}
			
			public static class BanTypeDic  {
				private int key;
				private String value;
				public int getKey() {
					return key;
				}
				public String getValue() {
					return value;
				}
				@JSONField(name = "key")
				public void setKey(int key) {
					this.key = key;
				}
				@JSONField(name = "value")
				public void setValue(String value) {
					this.value = value;
				}
				
			}
			
			
		}
		
		
	}
	
	/**
	 * All four values go out as plain string fields. Under fastjson's default settings, a null
	 * argument is left out of the JSON rather than sent as null.
	 */
	class UsercenterAdminChaosUpdateTenantUserCancelCallBackConfigReqBean {
		private final String addr;
		private final String path;
		private final String authToken;
		private final String appSecret;
		public UsercenterAdminChaosUpdateTenantUserCancelCallBackConfigReqBean(String addr,String path,String authToken,String appSecret) {
			this.addr = addr;
			this.path = path;
			this.authToken = authToken;
			this.appSecret = appSecret;
		}
		@JSONField(name = "addr")
		public String getAddr() {
			return this.addr;
		}
		@JSONField(name = "app_secret")
		public String getAppSecret() {
			return this.appSecret;
		}
		@JSONField(name = "auth_token")
		public String getAuthToken() {
			return this.authToken;
		}
		@JSONField(name = "path")
		public String getPath() {
			return this.path;
		}
	}
	
	class UsercenterAdminChaosUpdateTenantUserCancelCallBackConfigRespBean {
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
	
	class UsercenterAdminChaosGetTenantUserCancelCallBackConfigReqBean {

	}
	
	class UsercenterAdminChaosGetTenantUserCancelCallBackConfigRespBean {
		private int code;
		private ChaosGetTenantUserCancelCallBackConfigRespData data;
		private String info;
		public int getCode() {
			return code;
		}
		public ChaosGetTenantUserCancelCallBackConfigRespData getData() {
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
		public void setData(ChaosGetTenantUserCancelCallBackConfigRespData data) {
			this.data = data;
		}
		@JSONField(name = "info")
		public void setInfo(String info) {
			this.info = info;
		}
		
		/**
		 * These four keys mirror the ones sent by the update request bean above, so a value read
		 * here can be passed straight back into it.
		 */
		public static class ChaosGetTenantUserCancelCallBackConfigRespData  {
			private String addr;
			private String appSecret;
			private String authToken;
			private String path;
			public String getAddr() {
				return addr;
			}
			public String getAppSecret() {
				return appSecret;
			}
			public String getAuthToken() {
				return authToken;
			}
			public String getPath() {
				return path;
			}
			@JSONField(name = "addr")
			public void setAddr(String addr) {
				this.addr = addr;
			}
			@JSONField(name = "app_secret")
			public void setAppSecret(String appSecret) {
				this.appSecret = appSecret;
			}
			@JSONField(name = "auth_token")
			public void setAuthToken(String authToken) {
				this.authToken = authToken;
			}
			@JSONField(name = "path")
			public void setPath(String path) {
				this.path = path;
			}
			
		}
	}
	
	class UsercenterAdminChaosGetConfigInfoReqBean {

	}
	
	class UsercenterAdminChaosGetConfigInfoRespBean {
		private int code;
		private ChaosGetConfigInfoRespData data;
		private String info;
		public int getCode() {
			return code;
		}
		public ChaosGetConfigInfoRespData getData() {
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
		public void setData(ChaosGetConfigInfoRespData data) {
			this.data = data;
		}
		@JSONField(name = "info")
		public void setInfo(String info) {
			this.info = info;
		}
		
		/**
		 * Each group is a flat string-to-string map. A group absent from the reply is null rather
		 * than an empty map.
		 */
		public static class ChaosGetConfigInfoRespData  {
			private Map<String, String> channel;
			private Map<String, String> general;
			private Map<String, String> social;
			public Map<String, String> getChannel() {
				return channel;
			}
			public Map<String, String> getGeneral() {
				return general;
			}
			public Map<String, String> getSocial() {
				return social;
			}
			@JSONField(name = "channel")
			public void setChannel(Map<String, String> channel) {
				this.channel = channel;
			}
			@JSONField(name = "general")
			public void setGeneral(Map<String, String> general) {
				this.general = general;
			}
			@JSONField(name = "social")
			public void setSocial(Map<String, String> social) {
				this.social = social;
			}
			
		}
		
		
	}
	
	/**
	 * Both ids are sent as strings under the keys uid and game_uid.
	 */
	class UsercenterAdminGameUserIdentityBingReqBean {
		private final String uid;
		private final String gameUid;
		public UsercenterAdminGameUserIdentityBingReqBean(String uid,String gameUid) {
			this.uid = uid;
			this.gameUid = gameUid;
		}
		@JSONField(name = "game_uid")
		public String getGameUid() {
			return this.gameUid;
		}
		@JSONField(name = "uid")
		public String getUid() {
			return this.uid;
		}
		
	}
	
	class UsercenterAdminGameUserIdentityBingRespBean {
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
	
	class UsercenterAdminCleanUserIdentityErrNumReqBean {

	}
	
	class UsercenterAdminCleanUserIdentityErrNumRespBean {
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
	
	class UsercenterAdminInitAppTenantConfigReqBean {

	}
	
	class UsercenterAdminInitAppTenantConfigRespBean {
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
	
	class UsercenterAdminResetLoginTokenReqBean {
		private final String uid;
		public UsercenterAdminResetLoginTokenReqBean(String uid) {
			this.uid = uid;
		}
		@JSONField(name = "uid")
		public String getUid() {
			return this.uid;
		}
	}
	
	class UsercenterAdminResetLoginTokenRespBean {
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
	 * mail_type goes out as a JSON number, not a string.
	 */
	class UsercenterAdminGetUserMailInfoBindedReqBean {
		private final String uid;
		private final int mailType;
		public UsercenterAdminGetUserMailInfoBindedReqBean(String uid,int mailType) {
			this.uid = uid;
			this.mailType = mailType;
		}
		@JSONField(name = "mail_type")
		public int getMailType() {
			return this.mailType;
		}
		@JSONField(name = "uid")
		public String getUid() {
			return this.uid;
		}
	}
	
	class UsercenterAdminGetUserMailInfoBindedRespBean {
		private int code;
		private GetUserMailInfoBindedRespData data;
		private String info;
		public int getCode() {
			return code;
		}
		public GetUserMailInfoBindedRespData getData() {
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
		public void setData(GetUserMailInfoBindedRespData data) {
			this.data = data;
		}
		@JSONField(name = "info")
		public void setInfo(String info) {
			this.info = info;
		}
		
		public static class GetUserMailInfoBindedRespData  {
			/**
			 * bind_tag defaults to false when absent, the same as an explicit false.
			 */
			private boolean bindTag;
			public boolean getBindTag() {
				return bindTag;
			}
			@JSONField(name = "bind_tag")
			public void setBindTag(boolean bindTag) {
				this.bindTag = bindTag;
			}
			
		}
	
	}
	
	class UsercenterAdminRecoveryUserReqBean {
		private final String uid;
		public UsercenterAdminRecoveryUserReqBean(String uid) {
			this.uid = uid;
		}
		@JSONField(name = "uid")
		public String getUid() {
			return this.uid;
		}
	}
	
	class UsercenterAdminRecoveryUserRespBean {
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
	 * Only the uid is sent; the code comes back in data.bind_code.
	 */
	class UsercenterAdminGetBindCodeReqBean {
		private final String uid;
		public UsercenterAdminGetBindCodeReqBean(String uid) {
			this.uid = uid;
		}
		@JSONField(name = "uid")
		public String getUid() {
			return this.uid;
		}
	}
	
	class UsercenterAdminGetBindCodeRespBean {
		private int code;
		private GetBindCodeRespData data;
		private String info;
		public int getCode() {
			return code;
		}
		public GetBindCodeRespData getData() {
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
		public void setData(GetBindCodeRespData data) {
			this.data = data;
		}
		@JSONField(name = "info")
		public void setInfo(String info) {
			this.info = info;
		}


		/**
		 * bindCode stays null if the reply carries data without bind_code.
		 */
		public static class GetBindCodeRespData  {
			private String bindCode;
			public String getBindCode() {
				return bindCode;
			}
			@JSONField(name = "bind_code")
			public void setBindCode(String bindCode) {
				this.bindCode = bindCode;
			}

		}

	}
	
	/**
	 * login_type_id is a String here and is sent as a JSON string.
	 */
	class UsercenterAdminSwitchSocialAccountReqBean {
		private final String oldUid;
		private final String newUid;
		private final String loginTypeId;
		private final boolean isSaveNew;
		private final String operator;
		public UsercenterAdminSwitchSocialAccountReqBean(String oldUid,String newUid,String loginTypeId,boolean isSaveNew,String operator) {
			this.oldUid = oldUid;
			this.newUid = newUid;
			this.loginTypeId = loginTypeId;
			this.isSaveNew = isSaveNew;
			this.operator = operator;
		}
		/**
		 * Without this name fastjson would derive the key from getIsSaveNew and send isSaveNew
		 * rather than is_save_new. While the annotation stays, renaming the method never changes
		 * the sent key.
		 */
		@JSONField(name = "is_save_new")
		public boolean getIsSaveNew() {
			return this.isSaveNew;
		}
		@JSONField(name = "login_type_id")
		public String getLoginTypeId() {
			return this.loginTypeId;
		}
		@JSONField(name = "new_uid")
		public String getNewUid() {
			return this.newUid;
		}
		@JSONField(name = "old_uid")
		public String getOldUid() {
			return this.oldUid;
		}
		@JSONField(name = "operator")
		public String getOperator() {
			return this.operator;
		}
		
	}
	
	class UsercenterAdminSwitchSocialAccountRespBean {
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
	 * This bean is the same as the social switch request without login_type_id.
	 */
	class UsercenterAdminSwitchAccountReqBean {
		private final String oldUid;
		private final String newUid;
		private final boolean isSaveNew;
		private final String operator;
		public UsercenterAdminSwitchAccountReqBean(String oldUid,String newUid,boolean isSaveNew,String operator) {
			this.oldUid = oldUid;
			this.newUid = newUid;
			this.isSaveNew = isSaveNew;
			this.operator = operator;
		}
		@JSONField(name = "is_save_new")
		public boolean getIsSaveNew() {
			return this.isSaveNew;
		}
		@JSONField(name = "new_uid")
		public String getNewUid() {
			return this.newUid;
		}
		@JSONField(name = "old_uid")
		public String getOldUid() {
			return this.oldUid;
		}
		@JSONField(name = "operator")
		public String getOperator() {
			return this.operator;
		}
		
	}
	
	class UsercenterAdminSwitchAccountRespBean {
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
	
	class UsercenterAdminGetCaptchaReqBean {
		private final String source;
		private final int scene;
		public UsercenterAdminGetCaptchaReqBean(String source,int scene) {
			this.source = source;
			this.scene = scene;
		}
		@JSONField(name = "scene")
		public int getScene() {
			return this.scene;
		}
		@JSONField(name = "source")
		public String getSource() {
			return this.source;
		}
		
	}
	
	class UsercenterAdminGetCaptchaRespBean {
		private int code;
		private GetCaptchaRespData data;
		private String info;
		public int getCode() {
			return code;
		}
		public GetCaptchaRespData getData() {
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
		public void setData(GetCaptchaRespData data) {
			this.data = data;
		}
		@JSONField(name = "info")
		public void setInfo(String info) {
			this.info = info;
		}
		
		public static class GetCaptchaRespData  {
			private String captchaCode;
			/**
			 * captcha_time is 0 when the reply leaves it out.
			 */
			private int captchaTime;
			public String getCaptchaCode() {
				return captchaCode;
			}
			public int getCaptchaTime() {
				return captchaTime;
			}
			@JSONField(name = "captcha_code")
			public void setCaptchaCode(String captchaCode) {
				this.captchaCode = captchaCode;
			}
			@JSONField(name = "captcha_time")
			public void setCaptchaTime(int captchaTime) {
				this.captchaTime = captchaTime;
			}
			
		}
	}
	
	class UsercenterAdminUnBanDeviceByIdReqBean {
		private final String uid;
		/**
		 * Only the uid is sent, under the key "uid".
		 */
		public UsercenterAdminUnBanDeviceByIdReqBean(String uid) {
			this.uid = uid;
		}
		@JSONField(name = "uid")
		public String getUid() {
			return this.uid;
		}
	}
	
	class UsercenterAdminUnBanDeviceByIdRespBean {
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
     * Reply beans are filled by fastjson through the annotated setters, so each setter's
     * annotation fixes which JSON key it reads. The getters carry no annotation. The class relies
     * on the implicit no-argument constructor, and adding a constructor with parameters would
     * remove it unless a no-argument one is also declared.
     */
    class UsercenterAdminCheckUserIdentityRespBean {
        /**
         * Declared static because it sits inside a class rather than the interface. A non-static
         * inner class would need an enclosing instance, which the parser cannot supply when it
         * creates the data object.
         */
        public static class CheckUserIdentityRespData {
            @JSONField(name = "equal")
            public void setEqual(boolean value) { this.equal = value; }

            /**
             * A missing equal key leaves false, which looks the same as an explicit false from the
             * service.
             */
            public boolean getEqual() { return this.equal; }

            private boolean equal;
        }

        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "data")
        public void setData(CheckUserIdentityRespData value) { this.data = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        /**
         * code is a primitive int, so a reply without a code key reads as 0 rather than null. The
         * same holds for every reply bean in this interface, so a missing code cannot be told
         * apart from a code of 0.
         */
        public int getCode() { return this.code; }
        /**
         * Null when the reply carries no data object, so check it before reading its fields.
         */
        public CheckUserIdentityRespData getData() { return this.data; }
        public String getInfo() { return this.info; }

        private int code;
        private CheckUserIdentityRespData data;
        private String info;
    }

    class UsercenterAdminCheckUserIdentityReqBean {
        /**
         * The three getters send identity, name and uid under those exact keys. Their order in the
         * class does not affect which key each value lands under.
         */
        public UsercenterAdminCheckUserIdentityReqBean(String uid, String name, String identity) {
            this.uid = uid;
            this.name = name;
            this.identity = identity;
        }

        private final String uid;
        private final String name;
        private final String identity;

        @JSONField(name = "identity")
        public String getIdentity() { return this.identity; }

        @JSONField(name = "name")
        public String getName() { return this.name; }

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterAdminGetUserIdentityRespBean {
        public static class GetUserIdentityRespData {
            @JSONField(name = "identity")
            public void setIdentity(String value) { this.identity = value; }
            @JSONField(name = "name")
            public void setName(String value) { this.name = value; }

            public String getIdentity() { return this.identity; }
            public String getName() { return this.name; }

            private String identity;
            private String name;
        }

        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "data")
        public void setData(GetUserIdentityRespData value) { this.data = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public GetUserIdentityRespData getData() { return this.data; }
        public String getInfo() { return this.info; }

        private int code;
        private GetUserIdentityRespData data;
        private String info;
    }

    class UsercenterAdminGetUserIdentityReqBean {
        /**
         * Both values are sent exactly as passed. The email and phone requests below have the same
         * two keys, pub_key and uid, and only the bean type tells the calls apart.
         */
        public UsercenterAdminGetUserIdentityReqBean(String pubKey, String uid) {
            this.pubKey = pubKey;
            this.uid = uid;
        }

        private final String pubKey;
        private final String uid;

        @JSONField(name = "pub_key")
        public String getPubKey() { return this.pubKey; }

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterAdminGetUserEmailRespBean {
        public static class GetUserEmailRespData {
            @JSONField(name = "email")
            public void setEmail(String value) { this.email = value; }

            public String getEmail() { return this.email; }

            private String email;
        }

        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "data")
        public void setData(GetUserEmailRespData value) { this.data = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public GetUserEmailRespData getData() { return this.data; }
        public String getInfo() { return this.info; }

        private int code;
        private GetUserEmailRespData data;
        private String info;
    }

    class UsercenterAdminGetUserEmailReqBean {
        public UsercenterAdminGetUserEmailReqBean(String pubKey, String uid) {
            this.pubKey = pubKey;
            this.uid = uid;
        }

        private final String pubKey;
        private final String uid;

        @JSONField(name = "pub_key")
        public String getPubKey() { return this.pubKey; }

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterAdminGetUserPhoneRespBean {
        public static class GetUserPhoneRespData {
            @JSONField(name = "phone")
            public void setPhone(String value) { this.phone = value; }

            public String getPhone() { return this.phone; }

            private String phone;
        }

        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "data")
        public void setData(GetUserPhoneRespData value) { this.data = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public GetUserPhoneRespData getData() { return this.data; }
        public String getInfo() { return this.info; }

        private int code;
        private GetUserPhoneRespData data;
        private String info;
    }

    class UsercenterAdminGetUserPhoneReqBean {
        public UsercenterAdminGetUserPhoneReqBean(String pubKey, String uid) {
            this.pubKey = pubKey;
            this.uid = uid;
        }

        private final String pubKey;
        private final String uid;

        @JSONField(name = "pub_key")
        public String getPubKey() { return this.pubKey; }

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterAdminClearTimeOutCaptchaRespBean {
        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public String getInfo() { return this.info; }

        private int code;
        private String info;
    }

    /**
     * Has no fields, so it serializes to an empty JSON object, {}. The same holds for the other
     * request beans without fields.
     */
    class UsercenterAdminClearTimeOutCaptchaReqBean {
    }

    class UsercenterAdminClearGameCancelledUserRespBean {
        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public String getInfo() { return this.info; }

        private int code;
        private String info;
    }

    /**
     * Empty like the captcha request above, so its body is {}.
     */
    class UsercenterAdminClearGameCancelledUserReqBean {
    }

    class UsercenterAdminClearCancelledUserRespBean {
        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public String getInfo() { return this.info; }

        private int code;
        private String info;
    }

    class UsercenterAdminRestoreGameUserRespBean {
        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public String getInfo() { return this.info; }

        private int code;
        private String info;
    }

    class UsercenterAdminRestoreGameUserReqBean {
        public UsercenterAdminRestoreGameUserReqBean(String uid) {
            this.uid = uid;
        }

        private final String uid;

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterAdminRestoreUserRespBean {
        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public String getInfo() { return this.info; }

        private int code;
        private String info;
    }

    class UsercenterAdminRestoreUserReqBean {
        public UsercenterAdminRestoreUserReqBean(String uid) {
            this.uid = uid;
        }

        private final String uid;

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterAdminGameCancellationUserRespBean {
        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public String getInfo() { return this.info; }

        private int code;
        private String info;
    }

    class UsercenterAdminGameCancellationUserReqBean {
        public UsercenterAdminGameCancellationUserReqBean(String uid) {
            this.uid = uid;
        }

        private final String uid;

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterAdminCancellationUserRespBean {
        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public String getInfo() { return this.info; }

        private int code;
        private String info;
    }

    class UsercenterAdminCheckUIDsRespBean {
        public static class CheckUIDsRespData {
            /**
             * These keys are parsed into arrays. A reply without one of them leaves that array
             * null, not empty, so check for null before reading its length or looping over it.
             */
            @JSONField(name = "eff_uid")
            public void setEffUid(String[] value) { this.effUid = value; }
            @JSONField(name = "inv_uid")
            public void setInvUid(String[] value) { this.invUid = value; }

            public String[] getEffUid() { return this.effUid; }
            public String[] getInvUid() { return this.invUid; }

            private String[] effUid;
            private String[] invUid;
        }

        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "data")
        public void setData(CheckUIDsRespData value) { this.data = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public CheckUIDsRespData getData() { return this.data; }
        public String getInfo() { return this.info; }

        private int code;
        private CheckUIDsRespData data;
        private String info;
    }

    class UsercenterAdminCheckUIDsReqBean {
        /**
         * The array is stored as given, not copied. Changes the caller makes to it before the
         * request is serialized show up in the body that is sent. A null array is left out of the
         * JSON under the default settings, the same as a null String.
         */
        public UsercenterAdminCheckUIDsReqBean(String[] uidList) {
            this.uidList = uidList;
        }

        private final String[] uidList;

        @JSONField(name = "uid_list")
        public String[] getUidList() { return this.uidList; }
    }

    class UsercenterAdminIdentityUnBingRespBean {
        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public String getInfo() { return this.info; }

        private int code;
        private String info;
    }

    class UsercenterAdminIdentityUnBingReqBean {
        public UsercenterAdminIdentityUnBingReqBean(String uid) {
            this.uid = uid;
        }

        private final String uid;

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterAdminIdentityBingRespBean {
        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public String getInfo() { return this.info; }

        private int code;
        private String info;
    }

    class UsercenterAdminIdentityBingReqBean {
        /**
         * The ID card value goes out under id_card, not idCard, because the getter's annotation
         * overrides the derived name.
         */
        public UsercenterAdminIdentityBingReqBean(String uid, String name, String idCard) {
            this.uid = uid;
            this.name = name;
            this.idCard = idCard;
        }

        private final String uid;
        private final String name;
        private final String idCard;

        @JSONField(name = "id_card")
        public String getIdCard() { return this.idCard; }

        @JSONField(name = "name")
        public String getName() { return this.name; }

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterAdminChangeEmailRespBean {
        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public String getInfo() { return this.info; }

        private int code;
        private String info;
    }

    class UsercenterAdminChangeEmailReqBean {
        public UsercenterAdminChangeEmailReqBean(String uid, String email) {
            this.uid = uid;
            this.email = email;
        }

        private final String uid;
        private final String email;

        @JSONField(name = "email")
        public String getEmail() { return this.email; }

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterAdminUnBindPhoneRespBean {
        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public String getInfo() { return this.info; }

        private int code;
        private String info;
    }

    class UsercenterAdminUnBindPhoneReqBean {
        public UsercenterAdminUnBindPhoneReqBean(String uid) {
            this.uid = uid;
        }

        private final String uid;

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterAdminChangePhoneRespBean {
        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public String getInfo() { return this.info; }

        private int code;
        private String info;
    }

    class UsercenterAdminChangePhoneReqBean {
        public UsercenterAdminChangePhoneReqBean(String uid, String phone) {
            this.uid = uid;
            this.phone = phone;
        }

        private final String uid;
        private final String phone;

        @JSONField(name = "phone")
        public String getPhone() { return this.phone; }

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterAdminGetUserSocialInfoRespBean {
        public static class GetUserSocialInfoRespData {
            /**
             * Static for the same reason as the enclosing data class: the parser has to create one
             * instance per element of third_list without any outer object.
             */
            public static class UserSocialInfo {
                /**
                 * The bind time is kept as the string the service sends. No date parsing happens
                 * in this bean, so any conversion must be done by the caller.
                 */
                @JSONField(name = "bind_time")
                public void setBindTime(String value) { this.bindTime = value; }
                @JSONField(name = "third_uid")
                public void setThirdUid(String value) { this.thirdUid = value; }
                @JSONField(name = "uid_type")
                public void setUidType(String value) { this.uidType = value; }

                public String getBindTime() { return this.bindTime; }
                public String getThirdUid() { return this.thirdUid; }
                public String getUidType() { return this.uidType; }

                private String bindTime; // 绑定时间
                private String thirdUid; // 第三方ID
                private String uidType; // 绑定类型
            }

            /**
             * A reply without third_list leaves this null rather than an empty array.
             */
            @JSONField(name = "third_list")
            public void setThirdList(UserSocialInfo[] value) { this.thirdList = value; }

            public UserSocialInfo[] getThirdList() { return this.thirdList; }

            private UserSocialInfo[] thirdList;
        }

        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "data")
        public void setData(GetUserSocialInfoRespData value) { this.data = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public GetUserSocialInfoRespData getData() { return this.data; }
        public String getInfo() { return this.info; }

        private int code;
        private GetUserSocialInfoRespData data;
        private String info;
    }

    class UsercenterAdminGetUserSocialInfoReqBean {
        public UsercenterAdminGetUserSocialInfoReqBean(String uid) {
            this.uid = uid;
        }

        private final String uid;

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterAdminGetSocialAccountTypeRespBean {
        public static class GetSocialAccountTypeRespData {
            /**
             * A reply without type_list leaves this null rather than an empty array.
             */
            @JSONField(name = "type_list")
            public void setTypeList(String[] value) { this.typeList = value; }

            public String[] getTypeList() { return this.typeList; }

            private String[] typeList;
        }

        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "data")
        public void setData(GetSocialAccountTypeRespData value) { this.data = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public GetSocialAccountTypeRespData getData() { return this.data; }
        public String getInfo() { return this.info; }

        private int code;
        private GetSocialAccountTypeRespData data;
        private String info;
    }

    class UsercenterAdminGetSocialAccountTypeReqBean {
        public UsercenterAdminGetSocialAccountTypeReqBean(String uid) {
            this.uid = uid;
        }

        private final String uid;

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterAdminSocialUnBindRespBean {
        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public String getInfo() { return this.info; }

        private int code;
        private String info;
    }

    class UsercenterAdminSocialUnBindReqBean {
        /**
         * loginTypeId is a String here, so it is sent as a JSON string even if it holds digits.
         */
        public UsercenterAdminSocialUnBindReqBean(String uid, String loginTypeId) {
            this.uid = uid;
            this.loginTypeId = loginTypeId;
        }

        private final String uid;
        private final String loginTypeId;

        @JSONField(name = "login_type_id")
        public String getLoginTypeId() { return this.loginTypeId; }

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterAdminSocialBindRespBean {
        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public String getInfo() { return this.info; }

        private int code;
        private String info;
    }

    class UsercenterAdminSocialBindReqBean {
        /**
         * All three values go out under snake_case keys taken from the getter annotations.
         * socialUid becomes social_uid and loginTypeId becomes login_type_id.
         */
        public UsercenterAdminSocialBindReqBean(String uid, String socialUid, String loginTypeId) {
            this.uid = uid;
            this.socialUid = socialUid;
            this.loginTypeId = loginTypeId;
        }

        private final String uid; // 用户ID
        private final String socialUid; // 第三方用户id
        private final String loginTypeId; // 登陆类型ID

        @JSONField(name = "login_type_id")
        public String getLoginTypeId() { return this.loginTypeId; }

        @JSONField(name = "social_uid")
        public String getSocialUid() { return this.socialUid; }

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterAdminChangePasswordRespBean {
        @JSONField(name = "code")
        public void setCode(int value) { this.code = value; }
        @JSONField(name = "info")
        public void setInfo(String value) { this.info = value; }

        public int getCode() { return this.code; }
        public String getInfo() { return this.info; }

        private int code;
        private String info;
    }

    class UsercenterAdminChangePasswordReqBean {
        /**
         * newPassword is sent under the key new_password, as given, with nothing done to it in
         * this bean.
         */
        public UsercenterAdminChangePasswordReqBean(String uid, String newPassword) {
            this.uid = uid;
            this.newPassword = newPassword;
        }

        private final String uid;
        private final String newPassword;

        @JSONField(name = "new_password")
        public String getNewPassword() { return this.newPassword; }

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
    }

    class UsercenterDcsdkCancelCancellationByAccountReqBean {
        private final String account;
        private final String password;
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;

        public UsercenterDcsdkCancelCancellationByAccountReqBean(String account, String password, String deviceId, String deviceType, String deviceOs) {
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

        @JSONField(name = "password")
        public String getPassword() {
            return password;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "device_type")
        public String getDeviceType() {
            return deviceType;
        }

        @JSONField(name = "device_os")
        public String getDeviceOs() {
            return deviceOs;
        }
    }

    class UsercenterDcsdkCancelCancellationByAccountRespBean {
        private int code;
        private String info;
        private CancelCancellationByAccountRespData data;

        public int getCode() {
            return code;
        }

        public String getInfo() {
            return info;
        }

        public CancelCancellationByAccountRespData getData() {
            return data;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        @JSONField(name = "data")
        public void setData(CancelCancellationByAccountRespData data) {
            this.data = data;
        }

        public static class CancelCancellationByAccountRespData {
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

    class UsercenterDcsdkCancelCancellationByDeviceReqBean {
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;

        public UsercenterDcsdkCancelCancellationByDeviceReqBean(String deviceId, String deviceType, String deviceOs) {
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "device_type")
        public String getDeviceType() {
            return deviceType;
        }

        @JSONField(name = "device_os")
        public String getDeviceOs() {
            return deviceOs;
        }
    }

    class UsercenterDcsdkCancelCancellationByDeviceRespBean {
        private int code;
        private String info;
        private CancelCancellationByDeviceRespData data;

        public int getCode() {
            return code;
        }

        public String getInfo() {
            return info;
        }

        public CancelCancellationByDeviceRespData getData() {
            return data;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        @JSONField(name = "data")
        public void setData(CancelCancellationByDeviceRespData data) {
            this.data = data;
        }

        public static class CancelCancellationByDeviceRespData {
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

    class UsercenterDcsdkCancelCancellationByPhoneReqBean {
        private final String phone;
        private final String captcha;
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;

        public UsercenterDcsdkCancelCancellationByPhoneReqBean(String phone, String captcha, String deviceId, String deviceType, String deviceOs) {
            this.phone = phone;
            this.captcha = captcha;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
        }

        @JSONField(name = "phone")
        public String getPhone() {
            return phone;
        }

        @JSONField(name = "captcha")
        public String getCaptcha() {
            return captcha;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "device_type")
        public String getDeviceType() {
            return deviceType;
        }

        @JSONField(name = "device_os")
        public String getDeviceOs() {
            return deviceOs;
        }
    }

    class UsercenterDcsdkCancelCancellationByPhoneRespBean {
        private int code;
        private String info;
        private CancelCancellationByPhoneRespData data;

        public int getCode() {
            return code;
        }

        public String getInfo() {
            return info;
        }

        public CancelCancellationByPhoneRespData getData() {
            return data;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        @JSONField(name = "data")
        public void setData(CancelCancellationByPhoneRespData data) {
            this.data = data;
        }

        public static class CancelCancellationByPhoneRespData {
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

    class UsercenterDcsdkCancelCancellationBySocialReqBean {
        private final String socialToken;
        private final String socialUid;
        private final String attach;
        private final String loginTypeId;
        private final String deviceId;
        private final String deviceType;
        private final String deviceOs;

        public UsercenterDcsdkCancelCancellationBySocialReqBean(String socialToken, String socialUid, String attach, String loginTypeId, String deviceId, String deviceType, String deviceOs) {
            this.socialToken = socialToken;
            this.socialUid = socialUid;
            this.attach = attach;
            this.loginTypeId = loginTypeId;
            this.deviceId = deviceId;
            this.deviceType = deviceType;
            this.deviceOs = deviceOs;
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

        @JSONField(name = "login_type_id")
        public String getLoginTypeId() {
            return loginTypeId;
        }

        @JSONField(name = "device_id")
        public String getDeviceId() {
            return deviceId;
        }

        @JSONField(name = "device_type")
        public String getDeviceType() {
            return deviceType;
        }

        @JSONField(name = "device_os")
        public String getDeviceOs() {
            return deviceOs;
        }
    }

    class UsercenterDcsdkCancelCancellationBySocialRespBean {
        private int code;
        private String info;
        private CancelCancellationBySocialRespData data;

        public int getCode() {
            return code;
        }

        public String getInfo() {
            return info;
        }

        public CancelCancellationBySocialRespData getData() {
            return data;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        @JSONField(name = "data")
        public void setData(CancelCancellationBySocialRespData data) {
            this.data = data;
        }

        public static class CancelCancellationBySocialRespData {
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

    class UsercenterDcsdkGetAccountLoginTypeReqBean {
        private final String account;

        public UsercenterDcsdkGetAccountLoginTypeReqBean(String account) {
            this.account = account;
        }

        @JSONField(name = "account")
        public String getAccount() {
            return account;
        }
    }

    class UsercenterDcsdkGetAccountLoginTypeRespBean {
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

    class UsercenterDcsdkGetLoginTypeByAccountReqBean {
        private final String account;

        public UsercenterDcsdkGetLoginTypeByAccountReqBean(String account) {
            this.account = account;
        }

        @JSONField(name = "account")
        public String getAccount() {
            return account;
        }
    }

    class UsercenterDcsdkGetLoginTypeByAccountRespBean {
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

    class UsercenterDcsdkGetWSYUserInfoReqBean {
        private final String longeToken;

        public UsercenterDcsdkGetWSYUserInfoReqBean(String longeToken) {
            this.longeToken = longeToken;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }
    }

    class UsercenterDcsdkGetWSYUserInfoRespBean {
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

    class UsercenterDcsdkResetPasswordRespBean {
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

    class UsercenterDcsdkGetUserInfoReqBean {
        private final String longeToken;

        public UsercenterDcsdkGetUserInfoReqBean(String longeToken) {
            this.longeToken = longeToken;
        }

        @JSONField(name = "longe_token")
        public String getLongeToken() {
            return longeToken;
        }
    }

    class UsercenterDcsdkGetUserInfoRespBean {
        private int code;
        private String info;
        private GetUserInfoRespData data;

        public int getCode() {
            return code;
        }

        public String getInfo() {
            return info;
        }

        public GetUserInfoRespData getData() {
            return data;
        }

        @JSONField(name = "code")
        public void setCode(int code) {
            this.code = code;
        }

        @JSONField(name = "info")
        public void setInfo(String info) {
            this.info = info;
        }

        @JSONField(name = "data")
        public void setData(GetUserInfoRespData data) {
            this.data = data;
        }

        public static class GetUserInfoRespData {
            private String uid;
            private String longeToken;
            private String refreshToken;
            private String registryDevice;
            private String[] socialTypeList;
            private MailInfo[] mailInfoList;
            private String email;
            private String phone;
            private int isAdult;
            private int isExtraBonus;
            private boolean passwordSet;
            private int registryType;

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

            public String getUid() {
                return uid;
            }

            @JSONField(name = "uid")
            public void setUid(String uid) {
                this.uid = uid;
            }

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

            public String getRegistryDevice() {
                return registryDevice;
            }

            @JSONField(name = "registry_device")
            public void setRegistryDevice(String registryDevice) {
                this.registryDevice = registryDevice;
            }

            public String[] getSocialTypeList() {
                return socialTypeList;
            }

            @JSONField(name = "social_type_list")
            public void setSocialTypeList(String[] socialTypeList) {
                this.socialTypeList = socialTypeList;
            }

            public MailInfo[] getMailInfoList() {
                return mailInfoList;
            }

            @JSONField(name = "mail_info_list")
            public void setMailInfoList(MailInfo[] mailInfoList) {
                this.mailInfoList = mailInfoList;
            }

            public String getEmail() {
                return email;
            }

            @JSONField(name = "email")
            public void setEmail(String email) {
                this.email = email;
            }

            public String getPhone() {
                return phone;
            }

            @JSONField(name = "phone")
            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getIsAdult() {
                return isAdult;
            }

            @JSONField(name = "is_adult")
            public void setIsAdult(int isAdult) {
                this.isAdult = isAdult;
            }

            public int getIsExtraBonus() {
                return isExtraBonus;
            }

            @JSONField(name = "is_extra_bonus")
            public void setIsExtraBonus(int isExtraBonus) {
                this.isExtraBonus = isExtraBonus;
            }

            public boolean getPasswordSet() {
                return passwordSet;
            }

            @JSONField(name = "password_set")
            public void setPasswordSet(boolean passwordSet) {
                this.passwordSet = passwordSet;
            }

            public int getRegistryType() {
                return registryType;
            }

            @JSONField(name = "registry_type")
            public void setRegistryType(int registryType) {
                this.registryType = registryType;
            }
        }
    }
}
