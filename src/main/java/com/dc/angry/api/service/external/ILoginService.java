/*
 * Declares the login contract: login yields a UserInfo asynchronously, logout returns nothing, and
 * registerUserStateListener hands back an Action0 for a listener. Errors are LoginEx values built
 * by LoginExFactory. Its constants map each failure stage (third-party auth, user center, gateway,
 * real-name check, deregistered account) to a 9010xx code, with 901999 for unknown. UserInfo is
 * the immutable result that fastjson can rebuild from JSON. The three int constants at the end
 * give type codes 0, 1 and 2.
 */
package com.dc.angry.api.service.external;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;
import com.dc.angry.api.aop.ano.Aop;
import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExFactory;
import com.dc.angry.base.proxy.IUserStateListener;
import com.dc.angry.base.task.ITask;

/**
 * 登录接口
 */
public interface ILoginService {

    /**
     * The handler class is named by string rather than by class literal, so this interface
     * compiles without that class on its classpath.
     */
    @Aop(useString = "com.dc.angry.inner.aop.handler.LogViewHandler")
    ITask<ILoginService.UserInfo> login();

    void logout();

    Action0 registerUserStateListener(IUserStateListener userStateListener);

    class LoginEx extends DcEx {

        private LoginEx(String messageString, int messageCode,
                        Throwable throwable, Integer thirdCode, String thirdMessage) {
            super(messageString, messageCode, throwable, thirdCode, thirdMessage);
        }
    }

    enum LoginExFactory implements IExFactory<LoginEx> {

        LOGIN_THIRD_ERROR(901001, "获取第三方授权信息时，第三方接口返回了失败的结果"),
        LOGIN_THIRD_CANCEL(901002, "获取第三方授权信息时，用户取消了授权操作"),
        LOGIN_UCENTER_ERROR(901003, "SDK向用户中心请求登录时，用户中心返回了失败的结果"),
        LOGIN_GATEWAY_ERROR(901004, "SDK向网关发起请求时，网络出现了异常"),
        LOGIN_AUTHENTICATE_ERROR(901005, "实名认证出现异常"),
        LOGIN_ACCOUNT_UNREGISTER(901006, "账号处于注销状态"),
        LOGIN_UNKNOWN(901999, "SDK发生了未知异常");

        private final int code;
        private final String message;

        LoginExFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public LoginEx create(Throwable throwable, Integer thirdCode, String thirdMessage) {
            return new LoginEx(message, code, throwable, thirdCode, thirdMessage);
        }

        @Override
        public LoginEx create(Throwable throwable) {
            // No third-party code is set, and the third message comes from DcEx.extractSubMessage
            // applied to the cause.
            return create(throwable, null, DcEx.extractSubMessage(throwable));
        }

        public LoginEx create(Integer thirdCode) {
            return create(null, thirdCode, null);
        }

        @Override
        public LoginEx create() {
            // Casting null selects create(Throwable); create(null) on its own would be ambiguous
            // with create(Integer) and would not compile.
            return create((Throwable) null);
        }
    }

    class UserInfo {

        private final String uid;
        private final String token;
        private final boolean isTourist;
        private final String serviceProvider;
        private final String refreshToken;

        @JSONCreator
        public UserInfo(@JSONField(name = "uid") String uid,
                        @JSONField(name = "token") String token,
                        @JSONField(name = "isTourist") boolean isTourist,
                        @JSONField(name = "serviceProvider") String serviceProvider,
                        @JSONField(name = "refreshToken") String refreshToken) {
            this.uid = uid;
            this.token = token;
            this.isTourist = isTourist;
            this.serviceProvider = serviceProvider;
            this.refreshToken = refreshToken;
        }

        /**
         * It is named getIsTourist rather than isTourist, so the bean property derived from the
         * getter is "isTourist", the same key the constructor reads.
         */
        public boolean getIsTourist() {
            return isTourist;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getServiceProvider() {
            return serviceProvider;
        }

        public String getToken() {
            return token;
        }

        public String getUid() {
            return uid;
        }
    }

    int DEFAULT_TYPE = 0;
    int SWITCH_ACCOUNT_TYPE = 1;
    int USER_NOT_AUTHENTICATE = 2;
}
