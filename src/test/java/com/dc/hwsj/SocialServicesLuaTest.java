package com.dc.hwsj;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.internal.IUserService;
import com.facebook.FacebookActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gatewaystub.GatewayStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The SDK's login and share services, found by Lua through Native as the game finds them; the
 * user centre is the stand-in gateway's, on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialServicesLuaTest {

    @BeforeClass
    public static void startGateway() throws Exception {
        GatewayStubServer.start();
    }

    @AfterClass
    public static void stopGateway() throws Exception {
        GatewayStubServer.stop();
    }

    /** Calls the service's method and awaits its task: "onSuccess" or "onError", a space and the value. */
    private static String outcome(String service, String extra, String method, String params) throws Exception {
        return LuaShell.start().run("dofile('src/test/resources/lua/native.lua') "
                + "local s = tonumber(Native.invoke(0, 'findService(java.lang.String,java.lang.String)', {'" + service + "', '" + extra + "'})) "
                + "await(s, '" + method + "', " + params + ", function(result, value) answer = result .. ' ' .. value end)");
    }

    /** The error code the call's task fails with. */
    private static String failureCode(String service, String extra, String method, String params) throws Exception {
        String outcome = outcome(service, extra, method, params);
        assertTrue(outcome, outcome.startsWith("onError "));
        return JSON.parseObject(outcome.substring(8)).getString("code");
    }

    /** The user that the call's task answers, which must be the one that UserService keeps as logged in. */
    private static JSONObject loggedInUser(String service, String extra) throws Exception {
        String outcome = outcome(service, extra, "login()", "{}");
        assertTrue(outcome, outcome.startsWith("onSuccess "));
        JSONObject user = JSON.parseObject(outcome.substring(10));
        assertNotNull(outcome, user.getString("uid"));
        IUserService users = ServiceFinderProxy.findService(IUserService.class);
        assertTrue(outcome, users.isGameUserLogin() && users.isLongeUserLogin());
        assertEquals(user.getString("uid"), users.getUserId());
        assertEquals(user.getString("token"), users.getGameUserInfo().getToken());
        return user;
    }

    /** The device login gets the device's account from the user centre and then its game user. */
    @Test
    public void deviceLoginEndsWithTheUserCentresUser() throws Exception {
        JSONObject user = loggedInUser("LoginService", "device");

        assertEquals("device", user.getString("serviceProvider"));
        assertEquals(user.getString("uid"), ServiceFinderProxy.findService(IUserService.class).getLongeUserInfo().getUid());
    }

    /** A player signed in to Facebook gets the user that the user centre's third-party login answers for the token. */
    @Test
    public void facebookLoginOfASignedInPlayerEndsWithTheUserCentresUser() throws Exception {
        FacebookActivity.setTestUser("fb-player");
        try {
            JSONObject user = loggedInUser("LoginService", "facebook");

            assertEquals("facebook", user.getString("serviceProvider"));
            assertNotEquals("fb-player", user.getString("uid"));
        } finally {
            FacebookActivity.setTestUser(null);
        }
    }

    /** The player declines Facebook's login screen: the login task fails with the login-cancel code. */
    @Test
    public void facebookLoginDeclinedAnswersTheCancelCode() throws Exception {
        assertEquals("901002", failureCode("LoginService", "facebook", "login()", "{}"));
    }

    /** VK refuses the post for want of a login, which VK's login screen asks for; declined, the share fails. */
    @Test
    public void vkShareAsksForTheLoginThatThePlayerDeclines() throws Exception {
        assertEquals("907002", failureCode("ShareService", "vkontakte",
                "share(com.dc.angry.api.service.external.IShareService$ShareInfo)", "{'{\"shareType\":\"link\",\"shareData\":\"hello\"}'}"));
    }
}
