package com.dc.angry.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.ServicePath;

/**
 * IUsercenterV4 对应 usercenter-v4 服务
 */
@ServicePath("usercenter-v4")
public interface IUsercenterV4 {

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

}
