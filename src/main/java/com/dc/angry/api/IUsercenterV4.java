package com.dc.angry.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.HttpPath;
import com.dc.angry.api.gateway.ServicePath;
import com.dc.angry.base.task.ITask;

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

}
