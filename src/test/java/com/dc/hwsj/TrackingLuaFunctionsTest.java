/*
 * Drives liblua tracking calls through a fresh LuaShell and checks what reaches the outside.
 * AppsFlyer events are read back from the Robolectric log under the AppsFlyerLib tag. Ad monitor
 * posts are caught by a local HttpServer that queues each request's path and body. The
 * admonitor.test_url property points the ad monitor at that server, so it is set before the shell
 * starts, and it is cleared in finally when the server stops.
 */
package com.dc.hwsj;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ansca.corona.CoronaEnvironment;
import com.dc.admonitor.sdk.utils.Tools;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TrackingLuaFunctionsTest {

    /** eventTrack hands AppsFlyer the event with level 1 and the device id. */
    @Test
    public void eventTrackTellsAppsFlyerTheLevelAndTheDevice() throws Exception {
        LuaShell shell = LuaShell.start();
        // Cleared after the shell starts, so lines logged during startup are gone and get(0) below
        // is the first AppsFlyerLib entry from the event.
        ShadowLog.clear();
        shell.run("liblua.eventTrack('level_up') answer = ''");

        // The expected text embeds a HashMap's toString, so it matches only if the logged map
        // prints its two entries in the same order.
        Map<String, Object> values = new HashMap<>();
        values.put("af_level", 1);
        values.put("angry/device_id", Tools.getDeviceId(CoronaEnvironment.getApplicationContext()));
        assertEquals("event level_up " + values, ShadowLog.getLogsForTag("AppsFlyerLib").get(0).msg);
    }

    /**
     * ADcustom before ADactivate is dropped; then ADactivate posts the app, retail and device
     * ids to the test region's server (app id 1), and ADcustom posts its event there.
     */
    @Test
    public void theAdMonitorPostsOnlyAfterActivation() throws Exception {
        BlockingQueue<String[]> posts = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back for the URL below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posts.add(new String[]{exchange.getRequestURI().getPath(),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("admonitor.test_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/frontend/distribute");
        try {
            LuaShell shell = LuaShell.start();
            // The early ADcustom runs first, yet the first post caught must be the activation.
            shell.run("liblua.ADcustom('1', 'early', '{}') liblua.ADactivate(1, 7) answer = ''");
            // Posts arrive on the server's own thread, so poll waits up to ten seconds; on a
            // timeout it returns null and the next line throws.
            String[] activate = posts.poll(10, TimeUnit.SECONDS);
            assertEquals("/frontend/distribute/v2/activate", activate[0]);
            JSONObject body = JSON.parseObject(activate[1]);
            assertEquals(1, body.getIntValue("cp_app_id"));
            assertEquals(7, body.getIntValue("retail_id"));
            assertEquals(Tools.getDeviceId(RuntimeEnvironment.getApplication()), body.getString("deviceId"));

            shell.run("liblua.ADcustom('2', 'level_up', '{\"level\":5}') answer = ''");
            String[] custom = posts.poll(10, TimeUnit.SECONDS);
            assertEquals("/frontend/distribute/v2/custom", custom[0]);
            body = JSON.parseObject(custom[1]);
            assertEquals("2", body.getString("event_id"));
            assertEquals("level_up", body.getString("event_name"));
            assertEquals("{\"level\":5}", body.getString("data"));
            assertEquals(1, body.getIntValue("cp_app_id"));
            // No third post arrives within 300 ms, so the early event was dropped rather than
            // queued and sent after activation.
            assertNull(posts.poll(300, TimeUnit.MILLISECONDS));
        } finally {
            System.clearProperty("admonitor.test_url");
            server.stop(0);
        }
    }
}
