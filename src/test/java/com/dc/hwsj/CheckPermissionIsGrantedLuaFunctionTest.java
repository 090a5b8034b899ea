/*
 * Tests of liblua.checkPermissionIsGranted and liblua.permissionRequest, run through LuaShell,
 * with the grant set through Robolectric's application shadow or, for requests, a "permission"
 * system property.
 */
package com.dc.hwsj;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckPermissionIsGrantedLuaFunctionTest {

    /** statusCode is 0 while the host grants the permission and -1 once it refuses it. */
    @Test
    public void statusCodeFollowsTheHostsGrant() throws Exception {
        LuaShell shell = LuaShell.start();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        String check = "liblua.checkPermissionIsGranted('" + Manifest.permission.RECORD_AUDIO + "', function(r) answer = r.statusCode end)";

        // The same check string runs twice, so only the shadow's grant changes between the
        // answers.
        app.grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals("0", shell.run(check));
        app.denyPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals("-1", shell.run(check));
    }

    /**
     * permissionRequest asks through the game activity, whose onRequestPermissionsResult answers
     * the user's choice in the host's dialog: -1 refused, then 0 allowed.
     */
    @Test
    public void permissionRequestAnswersTheUsersChoice() throws Exception {
        LuaShell shell = LuaShell.start();
        String request = "liblua.permissionRequest('" + Manifest.permission.READ_EXTERNAL_STORAGE + "', function(r) answer = r.statusCode end)";

        // "refuse" makes the host's dialog refuse; clearing it in finally lets the second request,
        // and later tests, be allowed.
        System.setProperty("permission", "refuse");
        try {
            assertEquals("-1", shell.run(request));
        } finally {
            System.clearProperty("permission");
        }
        assertEquals("0", shell.run(request));
    }
}
