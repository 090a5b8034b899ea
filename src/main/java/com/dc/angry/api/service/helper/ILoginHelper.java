/*
 * Declares helper operations for logging in against the user center with third-party channel or
 * social credentials. Each login returns an asynchronous LoginResultInfo, and the helper also maps
 * failures into account or login errors. UserCenterException carries the user center's business
 * code, message, raw data string and JSON payload. LoginResultInfo is the immutable login result
 * that fastjson can rebuild through its annotated constructor.
 */
package com.dc.angry.api.service.helper;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.service.external.IAccountService;
import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.base.ex.IBusinessCodeException;
import com.dc.angry.base.task.ITask;

public interface ILoginHelper {

    ITask<LoginResultInfo> thirdChannelLogin(ISocialLoginService.UidAndToken token,
                                             String channelId,
                                             boolean needInjectRole);

    ITask<LoginResultInfo> thirdSocialLogin(ISocialLoginService.UidAndToken token,
                                            String channelId,
                                            boolean needInjectRole);

    /**
     * Logs in to the user center with a third party's token.
     */
    ITask<LoginResultInfo> thirdPartTokenLogin(ISocialLoginService.UidAndToken token,
                                               String serviceProvider,
                                               boolean isTourist);


    IAccountService.AccountEx wrapperException(Throwable throwable);


    Boolean isThirdLoginType();


    ITask<Void> uploadAuthInfo(boolean isTourist, int account_status, int delete_role, LoginResultInfo loginResultInfo);

    <T> ITask<T> doOnErrorForAccount(Throwable throwable);

    ITask<ILoginService.UserInfo> doOnErrorForLogin(Throwable throwable);


    boolean isNeedCompareDeviceIdWhenUnregister();

    void thirdChannelLogout();

    /**
     * Neither constructor passes a message to RuntimeException, so getMessage() is null; the text
     * is available through getUserMessage instead.
     */
    class UserCenterException extends RuntimeException implements IBusinessCodeException {
        private final Integer code;
        private final String info;
        private final String userCenterData;

        public JSONObject getPayload() {
            return payload;
        }

        private final JSONObject payload;

        /**
         * This shorter form leaves both the data string and the payload null, so callers must
         * check getData and getPayload before use.
         */
        public UserCenterException(String info, Integer code) {
            this.info = info;
            this.code = code;
            this.userCenterData = null;
            this.payload = null;
        }

        public UserCenterException(String info, Integer code, String userCenterData, JSONObject payload) {
            this.info = info;
            this.code = code;
            this.userCenterData = userCenterData;
            this.payload = payload;
        }

        @Override
        public Integer getCode() {
            return code;
        }

        public String getData() {
            return userCenterData;
        }

        @Override
        public String getUserMessage() {
            return info;
        }
    }

    class LoginResultInfo {
        private final String uid;
        private final String token;
        private final boolean isTourist;
        private final String serviceProvider;
        private final String refreshToken;
        private final String attach;
        /**
         * This flag is not part of the JSON constructor, so a freshly deserialized or constructed
         * result reads false until setFirstLoginTag is called.
         */
        private boolean firstLoginTag;

        @JSONCreator
        public LoginResultInfo(@JSONField(name = "uid") String uid,
                               @JSONField(name = "token") String token,
                               @JSONField(name = "isTourist") boolean isTourist,
                               @JSONField(name = "serviceProvider") String serviceProvider,
                               @JSONField(name = "refreshToken") String refreshToken,
                               @JSONField(name = "attach") String attach) {
            this.uid = uid;
            this.token = token;
            this.isTourist = isTourist;
            this.serviceProvider = serviceProvider;
            this.refreshToken = refreshToken;
            this.attach = attach;
        }

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public String getAttach() {
            return attach;
        }

        public boolean getIsTourist() {
            return isTourist;
        }

        public String getServiceProvider() {
            return serviceProvider;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public boolean getFirstLoginTag() {
            return firstLoginTag;
        }

        public void setFirstLoginTag(boolean firstLoginTag) {
            this.firstLoginTag = firstLoginTag;
        }
    }

    boolean isV4UserCenter();

}
