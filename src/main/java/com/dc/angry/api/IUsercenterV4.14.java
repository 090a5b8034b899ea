package com.dc.angry.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.gateway.ServicePath;

/**
 * The path value ties this interface to the usercenter-v4 gateway service. Each call has a request
 * bean and a reply bean here, paired by the shared name stem, for example
 * UsercenterAdminRestoreUserReqBean and UsercenterAdminRestoreUserRespBean.
 */
@ServicePath("usercenter-v4")
public interface IUsercenterV4 {
    /**
     * Every class nested in this interface is implicitly public and static. Request beans are
     * written out only: their fields are final, they have no setters, and fastjson reads them
     * through the getters. Each getter's annotation fixes the key sent, so renaming a getter keeps
     * the wire key, but dropping the annotation changes it, for example end_time would become
     * endTime.
     */
    class UsercenterAdminBanDeviceByIdReqBean {
        /**
         * With fastjson's default settings a null String is left out of the JSON instead of being
         * written as null, so a null uid or remark sends no key at all. The int fields are always
         * written, so an unset end time or status goes out as 0.
         */
        public UsercenterAdminBanDeviceByIdReqBean(String uid, int endTime, String remark, int status) {
            this.uid = uid;
            this.endTime = endTime;
            this.remark = remark;
            this.status = status;
        }

        private final String uid;
        /**
         * Held as an int, so an end time above 2147483647 cannot be expressed in this request.
         */
        private final int endTime;
        private final String remark;
        private final int status;

        @JSONField(name = "end_time")
        public int getEndTime() { return this.endTime; }

        @JSONField(name = "remark")
        public String getRemark() { return this.remark; }

        @JSONField(name = "status")
        public int getStatus() { return this.status; }

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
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

    /**
     * Empty as well, so its body is {}.
     */
    class UsercenterAdminClearCancelledUserReqBean {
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

    class UsercenterAdminCancellationUserReqBean {
        public UsercenterAdminCancellationUserReqBean(String uid) {
            this.uid = uid;
        }

        private final String uid;

        @JSONField(name = "uid")
        public String getUid() { return this.uid; }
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

}
