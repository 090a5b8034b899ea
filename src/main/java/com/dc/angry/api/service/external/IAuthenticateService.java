/*
 * Queries the user's real-name verification state, returning a RealNameInfo through an ITask.
 * Failures use AuthExFactory with codes 908001 to 908005 and 908999. Besides the usual overloads,
 * it adds a create(Integer) that sets only the extra code.
 */
package com.dc.angry.api.service.external;

import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.ex.IExFactory;
import com.dc.angry.base.task.ITask;

public interface IAuthenticateService {

    enum AuthExFactory implements IExFactory<AuthEx> {
        AUTHENTICATE_THIRD_ERROR(908001,"实名认证时，第三方返回错误"),
        AUTHENTICATE_THIRD_CANCEL(908002,"实名认证时，用户取消操作"),
        AUTHENTICATE_UCENTER_ERROR(908003,"向用户中心请求认证时，用户中心返回了失败的结果"),
        AUTHENTICATE_GATEWAY_ERROR(908004,"SDK向网关发起请求时，网络出现了异常"),
        AUTHENTICATE_TOKEN_ERROR(908005,"请求实名认证时，网关返回了Token异常的错误"),

        AUTHENTICATE_UNKNOWN(908999,"SDK发生了未知异常")
        ;

        private final int code;
        private final String message;

        AuthExFactory(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public AuthEx create(Throwable ex, Integer extraCode, String extraMsg) {
            return new AuthEx(message,code,ex,extraCode,extraMsg);
        }

        @Override
        public AuthEx create(Throwable ex) {
            return create(ex,null,null);
        }

        /**
         * Puts the value in extraCode; the constant's own code is unchanged.
         */
        public AuthEx create(Integer code){
            return create(null,code,null);
        }

        @Override
        public AuthEx create() {
            // The cast picks create(Throwable); a bare null would be ambiguous between the
            // Throwable and Integer overloads and would not compile.
            return create((Throwable)null);
        }
    }
    class AuthEx extends DcEx{

        private AuthEx(String message, int code, Throwable cause, Integer extraCode, String extraMessage) {
            super(message, code, cause, extraCode, extraMessage);
        }
    }

    /**
     * realNameType is meant to hold one of the TYPE_ constants. Its default of 0 equals
     * TYPE_UNVERIFY, matching isVerify=false.
     */
    class RealNameInfo{
        public static final int TYPE_UNVERIFY = 0;
        public static final int TYPE_NONAGE = 1;
        public static final int TYPE_ADULT = 2;
        public boolean isVerify = false;
        public int realNameType = 0;
        public int age = 0;
        public String birthday;
        public int genderType = 0;

        public RealNameInfo(boolean isVerify, int realNameType) {
            this.isVerify = isVerify;
            this.realNameType = realNameType;
        }

        public RealNameInfo() {
        }
    }

    ITask<RealNameInfo> queryAuthenticateState();
}
