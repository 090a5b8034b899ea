package com.dc.hwsj;

import com.ansca.corona.CoronaEnvironment;
import com.dc.app.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import gatewaystub.GatewayStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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

    /** With no UP ad to load, upadscheck answers 1 and upadsshow answers noReward. */
    @Test
    public void anUnloadedUpAdAnswersCheckAndShow() throws Exception {
        LuaShell shell = LuaShell.start();

        assertEquals("1", shell.run("liblua.upadscheck(function(r) answer = tostring(r.statusCode) end)"));
        assertEquals("0", shell.run("liblua.upadsshow('reward', function(r) answer = tostring(r.noReward) end)"));
    }

    /**
     * The in-house video ad (type 4) runs on what the SDK started from the module config: it loads
     * its video from the ad server (plugin_ad_dc's urls: the stand-in on this machine), is then
     * ready, and shows it in the ad screen, which the host runs; watched to its end and closed, it
     * answers true.
     */
    @Test
    public void theInHouseAdLoadsItsVideoFromTheAdServerAndShowsIt() throws Exception {
        GatewayStubServer.start();
        try {
            LuaShell shell = LuaShell.start();
            assertNotNull(shell.run("ref = liblua.createAd(4, 'hwsj_daily_reward') answer = ref"));
            assertEquals("true -1 success", shell.run("liblua.loadAd(4, ref, 5, function(ok, code, reason) answer = tostring(ok) .. ' ' .. code .. ' ' .. reason end)"));
            assertEquals("true", shell.run("answer = tostring(liblua.getAdStatus(4, ref))"));

            shell.run("liblua.showAd(4, ref, function(ok) shown = tostring(ok) end) answer = ''");
            // the ad screen plays its video to the end, and the user closes it
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            while (AppStart.answerStartedScreen(CoronaEnvironment.getCoronaActivity())) {
                ShadowLooper.idleMainLooper();
            }
            assertEquals("true", shell.run("answer = shown"));
        } finally {
            GatewayStubServer.stop();
        }
    }
}
