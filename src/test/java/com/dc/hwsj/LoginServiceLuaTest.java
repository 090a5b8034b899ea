package com.dc.hwsj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The SDK's login services, found by Lua through Native as the game finds them. */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceLuaTest {

    /** The player declines Facebook's login screen: the login task fails with the login-cancel code. */
    @Test
    public void facebookLoginDeclinedAnswersTheCancelCode() throws Exception {
        LuaShell shell = LuaShell.start();
        shell.run("local login = tonumber(Native.invoke(0, 'findService(java.lang.String,java.lang.String)', {'LoginService', 'facebook'})) "
                + "local task = tonumber(Native.invoke(login, 'login()', {})) "
                + "Native.invoke(task, 'await(com.dc.angry.base.task.IAwait)', {'1'}) "
                + "answer = 'waiting'");

        assertEquals("901002", shell.run("local m = Native.consume() "
                + "while m and m.funcName ~= 'onError' do m = Native.consume() end "
                + "answer = m and m.params[1]:match('\"code\":(%d+)')"));
    }
}
