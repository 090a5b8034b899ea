package com.dc.hwsj;

import com.facebook.FacebookActivity;
import com.vk.sdk.VKServiceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The social logins' answers come back through the game activity's onActivityResult to Lua. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginLuaFunctionTest {

    @After
    public void signOut() {
        FacebookActivity.setTestUser(null);
        VKServiceActivity.setTestUser(null);
    }

    /** Declined, then signed in: each FBLogin call answers its own callback, the second with the uid. */
    @Test
    public void facebookLoginAnswersDeclinedThenTheSignedInUser() throws Exception {
        LuaShell shell = LuaShell.start();
        String login = "liblua.FBLogin(function(r) answer = r.statusCode .. ' ' .. r.uid end)";

        assertEquals("1 ", shell.run(login));
        FacebookActivity.setTestUser("1001");
        assertEquals("0 1001", shell.run(login));
    }

    /** vklogin answers only a signed-in user, with its uid. */
    @Test
    public void vkLoginAnswersTheSignedInUser() throws Exception {
        LuaShell shell = LuaShell.start();
        VKServiceActivity.setTestUser("2002");

        assertEquals("0 2002", shell.run("liblua.vklogin(function(r) answer = r.statusCode .. ' ' .. r.uid end)"));
    }
}
