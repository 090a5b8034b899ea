/*
 * Declares the third-party social login contract. login returns an asynchronous UidAndToken that
 * bundles the provider's account id, access token, an attach string, the login type and a mutable
 * UserInfo. Failures are raised as SocialEx values built by the SocialExFactory enum. Each enum
 * constant fixes the public code and user message, so callers pass only a cause or an internal
 * code.
 */
package com.dc.angry.api.service.external;

import android.app.Activity;

import com.dc.angry.base.arch.action.Action0;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExFactory;
import com.dc.angry.base.proxy.IUserStateListener;
import com.dc.angry.base.task.ITask;
import com.dc.angry.utils.common.MapUtils;

public interface ISocialLoginService {

    class SocialEx extends DcEx {
        /**
         * The constructor is private, but the enclosing interface's nested factory can still call
         * it, so every SocialEx carries one of the enum's fixed code and message pairs.
         */
        private SocialEx(String userMessage, int code, Throwable cause,
                         Integer internalCode, String internalMessage) {
            super(userMessage, code, cause, internalCode, internalMessage);
        }
    }

    enum SocialExFactory implements IExFactory<SocialEx> {
        SOCIAL_ERROR(998001, "第三方出现错误"),
        SOCIAL_CANCEL(998002, "第三方操作被取消");

        private final int code;
        private final String message;

        SocialExFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public SocialEx create(Throwable cause, Integer internalCode, String internalMessage) {
            return new SocialEx(message, code, cause, internalCode, internalMessage);
        }

        @Override
        public SocialEx create(Throwable cause) {
            // No internal code is set here; the internal message is whatever
            // DcEx.extractSubMessage derives from the cause.
            return create(cause, null, DcEx.extractSubMessage(cause));
        }

        public SocialEx create(Integer internalCode) {
            return create(null, internalCode, null);
        }

        @Override
        public SocialEx create() {
            // The cast is needed because a bare create(null) would be ambiguous between
            // create(Throwable) and create(Integer).
            return create((Throwable) null);
        }
    }

    class UserInfo {
        private int userAge;
        private String userEmail;

        public int getUserAge() {
            return userAge;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserAge(int userAge) {
            this.userAge = userAge;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }
    }

    class UidAndToken {
        public final String uid;
        public final String token;
        public final String attach;

        private final String loginType;
        private final UserInfo userInfo;

        public UidAndToken(String loginType, String shortId, String accessToken) {

            // Callers that have no attach data get an empty string rather than null in attach.
            this(loginType, shortId, accessToken, "");
        }

        public UidAndToken(String loginType, String shortId, String accessToken, String attach) {

            this.uid = shortId;
            this.token = accessToken;
            // Each instance gets its own UserInfo, starting with age 0 and a null email until
            // setters fill it in.
            this.userInfo = new UserInfo();
            this.attach = attach;
            this.loginType = loginType;
        }

        public String getLoginType(boolean convertToOld) {

            // When convertToOld is true, the stored type goes through MapUtils' old-id conversion;
            // when false, it is returned unchanged.
            if (convertToOld) {

                return MapUtils.INSTANCE.newLoginTypeIdConvertToOld(loginType);
            } else {
                return loginType;
            }
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    // shortid:账号
    // token:账户凭证
    ITask<UidAndToken> login(Activity activity);

    void logout(Activity activity);

    boolean isTourist();

    UidAndToken getLoginInfo();

    Action0 registerUserStateListener(IUserStateListener listener);
}
