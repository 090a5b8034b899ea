package com.dc.hwsj;

import android.database.Cursor;
import android.os.Looper;

import com.dc.angry.plugin_log.db.LogDatabase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import gatewaystub.GatewayStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The log service, found by the game's script through Native: an event that it writes, and monitor
 * data, are sent by its uploader to the log server through the SDK's gateway (the stand-in, on this
 * machine), which takes them.
 */
@RunWith(RobolectricTestRunner.class)
public class LogServiceLuaTest {

    @BeforeClass
    public static void startGateway() throws Exception {
        GatewayStubServer.start();
    }

    @AfterClass
    public static void stopGateway() throws Exception {
        GatewayStubServer.stop();
    }

    @Test
    public void anEventAndMonitorDataOfTheGameAreUploaded() throws Exception {
        String event = "AW" + System.nanoTime();
        assertEquals("onSuccess true", LuaShell.start().run("dofile('src/test/resources/lua/native.lua')"
                + " await(service('PackageService'), 'initializeSDK()', {}, function()"
                + " local log = service('LogService')"
                + " call(log, 'event(java.lang.String,java.lang.String,java.util.Map)', 'click', '" + event + "', '{\"level\":3}')"
                + " await(log, 'sendDcMonitor(java.lang.String,java.util.Map)', {'client_sdk_event', '{\"event_name\":\"lua\"}'},"
                + " function(how, value) answer = how .. ' ' .. value end) end)"));

        // A sent event is marked deleted. The sender waits between batches, and a minute after a
        // batch it could not send: the clock moves on while the event waits.
        for (long end = System.currentTimeMillis() + 10_000; ; Thread.sleep(20)) {
            try (Cursor row = LogDatabase.getInstance(RuntimeEnvironment.getApplication(), "angry_event").getOpenHelper()
                    .getWritableDatabase().query("SELECT content, deleted FROM event_log WHERE instr(content, ?) > 0", new Object[]{event}, null)) {
                if (row.moveToFirst() && row.getInt(1) == 1) {
                    assertTrue(row.getString(0), row.getString(0).contains("\"extra\":{\"click\":{\"" + event + "\":{\"level\":3}}}"));
                    return;
                }
                assertTrue("the event was not sent", System.currentTimeMillis() < end);
                if (row.getCount() > 0) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
                }
            }
        }
    }
}
