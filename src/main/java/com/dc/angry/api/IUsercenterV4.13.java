package com.dc.angry.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.ServicePath;

import java.util.Map;

/**
 * Every bean below is a member of an interface, so each is implicitly public and static and can be
 * created without any enclosing instance.
 */
@ServicePath("usercenter-v4")
public interface IUsercenterV4 {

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
	
	class UsercenterAdminAddGameConfigReqBean {
		private final int gameId;
		private final int logicalRegionId;
		private final int tokenTimeOut;
		private final String accessKey;
		/**
		 * The ids and the timeout are primitive ints and are always sent as JSON numbers. A caller
		 * passing 0 sends 0 rather than omitting the key.
		 */
		public UsercenterAdminAddGameConfigReqBean(int gameId,int logicalRegionId,int tokenTimeOut,String accessKey) {
			this.gameId = gameId;
			this.logicalRegionId = logicalRegionId;
			this.tokenTimeOut = tokenTimeOut;
			this.accessKey = accessKey;
		}
		@JSONField(name = "access_key")
		public String getAccessKey() {
			return this.accessKey;
		}
		@JSONField(name = "game_id")
		public int getGameId() {
			return this.gameId;
		}
		@JSONField(name = "logical_region_id")
		public int getLogicalRegionId() {
			return this.logicalRegionId;
		}
		@JSONField(name = "token_time_out")
		public int getTokenTimeOut() {
			return this.tokenTimeOut;
		}
		
	}
	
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
}
