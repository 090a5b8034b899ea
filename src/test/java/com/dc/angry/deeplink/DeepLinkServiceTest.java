/*
 * Checks deep links carried in the intent that opens the Lua activity: a Lua script reads the link
 * through onDeepLink, and a Java listener gets each link once, including one that arrived before
 * any listener was registered.
 */
package com.dc.angry.deeplink;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dc.angry.api.service.ServiceFinderProxy;
import com.dc.angry.api.service.external.IDeepLinkService;
import com.dc.app.GameScript;
import com.dc.app.LuaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The SDK's services live as long as the process: no listener of an earlier test stays.
        ServiceFinderProxy.findService(IDeepLinkService.class).registerListener(null);
    }

    /**
     * A null link makes an intent with no data, which delivers no link.
     */
    private Intent open(String link) {
        return new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link), app, LuaActivity.class);
    }

    @Test
    public void luaGetsTheLinkTheGameWasOpenedWith() throws Exception {
        GameScript game = GameScript.start(open("hwsj://invite?code=42"));
        // The expected result is the link the Lua callback stored.
        assertEquals("hwsj://invite?code=42", game.run("onDeepLink(function(link) answer = link end)"));
    }

    @Test
    public void aLinkWaitsForTheListenerAndGoesToItOnce() {
        IDeepLinkService service = ServiceFinderProxy.findService(IDeepLinkService.class);
        // Link a arrives before any listener: it is held and goes to the first listener
        // registered, and registering a second time does not deliver it again; link b then arrives
        // once.
        Robolectric.buildActivity(LuaActivity.class, open("hwsj://a")).setup();
        List<String> links = new ArrayList<>();
        service.registerListener(links::add);
        service.registerListener(links::add);

        Robolectric.buildActivity(LuaActivity.class, open("hwsj://b")).setup();
        Robolectric.buildActivity(LuaActivity.class, open(null)).setup();
        assertEquals(List.of("hwsj://a", "hwsj://b"), links);
    }
}
