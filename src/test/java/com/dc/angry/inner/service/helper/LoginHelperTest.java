package com.dc.angry.inner.service.helper;

import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.service.external.ILoginService;
import com.dc.angry.api.service.external.ISocialLoginService;
import com.dc.angry.api.service.helper.ILoginHelper;
import com.dc.angry.base.ex.DcEx;
import com.dc.angry.base.task.Tasker;
import com.dc.angry.inner.service.internal.UserService;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class LoginHelperTest {

    private final LoginHelper helper = new LoginHelper();

    private DcEx loginError(Throwable origin) {
        AtomicReference<Throwable> error = new AtomicReference<>();
        helper.doOnErrorForLogin(origin).await(new Tasker.StubAwait<ILoginService.UserInfo>() {
            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        });
        return (DcEx) error.get();
    }

    /**
     * A declined social login is the login cancel and any other social failure the third-party
     * error, each with the plugin's code; the user center's refusals keep its code, 389 as an
     * unregistered account; a login error passes unchanged and anything else is unknown.
     */
    @Test
    public void loginErrorsMapToTheLoginCodes() {
        DcEx cancel = loginError(ISocialLoginService.SocialExFactory.SOCIAL_CANCEL.create(1));
        assertEquals(901002, cancel.getCode());
        assertEquals(Integer.valueOf(1), cancel.getPluginCode());
        assertEquals(901001, loginError(ISocialLoginService.SocialExFactory.SOCIAL_ERROR.create(808004)).getCode());

        DcEx refused = loginError(new ILoginHelper.UserCenterException("banned", 310));
        assertEquals(901003, refused.getCode());
        assertEquals(Integer.valueOf(310), refused.getPluginCode());
        assertEquals(901006, loginError(new ILoginHelper.UserCenterException("unregistered", 389)).getCode());

        ILoginService.LoginEx login = ILoginService.LoginExFactory.LOGIN_GATEWAY_ERROR.create();
        assertSame(login, loginError(login));
        assertEquals(901999, loginError(new IllegalStateException("boom")).getCode());
    }

    /**
     * The account calls' errors: the user center's refusals keep its code, 345 and 346 as an
     * invalid refresh token, 389 as an unregistered account whose longe token is kept for the
     * revoke; a declined social login is the account's cancel.
     */
    @Test
    public void accountErrorsMapToTheAccountCodes() {
        UserService users = new UserService();
        helper.userService = users;
        DcEx refused = helper.wrapperException(new ILoginHelper.UserCenterException("captcha wrong", 400));
        assertEquals(902002, refused.getCode());
        assertEquals(Integer.valueOf(400), refused.getPluginCode());
        assertEquals(902003, helper.wrapperException(new ILoginHelper.UserCenterException("expired", 346)).getCode());
        assertEquals(902008, helper.wrapperException(ISocialLoginService.SocialExFactory.SOCIAL_CANCEL.create(1)).getCode());

        JSONObject payload = new JSONObject();
        payload.put("longeProvider", "email");
        payload.put("longeTourist", false);
        assertEquals(902018, helper.wrapperException(new ILoginHelper.UserCenterException("unregistered", 389,
                "{\"longeToken\":\"L1\"}", payload)).getCode());
        assertEquals("L1", users.getUnregisterUserInfo().getToken());
        assertEquals("email", users.getUnregisterUserInfo().getProvider());
    }
}
