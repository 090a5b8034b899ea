package com.dc.hwsj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
