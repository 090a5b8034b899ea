package com.dc.hwsj;

import android.database.Cursor;
import android.os.Looper;

import com.dc.angry.plugin_log.db.LogDatabase;
import com.dc.angry.utils.common.CachePathUtils;
import com.dc.angry.utils.common.FileIOUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;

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

        // A sent event is marked deleted, and removed before the sender's next read. The sender
        // waits between batches, and a minute after a batch it could not send: the clock moves on
        // while the event waits.
        String content = null;
        for (long end = System.currentTimeMillis() + 10_000; ; Thread.sleep(20)) {
            try (Cursor row = LogDatabase.getInstance(RuntimeEnvironment.getApplication(), "angry_event").getOpenHelper()
                    .getWritableDatabase().query("SELECT content, deleted FROM event_log WHERE instr(content, ?) > 0", new Object[]{event}, null)) {
                boolean kept = row.moveToFirst();
                content = kept ? row.getString(0) : content;
                if (content != null && (!kept || row.getInt(1) == 1)) {
                    assertTrue(content, content.contains("\"extra\":{\"click\":{\"" + event + "\":{\"level\":3}}}"));
                    return;
                }
                assertTrue("the event was not sent", System.currentTimeMillis() < end);
                if (kept) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
                }
            }
        }
    }

    @Test
    public void plainLogsOfTheGameAreKeptAndSentOnceTheSystemLoggerSends() throws Exception {
        String caravan = "caravan " + System.nanoTime();
        List<String> taken = List.of("info " + caravan + " left", "warn " + caravan + " water low",
                "error " + caravan + " lost a camel", "fatal " + caravan + " sank");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            assertEquals("ok", LuaShell.start().run("dofile('src/test/resources/lua/native.lua')"
                    + " await(service('PackageService'), 'initializeSDK()', {}, function()"
                    + " local log = service('LogService')"
                    + " for _, line in ipairs({'" + String.join("', '", taken) + "'}) do"
                    + " local level, text = line:match('(%a+) (.*)')"
                    + " call(log, level .. '(java.lang.String)', text) end"
                    + " answer = 'ok' end)"));

            // The log service writes on its own threads: each line is kept before the clock moves on.
            File logs = new File(CachePathUtils.getCacheDirPath("Log", true));
            for (long end = System.currentTimeMillis() + 10_000; kept(logs, caravan) < taken.size(); Thread.sleep(20)) {
                assertTrue("kept " + kept(logs, caravan), System.currentTimeMillis() < end);
            }
            // The system logger sends 10 s after the game activity is created, and its batches 5 s
            // apart; a batch that the server took leaves the log folder.
            for (long end = System.currentTimeMillis() + 10_000; ; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                String took = printed.toString();
                if (kept(logs, caravan) == 0 && taken.stream().allMatch(took::contains)) {
                    return;
                }
                assertTrue("kept " + kept(logs, caravan) + ", the log server took: " + took, System.currentTimeMillis() < end);
            }
        } finally {
            System.setOut(out);
        }
    }

    /** How many lines of the log folder's files hold the text. */
    private static long kept(File logs, String text) {
        long lines = 0;
        for (File file : logs.listFiles()) {
            lines += file.isFile() ? FileIOUtils.readFile2List(file).stream().filter(line -> line.contains(text)).count() : 0;
        }
        return lines;
    }
}
