package com.dc.hwsj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The SDK's login and share services, found by Lua through Native as the game finds them. */
@RunWith(RobolectricTestRunner.class)
public class SocialServicesLuaTest {

    /** Calls the service's method, awaits its task and answers the error code it fails with. */
    private static String failureCode(String service, String extra, String method, String params) throws Exception {
        LuaShell shell = LuaShell.start();
        shell.run("local s = tonumber(Native.invoke(0, 'findService(java.lang.String,java.lang.String)', {'" + service + "', '" + extra + "'})) "
                + "local task = tonumber(Native.invoke(s, '" + method + "', " + params + ")) "
                + "Native.invoke(task, 'await(com.dc.angry.base.task.IAwait)', {'1'}) "
                + "answer = 'waiting'");
        return shell.run("local m = Native.consume() "
                + "while m and m.funcName ~= 'onError' do m = Native.consume() end "
                + "answer = m and m.params[1]:match('\"code\":(%d+)')");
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
