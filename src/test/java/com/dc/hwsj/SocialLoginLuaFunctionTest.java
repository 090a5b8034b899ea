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

    /** Declined, then signed in: vklogin answers VK's cancel code, then the user with its uid. */
    @Test
    public void vkLoginAnswersDeclinedThenTheSignedInUser() throws Exception {
        LuaShell shell = LuaShell.start();
        String login = "liblua.vklogin(function(r) answer = r.statusCode .. ' ' .. r.uid end)";

        assertEquals("-102 ", shell.run(login));
        VKServiceActivity.setTestUser("2002");
        assertEquals("0 2002", shell.run(login));
    }
}
