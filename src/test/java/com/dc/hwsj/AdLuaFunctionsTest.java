package com.dc.hwsj;

import android.content.Intent;

import com.ansca.corona.CoronaEnvironment;
import com.dc.angry.plugin_ad_dc_inner_new.R;
import com.dc.angry.plugin_ad_dc_inner_new.core.DcAdActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdLuaFunctionsTest {

    /** An AdMob ad (type 3) that no ad fills loads with NO_FILL; once destroyed its ref is unknown. */
    @Test
    public void anUnfilledAdLoadsNoFillAndADestroyedRefAnswers106() throws Exception {
        LuaShell shell = LuaShell.start();
        String load = "liblua.loadAd(3, ref, 30, function(ok, code, reason) answer = tostring(ok) .. ' ' .. code .. ' ' .. reason end)";

        assertNotNull(shell.run("ref = liblua.createAd(3, 'reward-unit') answer = ref"));
        assertEquals("false 3 NO_FILL", shell.run(load));
        assertEquals("false 106 REF_PARAM_ERROR", shell.run("liblua.destroyAd(3, ref) " + load));
    }

    /**
     * The in-house video ad (type 4) runs on what the SDK started from the module config: it loads
     * its video from the ad server (plugin_ad_dc's urls, here this machine), is then ready, and
     * shows that video in the ad screen; closing it early answers false.
     */
    @Test
    public void theInHouseAdLoadsItsVideoFromTheAdServerAndShowsIt() throws Exception {
        byte[] video = "video of the placement".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18190), 0);
        server.createContext("/ad/video-1", exchange -> {
            exchange.sendResponseHeaders(200, video.length);
            exchange.getResponseBody().write(video);
            exchange.close();
        });
        server.start();
        try {
            LuaShell shell = LuaShell.start();
            assertNotNull(shell.run("ref = liblua.createAd(4, 'video-1') answer = ref"));
            assertEquals("true -1 success", shell.run("liblua.loadAd(4, ref, 5, function(ok, code, reason) answer = tostring(ok) .. ' ' .. code .. ' ' .. reason end)"));
            assertEquals("true", shell.run("answer = tostring(liblua.getAdStatus(4, ref))"));

            shell.run("liblua.showAd(4, ref, function(ok) shown = tostring(ok) end) answer = ''");
            Intent started = shadowOf(CoronaEnvironment.getCoronaActivity()).getNextStartedActivity();
            assertEquals(DcAdActivity.class.getName(), started.getComponent().getClassName());
            assertArrayEquals(video, Files.readAllBytes(new File(started.getData().getPath()).toPath()));
            DcAdActivity ad = Robolectric.buildActivity(DcAdActivity.class, started).setup().get();
            ad.findViewById(R.id.dc_ad_cancel).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dc_ad_second_dialog_close).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("false", shell.run("answer = shown"));
        } finally {
            server.stop(0);
        }
    }
}
